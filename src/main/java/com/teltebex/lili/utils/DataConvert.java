/*
 * Turns numeric codes into Chinese display labels: annual-review state, car color, power type,
 * insurance type, order state, exam subject and licence class. Unknown codes mostly fall back to
 * DEF_STRING ("no data").
 */
package com.teltebex.lili.utils;

public class DataConvert {

	/**
	 * Fallback label for codes with no mapping.
	 */
	public static final String DEF_STRING = "暂无数据";
	
	public static String getVerifystate(int value) {
		switch (value) {
			case -1:
				return "年审不通过";
			case 0:
				return "年审中";
			case 1:
				return "年审通过";
			default:
				// An unknown state shows the fallback with its number appended, e.g. 5 gives
				// "暂无数据5".
				return DEF_STRING + value;
		}
	}

	public static String getCarColor(int value){
		// Codes 1–8 map to colors. 0, negatives and anything above 8 keep the fallback.
		String color = DEF_STRING;
		switch (value){
			case 1:
				color = "白色";
				break;
			case 2:
				color = "红色";
				break;
			case 3:
				color = "黑色";
				break;
			case 4:
				color = "灰色";
				break;
			case 5:
				color = "黄色";
				break;
			case 6:
				color = "蓝色";
				break;
			case 7:
				color = "绿色";
				break;
			case 8:
				color = "紫色";
				break;
			default:
				break;
		}
		return color;
	}

	public static String getCarPower(int value){
		String power = DEF_STRING;
		switch (value){
			case 1:
				power = "汽油";
				break;
			case 2:
				power = "柴油";
				break;
			case 3:
				power = "混合";
				break;
			case 4:
				power = "电动";
				break;
			default:
				break;
		}
		return power;
	}

	public static String getInsuranceType(int value){
		String insuranceType = DEF_STRING;
		switch (value){
			case 1:
				insuranceType = "交强险";
				break;
			case 2:
				insuranceType = "商业险";
				break;
			default:
				break;
		}

		return insuranceType;
	}

	public static String getEpOrderState(int status) {
		// Unlike the other converters, an unknown order state returns an empty string, not
		// DEF_STRING.
		String string = "";
		switch (status) {
			case 0:
				string = "待支付";
				break;
			case 1:
				string = "已支付";
				break;
			case 2:
				string = "进行中";
				break;
			case 3:
				string = "已完成";
				break;
			case 4:
				string = "已取消";
				break;
			case 5:
				string = "已关闭";
				break;
			default:
				break;
		}
		return string;
	}

	public static String getSubjectName(final int subject) {
		// Only 3 maps to subject three. Every other value, including 0, maps to subject two.
		return 3 == subject ? "科目三模拟考试" : "科目二模拟考试";
	}

	public static String getDlType(final int dlType) {
		// Only 2 maps to "C2". Any other value is treated as "C1".
		return dlType == 2 ? "C2" : "C1";
	}
}
