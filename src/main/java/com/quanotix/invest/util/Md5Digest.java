/*
 * Computes an MD5 digest of a string and returns it as 32 uppercase hex characters. hash resets
 * the state and feeds the string's bytes through update, which buffers input and runs
 * transformBlock on each full 64-byte block; finish then pads the message and appends its bit
 * length. Words are held in longs, but only their low 32 bits affect the digest: each rotation
 * casts to int, and encodeLongs keeps four bytes per word. An instance holds mutable state, so one
 * hash call must finish before the next starts on it.
 */
package com.quanotix.invest.util;

public class Md5Digest {
	/**
	 * The four chaining words; transformBlock adds each block's result into them.
	 */
	private long state[] = new long[4]; // state (ABCD)
	/**
	 * The message length in bits, split into a low word and a high word; update carries into
	 * count[1].
	 */
	private long count[] = new long[2]; // number of bits, modulo 2^64 (lsb
										// first)
	private byte buffer[] = new byte[64]; // input buffer
	/**
	 * Filled by finish with the four state words in little-endian order.
	 */
	private byte digest[] = new byte[16];

	/**
	 * Set by hash and kept as the last result.
	 */
	public String hexDigest;

	public Md5Digest() {
		reset();
	}

	/*
	 * Use this method to virtualize the unsigned instruction in java. main in
	 * use of &0xff to remove symbol
	 */

	public static long toUnsigned(byte a) {
		// Example: byte -1 yields 255, and byte 65 stays 65.
		long b = 0;
		if (a < 0) {
			b = a & 0xff;
		} else {
			b = a;
		}

		return (b);
	}

	private long auxF(long x, long y, long z) {
		// Takes each bit from y where x has a 1, and from z where x has a 0.
		long value = (x & y) | (~x & z);

		return value;
	}

	private long roundF(long a, long b, long c, long d, long x, long s, long t) {
		long aux = auxF(b, c, d);

		aux = aux + x + t;
		aux = aux + a;

		// Rotates the low 32 bits of aux left by s, combining the left shift with an unsigned
		// right shift by 32 - s. With s = 7, the 7 bits pushed out on the left come back as the
		// lowest 7 bits.
		int rotate = (int) aux << (int) s;
		rotate = rotate | (((int) aux) >>> (32 - s));

		return b + rotate;
	}

	private long auxG(long x, long y, long z) {
		// Takes each bit from x where z has a 1, and from y where z has a 0.
		long value = (x & z) | (y & ~z);

		return value;
	}

	private long roundG(long a, long b, long c, long d, long x, long s, long t) {
		long aux = auxG(b, c, d);

		aux = aux + x + t;
		aux = aux + a;

		int rotate = (int) aux << (int) s;
		rotate = rotate | (((int) aux) >>> (32 - s));

		return b + rotate;
	}

	private long auxH(long x, long y, long z) {
		// Per-bit parity of the three words.
		long value = x ^ y ^ z;

		return value;
	}

	private long roundH(long a, long b, long c, long d, long x, long s, long t) {
		long aux = auxH(b, c, d);

		aux = aux + x + t;
		aux = aux + a;

		// Here rotate is a long, so the int is sign-extended; the extra high bits never reach the
		// digest.
		long rotate = (int) aux << (int) s;
		rotate = rotate | (((int) aux) >>> (32 - s));

		return (b + rotate);
	}

	private long auxI(long x, long y, long z) {
		long value = y ^ (x | ~z);

		return value;
	}

	private long roundI(long a, long b, long c, long d, long x, long s, long t) {
		long aux = auxI(b, c, d);

		aux = aux + x + t;
		aux = aux + a;

		long rotate = (int) aux << (int) s;
		rotate = rotate | (((int) aux) >>> (32 - s));

		return b + rotate;
	}

	/*
	 * Padding used in MD5 finalization.
	 */
	static final byte PADDING[] = new byte[64];
	static {
		// The padding is one 0x80 byte followed by zeros; finish uses between 1 and 64 of these
		// bytes.
		PADDING[0] = (byte) 0x80;
	}

	/* Private methods: */
	private void transformBlock(byte block[]) {
		// Works on copies of the chaining words, so state changes only after all 64 steps.
		long a = state[0];
		long b = state[1];
		long c = state[2];
		long d = state[3];

		long x[] = new long[16];

		// Reads the 64-byte block as sixteen little-endian words.
		decodeBytes(x, block, 64);

		/*--------Round 1----------*/
		a = roundF(a, b, c, d, x[0], 7, 0xd76aa478L); /* 1 */
		// The written variable cycles a, d, c, b, and the shift amounts repeat in fours within
		// each round.
		d = roundF(d, a, b, c, x[1], 12, 0xe8c7b756L); /* 2 */
		c = roundF(c, d, a, b, x[2], 17, 0x242070dbL); /* 3 */
		b = roundF(b, c, d, a, x[3], 22, 0xc1bdceeeL); /* 4 */
		a = roundF(a, b, c, d, x[4], 7, 0xf57c0fafL); /* 5 */
		d = roundF(d, a, b, c, x[5], 12, 0x4787c62aL); /* 6 */
		c = roundF(c, d, a, b, x[6], 17, 0xa8304613L); /* 7 */
		b = roundF(b, c, d, a, x[7], 22, 0xfd469501L); /* 8 */
		a = roundF(a, b, c, d, x[8], 7, 0x698098d8L); /* 9 */
		d = roundF(d, a, b, c, x[9], 12, 0x8b44f7afL); /* 10 */
		c = roundF(c, d, a, b, x[10], 17, 0xffff5bb1L); /* 11 */
		b = roundF(b, c, d, a, x[11], 22, 0x895cd7beL); /* 12 */
		a = roundF(a, b, c, d, x[12], 7, 0x6b901122L); /* 13 */
		d = roundF(d, a, b, c, x[13], 12, 0xfd987193L); /* 14 */
		c = roundF(c, d, a, b, x[14], 17, 0xa679438eL); /* 15 */
		b = roundF(b, c, d, a, x[15], 22, 0x49b40821L); /* 16 */

		/*--------Round 2----------*/
		a = roundG(a, b, c, d, x[1], 5, 0xf61e2562L); /* 17 */
		// Round 2 reads message words from 1 in steps of 5 modulo 16: 1, 6, 11, 0, 5, and so on.
		d = roundG(d, a, b, c, x[6], 9, 0xc040b340L); /* 18 */
		c = roundG(c, d, a, b, x[11], 14, 0x265e5a51L); /* 19 */
		b = roundG(b, c, d, a, x[0], 20, 0xe9b6c7aaL); /* 20 */
		a = roundG(a, b, c, d, x[5], 5, 0xd62f105dL); /* 21 */
		d = roundG(d, a, b, c, x[10], 9, 0x02441453L); /* 22 */
		c = roundG(c, d, a, b, x[15], 14, 0xd8a1e681L); /* 23 */
		b = roundG(b, c, d, a, x[4], 20, 0xe7d3fbc8L); /* 24 */
		a = roundG(a, b, c, d, x[9], 5, 0x21e1cde6L); /* 25 */
		d = roundG(d, a, b, c, x[14], 9, 0xc33707d6L); /* 26 */
		c = roundG(c, d, a, b, x[3], 14, 0xf4d50d87L); /* 27 */
		b = roundG(b, c, d, a, x[8], 20, 0x455a14edL); /* 28 */
		a = roundG(a, b, c, d, x[13], 5, 0xa9e3e905L); /* 29 */
		d = roundG(d, a, b, c, x[2], 9, 0xfcefa3f8L); /* 30 */
		c = roundG(c, d, a, b, x[7], 14, 0x676f02d9L); /* 31 */
		b = roundG(b, c, d, a, x[12], 20, 0x8d2a4c8aL); /* 32 */

		/*--------Round 3----------*/
		a = roundH(a, b, c, d, x[5], 4, 0xfffa3942L); /* 33 */
		// Round 3 reads message words from 5 in steps of 3 modulo 16: 5, 8, 11, 14, 1, and so on.
		d = roundH(d, a, b, c, x[8], 11, 0x8771f681L); /* 34 */
		c = roundH(c, d, a, b, x[11], 16, 0x6d9d6122L); /* 35 */
		b = roundH(b, c, d, a, x[14], 23, 0xfde5380cL); /* 36 */
		a = roundH(a, b, c, d, x[1], 4, 0xa4beea44L); /* 37 */
		d = roundH(d, a, b, c, x[4], 11, 0x4bdecfa9L); /* 38 */
		c = roundH(c, d, a, b, x[7], 16, 0xf6bb4b60L); /* 39 */
		b = roundH(b, c, d, a, x[10], 23, 0xbebfbc70L); /* 40 */
		a = roundH(a, b, c, d, x[13], 4, 0x289b7ec6L); /* 41 */
		d = roundH(d, a, b, c, x[0], 11, 0xeaa127faL); /* 42 */
		c = roundH(c, d, a, b, x[3], 16, 0xd4ef3085L); /* 43 */
		b = roundH(b, c, d, a, x[6], 23, 0x04881d05L); /* 44 */
		a = roundH(a, b, c, d, x[9], 4, 0xd9d4d039L); /* 45 */
		d = roundH(d, a, b, c, x[12], 11, 0xe6db99e5L); /* 46 */
		c = roundH(c, d, a, b, x[15], 16, 0x1fa27cf8L); /* 47 */
		b = roundH(b, c, d, a, x[2], 23, 0xc4ac5665L); /* 48 */

		/*--------Round 4----------*/
		a = roundI(a, b, c, d, x[0], 6, 0xf4292244L); /* 49 */
		// Round 4 reads message words from 0 in steps of 7 modulo 16: 0, 7, 14, 5, and so on.
		d = roundI(d, a, b, c, x[7], 10, 0x432aff97L); /* 50 */
		c = roundI(c, d, a, b, x[14], 15, 0xab9423a7L); /* 51 */
		b = roundI(b, c, d, a, x[5], 21, 0xfc93a039L); /* 52 */
		a = roundI(a, b, c, d, x[12], 6, 0x655b59c3L); /* 53 */
		d = roundI(d, a, b, c, x[3], 10, 0x8f0ccc92L); /* 54 */
		c = roundI(c, d, a, b, x[10], 15, 0xffeff47dL); /* 55 */
		b = roundI(b, c, d, a, x[1], 21, 0x85845dd1L); /* 56 */
		a = roundI(a, b, c, d, x[8], 6, 0x6fa87e4fL); /* 57 */
		d = roundI(d, a, b, c, x[15], 10, 0xfe2ce6e0L); /* 58 */
		c = roundI(c, d, a, b, x[6], 15, 0xa3014314L); /* 59 */
		b = roundI(b, c, d, a, x[13], 21, 0x4e0811a1L); /* 60 */
		a = roundI(a, b, c, d, x[4], 6, 0xf7537e82L); /* 61 */
		d = roundI(d, a, b, c, x[11], 10, 0xbd3af235L); /* 62 */
		c = roundI(c, d, a, b, x[2], 15, 0x2ad7d2bbL); /* 63 */
		b = roundI(b, c, d, a, x[9], 21, 0xeb86d391L); /* 64 */

		// The sums may grow past 32 bits inside the long, but only the low 32 bits are encoded.
		state[0] += a;
		state[1] += b;
		state[2] += c;
		state[3] += d;
	}

	/*
	 * MD5 block update operation. Continues an MD5 message-digest operation,
	 * processing another message block, and updating the context.
	 */
	private void update(byte input[], int inputLen) {
		// index is the number of bytes already waiting in buffer, which is the byte count mod 64.
		// Example: after 70 bytes, count[0] is 560 bits, index is 6 and partLen is 58.
		int i, index, partLen;
		byte block[] = new byte[64];

		/* compute number of bytes mod 64 */
		index = (int) (count[0] >>> 3) & 0x3F;

		/* Update number of bits */
		if ((count[0] += (inputLen << 3)) < (inputLen << 3))
			count[1]++;

		// Adds the part of the new bit count that lies above 32 bits to the high word.
		count[1] += (inputLen >>> 29);

		partLen = 64 - index;

		/* transform as many times as possible. */
		if (inputLen >= partLen) {
			// Completes the waiting block to 64 bytes and hashes it; any leftover input is later
			// stored from index 0.
			copyBytes(buffer, input, index, 0, partLen);
			transformBlock(buffer);

			// Example: with index 6 and 200 input bytes, bytes 0 to 57 complete the buffer, bytes
			// 58 to 121 and 122 to 185 are hashed directly, and 14 bytes remain for buffer.
			for (i = partLen; i + 63 < inputLen; i += 64) {
				copyBytes(block, input, 0, i, 64);
				transformBlock(block);
			}

			index = 0;
		} else
			i = 0;

		/* Buffer remaining input */
		copyBytes(buffer, input, index, i, inputLen - i);
	}

	/* Copy bytes */
	private void copyBytes(byte[] to, byte[] from, int toOffset,
			int fromOffset, int length) {
		// Callers keep toOffset + length within 64, so the copy stays inside the block.
		for (int i = 0; i < length; i++)
			to[toOffset + i] = from[fromOffset + i];
	}

	/* Encodes longs into bytes. */
	private void encodeLongs(byte output[], long input[], int len) {
		int i, j;

		// Writes each word low byte first; len counts bytes, so 16 covers four words and 8 covers
		// two.
		for (i = 0, j = 0; j < len; i++, j += 4) {
			output[j] = (byte) (input[i] & 0xffL);
			output[j + 1] = (byte) ((input[i] >>> 8) & 0xffL);
			output[j + 2] = (byte) ((input[i] >>> 16) & 0xffL);
			output[j + 3] = (byte) ((input[i] >>> 24) & 0xffL);
		}
	}

	/* Decodes bytes into longs. */
	private void decodeBytes(long output[], byte input[], int len) {
		int i, j;

		for (i = 0, j = 0; j < len; i++, j += 4) {
			// Example: the bytes 01 02 03 04 give the word 0x04030201.
			output[i] = (toUnsigned(input[j]))
					| ((toUnsigned(input[j + 1])) << 8)
					| ((toUnsigned(input[j + 2])) << 16)
					| ((toUnsigned(input[j + 3])) << 24);
		}
	}

	/**
	 * Returns two uppercase hex digits; the & 0x0f after >>> 4 drops the sign-extended bits.
	 * Example: byte -1 gives "FF", and 0x3C gives "3C".
	 */
	public static String toHex(byte b) {
		char hexDigit[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		char[] array = { hexDigit[(b >>> 4) & 0x0f], hexDigit[b & 0x0f] };
		return new String(array);
	}

	/* Initialize this object. */
	private void reset() {
		// buffer is not cleared, but with count at zero, new input overwrites it from index 0
		// before any block is hashed.
		count[0] = 0;
		count[1] = 0;

		state[0] = 0x67452301L;
		state[1] = 0xefcdab89L;
		state[2] = 0x98badcfeL;
		state[3] = 0x10325476L;
	}

	/*
	 * MD5 finalization. Ends an MD5 message-digest operation, writing the
	 * message digest.
	 */
	private void finish() {
		// The bit length is captured before padding, because the padding update calls also advance
		// count.
		byte bits[] = new byte[8];
		int index, padLen;

		/* Save number of bits */
		encodeLongs(bits, count, 8);

		/* pad out to 56 mod 64. */
		index = (int) (count[0] >>> 3) & 0x3f;
		// Example: after 10 bytes, index is 10 and padLen is 46, reaching 56. After 60 bytes,
		// padLen is 60, reaching 120, which is 64 plus 56. The 8 length bytes then complete the
		// final block.
		padLen = (index < 56) ? (56 - index) : (120 - index);
		update(PADDING, padLen);

		/* Append length (before padding) */
		update(bits, 8);

		/* Store state in digest */
		encodeLongs(digest, state, 16);
	}

	/**
	 * getBytes uses the platform default charset, so for non-ASCII text the result can differ from
	 * Md5Signer, which encodes UTF-8 and returns lowercase letters.
	 */
	public String hash(String s) {	
		reset();
		byte[] bytes = s.getBytes();
		update(bytes, bytes.length);
		finish();

		// Appends two hex digits per digest byte, giving 32 characters.
		hexDigest = "";

		for (int i = 0; i < 16; i++) {
			hexDigest += Md5Digest.toHex(digest[i]);
		}
		return hexDigest;
	}
}
