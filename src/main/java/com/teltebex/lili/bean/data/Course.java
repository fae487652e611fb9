/*
 * Serializable course option with string fields plus a selection flag. isChecked is private and
 * set only through setChecked, so it starts false.
 */
package com.teltebex.lili.bean.data;

import java.io.Serializable;

public class Course implements Serializable {
	private static final long serialVersionUID = -9071336273393454896L;

	public int drtype;
	public String coursetemid;
	public String subjectid;
	public String otypes;
	public String coursenewname;
	public String desc;
	public String price;
	public String last;
	public String level1;
	public String level2;

	private boolean isChecked;

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

}
