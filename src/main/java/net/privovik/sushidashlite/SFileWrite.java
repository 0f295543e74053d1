/*
 * Encodes primitives, arrays and strings as big-endian bytes and writes each one straight to an
 * app-private file stream, one write call per method. A caller opens with wOpenF, writes fields in
 * a fixed order, then calls close. SFileRead decodes the same layout, so both sides must keep that
 * order and those sizes.
 */
package net.privovik.sushidashlite;

import android.content.Context;
import android.os.Environment;

import java.io.FileOutputStream;
import java.io.IOException;

public class SFileWrite {
	int count = 0;								// 자료수
	int len;									// 전체 데이터 크기
	FileOutputStream fouts = null;				// 쓰기용 파일스트림
	byte[] data = null;							// 쓸 데이터
	String sdpath = Environment.getDataDirectory ().getAbsolutePath();	// 데이터 디렉터리 경로
	int pos;
	int os;
	Context context;
	
	public SFileWrite(Context context) {
		this.context = context;
	}
	
	public boolean wOpenF(String f) throws IOException {
		boolean ret = false;
		try {
			// MODE_PRIVATE replaces any existing file content, so each save rewrites the whole
			// file.
			fouts = context.openFileOutput(f, Context.MODE_PRIVATE);
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	void close() throws Exception {
		if (fouts != null) {
			fouts.close();
		}
		if (data != null) {
			data = null;
		}
	}

	void setInt(int i, int off) {
		// 빅 엔디안으로 씁니다.
		data[off+0] = (byte)((i >>> 24) & 0xff);
		data[off+1] = (byte)((i >>> 16) & 0xff);
		data[off+2] = (byte)((i >>> 8) & 0xff);
		data[off+3] = (byte)((i >>> 0) & 0xff);
	}
	
	void writeData() throws Exception {
        fouts.write(data, 0, data.length);
	}
	
	/**
	 * Booleans take one byte, 1 for true and 0 for false, matching what SFileRead.readB expects.
	 */
	void writeB(boolean b) throws Exception {
		byte[] buf = new byte[1];
		if (b) {
			buf[0] = 1;
		} else {
			buf[0] = 0;
		}
		fouts.write(buf, 0, 1);
	}
	void writeBy(byte b) throws Exception {
		byte[] buf = {b};
		fouts.write(buf, 0, 1);
	}
	/**
	 * The unsigned shift with the 0xff mask takes each byte from most to least significant, so 300
	 * becomes 00 00 01 2C and -1 becomes FF FF FF FF.
	 */
	void writeI(int i) throws Exception {
		byte[] buf = {	(byte)((i >>> 24) & 0xff),
						(byte)((i >>> 16) & 0xff),
						(byte)((i >>> 8) & 0xff),
						(byte)((i >>> 0) & 0xff)};
        fouts.write(buf, 0, 4);
	}
	void writeS(short i) throws Exception {
		byte[] buf = {	(byte)((i >>> 8) & 0xff),
					    (byte)((i >>> 0) & 0xff)};
		fouts.write(buf, 0, 2);
	}
	void writeL(long i) throws Exception {
		byte[] buf = {	(byte)((i >>> 56) & 0xff),
						(byte)((i >>> 48) & 0xff),
						(byte)((i >>> 40) & 0xff),
						(byte)((i >>> 32) & 0xff),
						(byte)((i >>> 24) & 0xff),
						(byte)((i >>> 16) & 0xff),
						(byte)((i >>> 8) & 0xff),
						(byte)((i >>> 0) & 0xff)};
		fouts.write(buf, 0, 8);
	}
	void writeBA(boolean[] b) throws Exception {
		int size = b.length;
		byte[] buf = new byte[size];
		for (int i = 0; i<size; i++) {
			if (b[i]) {
				buf[i] = 1;
			} else {
				buf[i] = 0;
			}
		}
		fouts.write(buf, 0, size);
	}
	void writeByA(byte[] b) throws Exception {
		int size = b.length;
		byte[] buf = new byte[size];
		for (int i = 0; i<size; i++) {
			buf[i] = b[i];
		}
		fouts.write(buf, 0, size);
	}
	void writeSA(short[] b) throws Exception {
		int size = b.length;
		byte[] buf = new byte[size*2];
		for (int i = 0; i<size; i++) {
			buf[i*2+0] = (byte)((b[i] >>> 8) & 0xff);
			buf[i*2+1] = (byte)((b[i] >>> 0) & 0xff);
		}
		fouts.write(buf, 0, size*2);
	}
	/**
	 * The whole array is packed into one buffer of four bytes per element and written once. Only
	 * element values are written, not the count, so the reader must already know the length.
	 */
	void writeIA(int[] b) throws Exception {
		int size = b.length;
		byte[] buf = new byte[size*4];
		for (int i = 0; i<size; i++) {
			buf[i*4+0] = (byte)((b[i] >>> 24) & 0xff);
			buf[i*4+1] = (byte)((b[i] >>> 16) & 0xff);
			buf[i*4+2] = (byte)((b[i] >>> 8) & 0xff);
			buf[i*4+3] = (byte)((b[i] >>> 0) & 0xff);
		}
		fouts.write(buf, 0, size*4);
	}
	void writeLA(long[] b) throws Exception {
		int size = b.length;
		byte[] buf = new byte[size*8];
		for (int i = 0; i<size; i++) {
			buf[i*8+0] = (byte)((b[i] >>> 56) & 0xff);
			buf[i*8+1] = (byte)((b[i] >>> 48) & 0xff);
			buf[i*8+2] = (byte)((b[i] >>> 40) & 0xff);
			buf[i*8+3] = (byte)((b[i] >>> 32) & 0xff);
			buf[i*8+4] = (byte)((b[i] >>> 24) & 0xff);
			buf[i*8+5] = (byte)((b[i] >>> 16) & 0xff);
			buf[i*8+6] = (byte)((b[i] >>> 8) & 0xff);
			buf[i*8+7] = (byte)((b[i] >>> 0) & 0xff);
		}
		fouts.write(buf, 0, size*8);
	}

	/**
	 * Writes a four-byte byte count, then the bytes from getBytes in the platform default charset.
	 * Null and empty both write a count of zero, and SFileRead.readString returns null for that.
	 */
	void writeS(String m) throws Exception {
		if (m != null && !"".equals(m)) {
			byte[] data = m.getBytes();
			int len = data.length;
			writeI(len);
			fouts.write(data, 0, len);
		} else {
			writeI(0);
		}
	}
}
