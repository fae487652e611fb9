/*
 * Ties each car licence type to an icon, a label and the string code the server uses, with lookup
 * from an integer code.
 */
package com.teltebex.lili.bean.enums;

import com.weidriving.henghe.R;

public enum CarType {
	C1(R.drawable.icon_c1_black, "手动挡", "C1", "1"),
	C2(R.drawable.icon_c2_black, "自动挡", "C2", "2"),
	/**
	 * Reuses the C1 icon, and its includeTypes is the same text as its explain label.
	 */
	ALL(R.drawable.icon_c1_black, "不限车型", "不限车型", "3");

	public int resId;
	public String explain;
	public String includeTypes;
	public String serverValue;

	CarType(int resId, String explain, String includeTypes, String serverValue) {
		this.resId = resId;
		this.explain = explain;
		this.includeTypes = includeTypes;
		this.serverValue = serverValue;
	}

	/**
	 * Compares the number's decimal text with serverValue, so 2 gives C2 and 3 gives ALL; any
	 * other number, such as 0, gives null, which callers must check.
	 */
	public static CarType getByValue(int value) {
		for (CarType carType : CarType.values()) {
			if (carType.serverValue.equals(value+"")) {
				return carType;
			}
		}
		return null;
	}
}
