/*
 * Saves the sound switch and best turn count to an app-private file and loads them back, using
 * SFileWrite and SFileRead in one shared field order. The file holds one boolean byte, one
 * big-endian int and three reserved zero ints, 17 bytes in all.
 */
package net.privovik.sushidashlite;

import android.content.Context;

////////////////////////////////////////////////////////////////
// GameConfig 클래스입니다.
public class ConfigData {
	Context			context;
	boolean			soundOn;								// '사운드 On/Off'
	int				hi_turn;								// '최고기록'

	//==================================
	// 생성자입니다.
	public ConfigData(Context context) {
		this.context = context;
	}

	//==================================
	// 파일에 저장합니다. true=성공 false=실패
	boolean save(String file) {
		SFileWrite sfw = new SFileWrite(context);
		int[]		reserv = new int[3];
		
		try {
			if (sfw.wOpenF(file)) {
				sfw.writeB(	soundOn);
				sfw.writeI(	hi_turn);
				
				for (int i=0; i<3; i++) {
					reserv[i] = 0;
				}
				sfw.writeIA(	reserv);
				sfw.close();
				return true;
			}
		} catch (Exception e) {
		}
		
		return false;
	}

	//==================================
	// 파일을 읽습니다. true=성공 false=실패
	boolean load(String file) {
		SFileRead		sfr = new SFileRead(context);
		int[]			reserv = new int[3];
		
		try {
			// Any read past the end of a short file throws inside the try, so load returns false,
			// but fields read before that point keep their new values.
			if (sfr.rOpenF(file)) {
				soundOn =	sfr.readB();
				hi_turn =	sfr.readI();
				
				sfr.readIA(	reserv);
				sfr.close();
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
}
