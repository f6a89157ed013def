/*
 * Hashes text encoded as UTF-8 with the Commons Codec md5Hex method, giving 32 lowercase hex
 * characters.
 */
package com.quanotix.invest.util;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.UnsupportedEncodingException;

/** Md5签名服务类 */
public class Md5Signer {
	public static String md5Sign(String content) {
		return DigestUtils.md5Hex(encodeBytes(content, "utf-8"));
	}

	private static byte[] encodeBytes(String inputData, String charset) {
		// A null or empty charset falls back to the platform default; an unsupported one becomes a
		// RuntimeException that names it.
		if (charset == null || "".equals(charset)) {
			return inputData.getBytes();
		}

		try {
			return inputData.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是:"
					+ charset);
		}
	}
}
