/*
 * Computes the MD5 digest of a string's default-charset bytes as 32 lowercase hex characters, in
 * two ways: md5Hex maps each byte's high and low nibble through a lookup table, while
 * md5HexByBuffer adds 256 to negative bytes and zero-pads values below 16.
 */
package com.dranevik.hellomeow.tool.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;



public class Md5Util {
	public static final String md5Hex(String source) {
		char hexDigits[] = {
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

		try {
			byte[] strTemp = source.getBytes();
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(strTemp);
			byte[] md = md5.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The mask after >>> strips the sign bits that widening a negative byte to int
				// brings in.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}
	
	public static String md5HexByBuffer(String source) {
		try {
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(source.getBytes());

			StringBuffer hexString = new StringBuffer();
			byte[] messageDigest = digest.digest();

			for (int i = 0; i < messageDigest.length; i++) {
				int hex = messageDigest[i];
				if (hex < 0) {
					hex += 256;
				}
				if (hex < 16) {
					hexString.append("0");
				}
				hexString.append(Integer.toHexString(hex));
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
