/*
 * Serializable record of one cancellation reason: numeric id crid, reason text and string audit
 * fields.
 */
package com.teltebex.lili.bean.data;

import java.io.Serializable;

/**
 * 取消原因
 */
public class CancleReason implements Serializable {
	private static final long serialVersionUID = 456015798077902138L;

	public String cuid;
	public String ctime;
	public int crid;
	public String reason;
	public String muid;
	public String mtime;
	public String utype;
	public String isdel;

}
