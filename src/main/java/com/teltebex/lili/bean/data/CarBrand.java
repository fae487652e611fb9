/*
 * Serializable car brand entry whose fields are all strings, including the iscommon flag and the
 * sequence fields.
 */
package com.teltebex.lili.bean.data;

import java.io.Serializable;

public class CarBrand implements Serializable {
	private static final long serialVersionUID = 3341909964920295310L;

	public String brandno;

	public String brandname;
	// 是否常用
	public String iscommon;

	public String carname;
	public String seqid;
	public String seqnum;

	public String carno;

}
