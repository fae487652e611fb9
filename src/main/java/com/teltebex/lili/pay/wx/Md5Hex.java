/*
 * Turns a byte array into its MD5 digest as 32 lowercase hex characters, returning null if the
 * digest cannot be computed.
 */
package com.teltebex.lili.pay.wx;

import java.security.MessageDigest;

public class Md5Hex
{
	private Md5Hex() {
	}

	public static final String digestHex(byte[] buffer)
	{
		try
		{
			char[] hexChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
					'9', 'a', 'b', 'c', 'd', 'e', 'f' };

			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(buffer);
			byte[] md5bytes = digest.digest();

			char[] curChars = new char[md5bytes.length * 2];
			int k = 0;
			for (int i = 0; i < md5bytes.length; i++)
			{
				// High nibble, then low nibble; masking with 0xF drops the sign bits, so byte 0xAB
				// gives "ab".
				curChars[k++] = hexChars[(md5bytes[i] >>> 4) & 0xF];
				curChars[k++] = hexChars[md5bytes[i] & 0xF];
			}
			return new String(curChars);
		} catch (Exception ex)
		{
		}

		return null;
	}
}
