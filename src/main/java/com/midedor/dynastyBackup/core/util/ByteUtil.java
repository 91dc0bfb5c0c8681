/*
 * Writes and reads a 16-bit length at a given offset in a byte array.
 */
package com.midedor.dynastyBackup.core.util;

/**
 * 消息长度头：两个字节，高位在前，无符号
 */
public class ByteUtil {

	public static void setShort(byte[] b, int offset, int value) {
		b[offset] = (byte) (value >> 8);
		b[offset + 1] = (byte) value;
	}

	public static int getShort(byte[] b, int offset) {
		// Masking with 0xff undoes sign extension, so bytes 0x01,0xF4 read back as 500.
		return ((b[offset] & 0xff) << 8) | (b[offset + 1] & 0xff);
	}
}
