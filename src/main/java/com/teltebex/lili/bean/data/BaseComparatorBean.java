/*
 * Base for sortable beans. initComparator fills pys with an uppercase pinyin-initials string built
 * from a name, and pyf with its first letter, for use as sort keys.
 */
package com.teltebex.lili.bean.data;

import com.teltebex.lili.utils.ABTextUtil;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

import java.io.Serializable;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * @describe 需要排序的实体类继承该类，可获取拼音缩写和首字母
 */
public class BaseComparatorBean implements Serializable {
	public String pys = "";
	public String pyf = "";
	private HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();

	/**
	 * 获取姓名的拼音缩写和第一个字母
	 */
	public void initComparator(String realName) {
		// Characters above 128 add the first letter of their first pinyin reading, or nothing if
		// they have none. Other characters are appended unchanged. For example, 张三 gives pys ZS
		// and pyf Z. pys is never reset, so repeated calls keep appending.
		if (!ABTextUtil.isEmpty(realName)) {
			defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
			char[] chars = realName.trim().replaceAll("[\t\n\r]", "").toCharArray();
			try {
				for (int i = 0, chLen = chars.length; i < chLen; i++) {
					if (chars[i] > 128) {
						String[] ToPinYin = PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat);
						if (ToPinYin != null) {
							pys += ToPinYin[0].charAt(0);
						}
					}else{
						pys += chars[i];
					}
				}
			} catch (BadHanyuPinyinOutputFormatCombination ex) {
				ex.printStackTrace();
			}
			if (!pys.isEmpty())
				pyf = pys.substring(0, 1);
		}
	}
}
