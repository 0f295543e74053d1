/*
 * Loads a whole app-private file into a byte array in one read, then decodes big-endian values
 * from it through the cursor os, which each read method advances. Callers must call rOpenF first
 * and then read fields in exactly the order SFileWrite wrote them. Reading past the buffer throws
 * ArrayIndexOutOfBoundsException.
 */
package net.privovik.sushidashlite;

import android.content.Context;
import android.os.Environment;

import java.io.FileInputStream;
import java.io.IOException;

public class SFileRead {
	int count = 0;								// 읽은 자료수
	int len;									// 전체 데이터 크기
	FileInputStream fins = null;				// 파일스트림을 읽기로 걸었나요?
	byte[] data = null;							// 읽은 데이터
	String sdpath = Environment.getDataDirectory ().getAbsolutePath();	// 데이터 디렉터리 경로
	int pos;
	int os;
	Context context;
	
	public SFileRead(Context context) {
		this.context = context;
	}

	public boolean rOpenF(String f) throws IOException {
		try {
			fins = context.openFileInput(f);
			if (fins != null) {
				pos = 0;
				os = 0;
				// The buffer is sized from available(), and the open succeeds only if one read
				// fills it completely; otherwise data is dropped and false is returned.
				len = fins.available();
				data = new byte[len];
				if (fins.read(data) == len) {
					count = len;
					fins.close();
					return true;
				} else {
					data = null;
					fins.close();
					return false;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Dropping the buffer means any read after close throws a NullPointerException.
	 */
	void close() throws Exception {
		if (fins != null) {
			fins.close();
		}
		if (data != null) {
			data = null;
		}
	}
	
	boolean readB() {
		// Reading past the end of data throws ArrayIndexOutOfBoundsException; the callers' catch
		// turns this into false.
		// Only a byte equal to 1 reads as true; any other value reads as false.
		return data[os++] == 1;
	}
	byte readBy() {
		return data[os++];
	}
	int readI() {
		int c1 = data[os++] & 0xff;
		int c2 = data[os++] & 0xff;
		int c3 = data[os++] & 0xff;
		int c4 = data[os++] & 0xff;
		// Masking each byte with 0xff keeps it unsigned before shifting, so bytes 00 00 01 2C give
		// 300 and FF FF FF FF gives -1.
		int i = (c1<<24) + (c2<<16) + (c3<<8) + (c4<<0);
		return i;
	}
	long readL() {
		long c1 = data[os++] & 0xff;
		long c2 = data[os++] & 0xff;
		long c3 = data[os++] & 0xff;
		long c4 = data[os++] & 0xff;
		long c5 = data[os++] & 0xff;
		long c6 = data[os++] & 0xff;
		long c7 = data[os++] & 0xff;
		long c8 = data[os++] & 0xff;
		long i = (c1<<56) + (c2<<48) + (c3<<40) + (c4<<32) +
				 (c5<<24) + (c6<<16) + (c7<<8) + (c8<<0);
		return i;
	}
	void readBA(boolean[] b) {
		int size = b.length;
		for (int i = 0; i<size; i++) {
			b[i] = readB();
		}
	}
	void readByA(byte[] b) {
		int size = b.length;
		for (int i = 0; i<size; i++) {
			b[i] = readBy();
		}
	}
	void readSA(short[] b) {
		int size = b.length;
		for (int i = 0; i<size; i++) {
			b[i] = readS();
		}
	}
	void readIA(int[] b) {
		int size = b.length;
		for (int i = 0; i<size; i++) {
			b[i] = readI();
		}
	}
	void readLA(long[] b) {
		int size = b.length;
		for (int i = 0; i<size; i++) {
			b[i] = readL();
		}
	}
	short readS() {
		int c1 = data[os++] & 0xff;
		int c2 = data[os++] & 0xff;
		int i = (c1 << 8) + (c2<<0);
		return (short)i;
	}
	/**
	 * Reads a four-byte length, then that many bytes decoded with the platform default charset. A
	 * length of zero, which SFileWrite writes for null or empty strings, returns null.
	 */
	String readString() {
		String ret = null;
		int sLen = readI();
		if (sLen > 0) {
			ret = new String(data, os, sLen);
			os += sLen;
		}
		return ret;
	}
}
