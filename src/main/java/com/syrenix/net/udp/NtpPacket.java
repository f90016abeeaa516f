/*
 * Holds the fields of an SNTP header and converts between them and the 48-byte big-endian wire
 * form. The no-argument constructor builds a client request and the byte-array constructor parses
 * a reply field by field at fixed offsets. Timestamps are written by putTimestamp and read by
 * readTimestamp as 32-bit seconds plus a 32-bit fraction held in a double. readUnsigned supplies
 * every multi-byte field read.
 */
package com.syrenix.net.udp;

/**
 * The 48-byte SNTP header (RFC 4330). Timestamps are seconds since 1 January 1900, sent as 32-bit
 * seconds and a 32-bit fraction; root delay and dispersion are seconds, sent as 16.16 fixed point.
 */
final class NtpPacket {
	int leapIndicator = 0;
	int version = 3;
	int mode = 0;
	int stratum = 0;
	int poll = 0;
	int precision = 0;
	double rootDelay = 0;
	double rootDispersion = 0;
	byte[] referenceId = new byte[4];
	double referenceTimestamp = 0;
	double originTimestamp = 0;
	double receiveTimestamp = 0;
	double transmitTimestamp = 0;

	/**
	 * A client request: version 3, mode 3, everything else zero.
	 */
	NtpPacket() {
		mode = 3;
	}

	/**
	 * Reads a reply of at least 48 bytes.
	 */
	NtpPacket(byte[] data) {
		// The first byte packs leap (top 2 bits), version (next 3) and mode (low 3). For example
		// 0x1c = 00011100 gives leap 0, version 3 and mode 4.
		leapIndicator = (data[0] >> 6) & 0x3;
		version = (data[0] >> 3) & 0x7;
		mode = data[0] & 0x7;
		stratum = data[1] & 0xFF;
		// Poll and precision are kept as signed bytes, so a byte of 0xEC reads as -20, not 236.
		poll = data[2];
		precision = data[3];
		// Root delay is cast back to int so it reads as signed, while root dispersion stays
		// unsigned. For example 0x00018000 / 65536 gives 1.5 seconds.
		rootDelay = ((int) readUnsigned(data, 4)) / 65536.0;
		rootDispersion = readUnsigned(data, 8) / 65536.0;
		System.arraycopy(data, 12, referenceId, 0, 4);
		referenceTimestamp = readTimestamp(data, 16);
		originTimestamp = readTimestamp(data, 24);
		receiveTimestamp = readTimestamp(data, 32);
		transmitTimestamp = readTimestamp(data, 40);
	}

	/**
	 * Writes timestamp (seconds since 1900) big-endian at offset: 4 bytes of seconds, then 4 bytes
	 * of fraction.
	 */
	static void putTimestamp(byte[] buffer, int offset, double timestamp) {
		long seconds = (long) timestamp;
		// The fraction scales the sub-second part by 2^32 and truncates. For example 0.5 s becomes
		// 2147483648.
		long fraction = (long) ((timestamp - seconds) * 4294967296.0);
		for (int i = 0; i < 4; i++) {
			// Only the low 32 bits of each long are written, high byte first (shifts of 24, 16, 8
			// and 0).
			buffer[offset + i] = (byte) (seconds >>> (24 - 8 * i));
			buffer[offset + 4 + i] = (byte) (fraction >>> (24 - 8 * i));
		}
	}

	static double readTimestamp(byte[] buffer, int offset) {
		return readUnsigned(buffer, offset) + readUnsigned(buffer, offset + 4) / 4294967296.0;
	}

	private static long readUnsigned(byte[] buffer, int offset) {
		long value = 0;
		for (int i = 0; i < 4; i++) {
			// Accumulating in a long with & 0xFF keeps a set top bit from turning the value
			// negative, so 0xFFFFFFFF reads as 4294967295.
			value = (value << 8) | (buffer[offset + i] & 0xFF);
		}
		return value;
	}
}
