/*
 * Encodes stored passwords with DES under a fixed key, turning text into an uppercase hex string
 * and back. Both public methods go through run, which builds a fresh cipher on each call, so one
 * method's output is the other's input.
 */
package com.gallavio.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 密码存储编码（DES）：requestXml 加密为十六进制串，responseXml 还原
 */
public class DESCode {
	private static final byte[] KEY = "gallavio".getBytes(StandardCharsets.US_ASCII);

	/**
	 * ECB with PKCS5 padding rounds the output up to whole 8-byte blocks; a 5-byte password gives
	 * 8 bytes, and an 8-byte password gives 16.
	 */
	private static byte[] run(int mode, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
		return cipher.doFinal(data);
	}

	public static String requestXml(String plain) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8))) {
			// Each byte becomes two uppercase hex digits, so 8 cipher bytes give a 16-character
			// string.
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}

	public static String responseXml(String coded) throws Exception {
		// An odd-length string drops its last character, and any non-hex pair throws
		// NumberFormatException.
		byte[] data = new byte[coded.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(coded.substring(2 * i, 2 * i + 2), 16);
		}
		// Decryption throws if the bytes are not a whole number of blocks or the padding does not
		// check out.
		return new String(run(Cipher.DECRYPT_MODE, data), StandardCharsets.UTF_8);
	}
}
