/*
 * Computes an MD5 digest of a string and renders it as uppercase hexadecimal, two characters per
 * byte.
 */
package com.teltebex.lili.pay.wx;

import java.security.MessageDigest;

public class MD5Util {

	private static final String hexDigits[] = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };

	private static String byteArrayToHexString(byte[] b) {
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			stringBuffer.append(byteToHexString(b[i]));
		}
		return stringBuffer.toString();
	}

	private static String byteToHexString(byte b) {
		// Bytes are signed, so negatives are shifted into 0..255 first; for example -1 becomes
		// 255, which splits into 15 and 15 and gives "FF".
		int n = b;
		if (n < 0)
			n += 256;
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}

	public static String MD5Encode(String origin, String charsetname) {
		String resultString = null;
		try {
			resultString = new String(origin);
			MessageDigest md = MessageDigest.getInstance("MD5");
			// A null or empty charset uses the platform default encoding; any exception is
			// swallowed and the current resultString is returned.
			if (charsetname == null || "".equals(charsetname))
				resultString = byteArrayToHexString(md.digest(resultString
						.getBytes()));
			else
				resultString = byteArrayToHexString(md.digest(resultString
						.getBytes(charsetname)));
		} catch (Exception exception) {
		}
		return resultString;
	}

}
