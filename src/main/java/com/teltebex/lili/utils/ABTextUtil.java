package com.teltebex.lili.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;

import com.teltebex.lili.App;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ABTextUtil {

	/**
	 * 判断一个字符串是否有可能是数字
	 * 
	 * @param src
	 * @return
	 */
	public static boolean isNumeric(String src) {
		// The empty alternative also accepts "", "+", "-" and ".5"; "1." is rejected. A null src
		// throws.
		String patternString = "^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$";
		return src.matches(patternString);
	}

	/**
	 * 将 "456.123000000" 变为 "456.123"
	 * 
	 * @param src
	 * @return
	 */
	public static String stripTrailingZeros(String src) {
		// Goes through double, so non-numeric text throws NumberFormatException and precision is
		// limited to a double. "100.00" becomes "100" because toPlainString avoids exponent form.
		BigDecimal bigDecimal = BigDecimal.valueOf(Double.parseDouble(src));
		bigDecimal = bigDecimal.stripTrailingZeros();
		return bigDecimal.toPlainString();
	}

	public static float getScaledDensity(Context mContext) {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// Logs density and screen size only; the return value is scaledDensity.
		LogUtil.printLogW(dm.densityDpi + "_______getScaledDensity__density______" + dm.density);
		LogUtil.printLogW(dm.widthPixels + "_______getScaledDensity________" + dm.heightPixels);
		return dm.scaledDensity;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context mContext, float dpValue) {
		float scale = mContext.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest for non-negative values: 11 dp at
		// density 1.5 is 16.5, plus 0.5 is 17.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * px 转 dp
	 * 
	 * @param mContext
	 * @param pxValue
	 * @return
	 */
	public static int px2dip(Context mContext, float pxValue) {
		float scale = mContext.getResources().getDisplayMetrics().density;
		// Same rounding as dip2px: 17 px at density 1.5 is 11.33, plus 0.5 truncates to 11.
		return (int) (pxValue / scale + 0.5f);
	}

	public static int px2sp(Context mContext, float pxValue) {
		// scaledDensity includes the user's font scale, so the result changes with system font
		// settings.
		float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(Context mContext, float spValue) {
		float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * String isEmpty
	 * 
	 * @param input
	 * @return
	 */
	public static boolean isEmpty(String input) {
		return input == null || input.isEmpty();
	}

	public static boolean isEmptyInt(String input) {
		// Also counts "0" and "0.00" as empty, but not "0.0" or "00".
		return TextUtils.isEmpty(input) || "0".equals(input)
				|| "0.00".equals(input);
	}

	/**
	 * Collection isEmpty
	 * 
	 * @param input
	 * @return
	 */
	public static boolean isEmpty(Collection<?> input) {
		return input == null || input.isEmpty();
	}

	/**
	 * Map isEmpty
	 * 
	 * @param input
	 * @return
	 */
	public static boolean isEmpty(Map<?, ?> input) {
		return input == null || input.isEmpty();
	}

	/**
	 * Object isEmpty
	 * 
	 * @param input
	 * @return
	 */
	public static boolean isEmpty(Object[] input) {
		return input == null || input.length <= 0;
	}

	/**
	 * Integer isEmpty
	 * 
	 * @param input
	 * @return
	 */
	public static boolean isEmpty(int[] input) {
		return input == null || input.length <= 0;
	}

	/**
	 * CharSequence isEmpty
	 * 
	 * @param input
	 * @return
	 */
	public static boolean isEmpty(CharSequence input) {
		return input == null || input.length() <= 0;
	}

	/**
	 * 判断字符串是否为空,空格也会返回true (" " = true)
	 * 
	 * @param input
	 * @return
	 */
	public static boolean isBlank(CharSequence input) {
		// Whitespace-only input counts as blank, since trim drops every char up to and including
		// space.
		return input == null || input.toString().trim().length() <= 0;
	}

	/**
	 * 传入数组是否为空, 并且长度大于等于指定长度
	 * 
	 * @param input
	 * @param length
	 * @return
	 */
	public static boolean isLeast(Object[] input, int length) {
		// A null array is never "at least" any length, even 0.
		return input != null && input.length >= length;
	}

	public static boolean isLeast(int[] input, int length) {
		return input != null && input.length >= length;
	}

	/**
	 * 判断两个对象是否相等(可用于判断两个字符串)
	 * 
	 * @param cs1
	 * @param cs2
	 * @return
	 */
	public static boolean isEquals(Object cs1, Object cs2) {
		// Two nulls are equal; a null and a non-null never are.
		return cs1 == null ? cs2 == null : cs1.equals(cs2);
	}

	/**
	 * Trim给定的文本 <br/>
	 * 如果文本为null, 返回null
	 * 
	 * @param input
	 * @return
	 */
	public static String trim(CharSequence input) {
		return input == null ? null : input.toString().trim();
	}

	/**
	 * 选出可变参数内, 第一个不为null的值
	 * 
	 * @param params
	 * @return
	 */
	public static String pickFirstNotNull(CharSequence... params) {
		// Returns the first non-null even if it is empty text; no arguments or all nulls give
		// null.
		if (isEmpty(params)) {
			return null;
		} else {
			for (CharSequence charSequence : params) {
				if (charSequence != null) {
					return charSequence.toString();
				}
			}
		}
		return null;
	}

	/**
	 * type is never read; it only fixes T.
	 */
	@SafeVarargs
	public static <T> T pickFirstNotNull(Class<T> type, T... params) {
		if (isEmpty(params)) {
			return null;
		} else {
			for (T t : params) {
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * 将原字符串中于给定的正则表达式匹配的子串替换为Image Span, 若出现异常, 则以原字符串返回
	 * 
	 * @param input
	 * @param regex
	 * @param span
	 * @return
	 */
	public static SpannableString replaceImageSpan(CharSequence input,
			String regex, Drawable span) {
		// A SpannableString input is changed in place and returned; any other input is copied
		// first. Regex errors are printed and the string comes back without spans.
		SpannableString spannableString = null;

		if (input instanceof SpannableString) {
			spannableString = (SpannableString) input;
		} else {
			spannableString = new SpannableString(input);
		}

		try {
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(spannableString);
			while (matcher.find()) {
				String s = matcher.group();
				// A span object marks one range, so each match gets its own.
				ImageSpan imageSpan = new ImageSpan(span);
				spannableString.setSpan(imageSpan, matcher.start(),
						matcher.start() + s.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return spannableString;
	}

	/**
	 * Null and empty are returned unchanged. ISO-8859-1 maps each gzip byte to one char 0..255, so
	 * the binary survives as text. The input is encoded with the platform default charset.
	 */
	public static String compress(String str) throws IOException {
		if (str == null || str.length() == 0) {
			return str;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(str.getBytes());
		gzip.close();
		return out.toString("ISO-8859-1");
	}

	/**
	 * Null and empty are returned unchanged.
	 */
	public static String uncompress(String str) throws IOException {
		if (str == null || str.length() == 0) {
			return str;
		}
		return uncompress(new ByteArrayInputStream(str.getBytes("ISO-8859-1")));
	}

	/**
	 * A null stream gives null; the unpacked bytes are decoded with the platform default charset.
	 */
	public static String uncompress(InputStream in) throws IOException {
		if (in != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPInputStream ungzip = new GZIPInputStream(in);
			byte[] buffer = new byte[256];
			int n;
			while ((n = ungzip.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
			}
			return out.toString();
		}
		return null;
	}

	/**
	 * 转换流到字符串
	 * 
	 * @param inputStream
	 *            输入流
	 * @return String
	 * @throws IOException
	 */
	public static String inputStream2String(InputStream inputStream)
			throws IOException {
		// Reads until end of stream; the caller remains responsible for closing it.
		// The bytes are decoded once at the end, so a character split across two reads stays whole.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] bytes = new byte[1024 * 4];
		int len = 0;
		while (true) {
			len = inputStream.read(bytes);
			if (len == -1) {
				break;
			}
			buffer.write(bytes, 0, len);
		}
		return buffer.toString();

	}

	/**
	 * 从输入流获取字符串，GZIP压缩的流会先解压
	 * 
	 * @param inputStream
	 *            输入流
	 *
	 * @return String
	 * @throws IOException
	 */
	public static String inputStream2StringFromGZIP(InputStream inputStream)
			throws IOException {
		InputStream in = null;
		InputStreamReader isr = null;
		StringBuilder output = new StringBuilder();
		int len = 0;
		try {
			in = new BufferedInputStream(inputStream);
			// mark(2) and reset let the header bytes be read again by whichever reader follows, so
			// nothing is lost from the content.
			in.mark(2);
			byte[] header = new byte[2];
			// A one-byte stream leaves header[1] at 0, so it is never taken for gzip.
			int result = in.read(header); // 读取头两个字节
			in.reset();
			int headerData = getShort(header);
			// Gzip 流 的前两个字节是 0x1f8b
			if (result != -1 && headerData == 0x1f8b) {
				in = new GZIPInputStream(in); // 使用系统提供的功能包装InputStream为GZIPInputStream
			}
			// Content is decoded as UTF-8 whether compressed or not. Errors are printed and the
			// text read so far is returned.
			isr = new InputStreamReader(in, "utf-8");
			char[] buf = new char[100];
			while ((len = isr.read(buf)) > 0) {
				output.append(buf, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			inputStream.close(); // 关闭原生流
			in.close();
			if (isr != null) {
				isr.close();
			}
		}
		return output.toString();
	}

	private static int getShort(byte[] data) {
		// & binds tighter than |, so only the second byte is masked: 0x1f and 0x8b give 0x1f00 |
		// 0x8b = 0x1f8b.
		return (data[0] << 8) | data[1] & 0xFF;
	}

	/**
	 * 对TextView设置不同尺寸的字体
	 * 
	 * @param context
	 * @param text
	 * @param start
	 *            起始位置
	 * @param end
	 *            结束位置
	 * @param fontSize
	 *            字体大小
	 * @return
	 */
	public static SpannableString getSizeSpanUsePx(Context context, String text,
			int start, int end, int fontSize) {
		// The single-argument AbsoluteSizeSpan takes pixels.
		SpannableString spanString = new SpannableString(text);
		spanString.setSpan(new AbsoluteSizeSpan(fontSize), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 对TextView设置不同尺寸的字体
	 * 
	 * @param context
	 * @param text
	 * @param start
	 *            起始位置
	 * @param end
	 *            结束位置
	 * @param fontSize
	 *            字体大小
	 * @return
	 */
	public static SpannableString getSizeSpanUseDip(Context context,
			String text, int start, int end, int fontSize) {
		SpannableString spanString = new SpannableString(text);
		// The true flag makes the size dip, scaled by screen density.
		spanString.setSpan(
				new AbsoluteSizeSpan(fontSize, true),
				start,
				end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 设置TextView的文本字体大小
	 * 
	 * @param context
	 * @param text
	 *            源字符串
	 * @param start
	 *            起始位置
	 * @param end
	 *            结束位置
	 * @param fontSize
	 *            字体大小，sp为单位
	 * @return
	 */
	public static SpannableString getSizeSpanSpToPx(Context context,
			String text, int start, int end, int fontSize) {
		SpannableString spanString = new SpannableString(text);
		// The sp size is converted to px so it follows the user's font scale.
		spanString.setSpan(
				new AbsoluteSizeSpan(sp2px(context, fontSize)),
				start,
				end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 设置TextView的文本字体大小
	 * 
	 * @param context
	 * @param text
	 *            源字符串
	 * @param start
	 *            起始位置
	 * @param end
	 *            结束位置
	 * @param proportion
	 *            文本大小的比例值
	 * @return
	 */
	public static SpannableString getRelativeSizeSpan(Context context,
			String text, int start, int end, float proportion) {
		// Proportion multiplies the current size: 1.5 gives 150%. Start and end must lie within
		// text, or setSpan throws.
		SpannableString spanString = new SpannableString(text);
		spanString.setSpan(
				new RelativeSizeSpan(proportion),
				start,
				end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 设置TextView的文本字体样式
	 * 
	 * @param context
	 * @param text
	 *            源字符串
	 * @param start
	 * @param end
	 * @param family
	 *            字体样式的字符串，例如monospace、sans serif等
	 * @return
	 */
	public static SpannableString getTypeFaceSpan(Context context, String text,
			int start, int end, String family) {
		SpannableString spanString = new SpannableString(text);
		spanString.setSpan(
				new TypefaceSpan(family),
				start,
				end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 设置TextView的文本字体样式
	 * 
	 * @param context
	 * @param text
	 *            源字符串
	 * @param start
	 * @param end
	 * @param style
	 *            Typeface.BOLD（加粗）, Typeface.BOLD_ITALIC(粗斜体),
	 *            Typeface.ITALIC（斜体）, Typeface.NORMAL（普通）
	 * @return
	 */
	public static SpannableString getStyleSpan(Context context, String text,
			int start, int end, int style) {
		SpannableString spanString = new SpannableString(text);
		spanString.setSpan(
				new StyleSpan(style),
				start,
				end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * TextView中文本增加下划线
	 * 
	 * @param context
	 * @param text
	 *            源字符串
	 * @param start
	 * @param end
	 * @return
	 */
	public static SpannableString getUnderLineSpan(Context context,
			String text, int start, int end) {
		SpannableString spanString = new SpannableString(text);
		spanString.setSpan(
				new UnderlineSpan(),
				start,
				end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 在TextView中添加带删除符号的字符串
	 * 
	 * @param context
	 * @param text
	 *            源字符串
	 * @param start
	 * @param end
	 * @return
	 */
	public static SpannableString getDeleteLineSpan(Context context,
			String text, int start, int end) {
		SpannableString spanString = new SpannableString(text);
		spanString.setSpan(
				new StrikethroughSpan(),
				start,
				end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 设置TextView的文本上标，比如设置TextView的文本为“3 x 2 = 6”
	 * 此方法设置x为上标字体。
	 * 
	 * @param context
	 * @param text
	 *            源字符串
	 * @param start
	 * @param end
	 * @return
	 */
	public static SpannableString getSuperscriptSpan(Context context,
			String text, int start, int end) {
		SpannableString spanString = new SpannableString(text);
		spanString.setSpan(
				new SuperscriptSpan(),
				start,
				end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 设置文本的横向缩放，按照所填比例数据缩放字符串
	 * 
	 * @param context
	 * @param text
	 * @param start
	 * @param end
	 * @param proportion
	 * @return
	 */
	public static SpannableString getScaleSpan(Context context, String text,
			int start, int end, float proportion) {
		SpannableString spanString = new SpannableString(text);
		spanString.setSpan(
				new ScaleXSpan(proportion),
				start,
				end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 设置TextView中文本的下标，例如设置TextView文本为"H2O",此方法设置2为下标字体
	 * 
	 * @param context
	 * @param text
	 * @param start
	 * @param end
	 * @return
	 */
	public static SpannableString getSubscriptSpan(Context context,
			String text, int start, int end) {
		SpannableString spanString = new SpannableString(text);
		spanString.setSpan(
				new SubscriptSpan(),
				start,
				end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 设置TextView文本的背景颜色
	 * 
	 * @param text
	 * @param start
	 * @param end
	 * @param color
	 * @return
	 */
	public static SpannableString getBackGroundColorSpan(String text,
			int start, int end, int color) {
		SpannableString spanString = new SpannableString(text);
		BackgroundColorSpan span = new BackgroundColorSpan(color);
		spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 设置TextView文本的背景颜色
	 * 
	 * @param text
	 * @param start
	 * @param end
	 * @param color
	 * @return
	 */
	public static SpannableString getBackGroundColorSpan(String text,
			int start, int end, String color) {
		SpannableString spanString = new SpannableString(text);
		BackgroundColorSpan span = new BackgroundColorSpan(
				Color.parseColor(color));
		spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 设置TextView的前景色
	 * 
	 * @return
	 */
	public static SpannableString getForegroundColorSpan(String text,
			int start, int end, int color) {
		SpannableString spanString = new SpannableString(text);
		spanString.setSpan(
				new ForegroundColorSpan(color),
				start,
				end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 设置TextView的前景色
	 * 
	 * @return
	 */
	public static SpannableString getForegroundColorSpan(String text,
			int start, int end, String color) {
		SpannableString spanString = new SpannableString(text);
		spanString.setSpan(
				new ForegroundColorSpan(Color.parseColor(color)),
				start,
				end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 拼接前后文本与中间着色的文本
	 * 
	 * @return
	 */
	public static SpannableStringBuilder getSpannaString(String startText,
			String text, String endText, int colorId) {

		// Only the middle text is coloured; colorId is a resource id resolved through ResourceUtil
		// against the App.getInstance() context.
		SpannableStringBuilder spanString = new SpannableStringBuilder();

		spanString.append(startText);
		spanString.append(getForegroundColorSpan(
				text,
				0,
				text.length(),
				ResourceUtil.getColor(App.getInstance(), colorId)));
		spanString.append(endText);
		return spanString;
	}

}
