/*
 * Holds one region record as public string fields, times and flags included, serializable with a
 * fixed serialVersionUID.
 */
package com.teltebex.lili.bean.data;

import java.io.Serializable;

public class RegionBean implements Serializable {

	private static final long serialVersionUID = 456015798077902138L;
	public String rid;
	public String pid;
	public String rlevel;
	public String region;
	public String isdel;
	public String ctime;
	public String mtime;
	public String cuid;
	public String muid;
}
