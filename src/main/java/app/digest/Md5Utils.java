/*
 * Computes MD5 digests of byte arrays, either raw or as 32-character lowercase hex text through
 * commons-codec Hex, taking a fresh MessageDigest instance on each call.
 */
package app.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

public class Md5Utils {

	private static MessageDigest getMd5Digest() {
		return getDigest("MD5");
	}

	/**
	 * An algorithm name the platform lacks surfaces as an unchecked RuntimeException.
	 */
	static MessageDigest getDigest(String name) {
		try {
			return MessageDigest.getInstance(name);
		} catch (NoSuchAlgorithmException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	public static byte[] digestMd5(byte[] b) {
		return getMd5Digest().digest(b);
	}

	public static String md5String(byte[] b) {
		return new String(new Hex().encode(digestMd5(b)));
	}
}
