/*
 * Saves the player's progress (money totals, vos values, turn, goal, upgrade flags and lastplay)
 * to an app-private file and reads it back. save and load walk the fields in the same order
 * through SFileWrite and SFileRead. The layout is the ver int, six ints, 16 upgrade booleans, one
 * more boolean and ten reserved zero ints, 85 bytes in total.
 */
package net.privovik.sushidashlite;

import android.content.Context;

//////////////////////////////////////////////////////////////////
// RecordData 클래스입니다..
public class RecordData implements Constants {
	Context			context;
	int				totalMoney;								// '열심히모은돈(저장)'
	int				earnMoney;								// '획득예정 금액(예비변수)'
	int				vos;										// '사케게이지(최대100) : VOS'
	int				max_vos;								// 추가 발생한 만복도의 최대값
	int				turn;										// '최고기록'
	int				goal;										// '목표치 : 정수값으로.'
	boolean[]		upgradeOpen = new boolean[MAX_UPGRADE];	// '업그레이드 판매목록_사케는 보유개수로 판별.'
	boolean			lastplay;								// '스테이지(이어책임)'

	//==================================
	// 생성자입니다.
	public RecordData(Context context) {
		this.context = context;
	}

	//==================================
	// 파일에 저장합니다. true=성공 false=실패
	boolean save(String file) {
		SFileWrite sfw = new SFileWrite(context);
		// Written as the first int; load reads and discards it without checking its value.
		int			ver = 1;
		int			i;
		int[]		reserv = new int[10];
		
		try {
			if (sfw.wOpenF(file)) {
				sfw.writeI(	ver);
				sfw.writeI(	totalMoney);
				sfw.writeI(	earnMoney);
				sfw.writeI(	vos);
				sfw.writeI(	max_vos);
				
				sfw.writeI(	turn);
				sfw.writeI(	goal);

				for (i=0; i<MAX_UPGRADE; i++) {
					sfw.writeB(		upgradeOpen[i]);
				}
				
				sfw.writeB(	lastplay);

				for (i=0; i<10; i++) {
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
		int[]			reserv = new int[10];
		
		try {
			if (sfr.rOpenF(file)) {
				sfr.readI();	// 버전

				totalMoney =	sfr.readI();
				earnMoney =		sfr.readI();
				vos =			sfr.readI();
				max_vos =		sfr.readI();

				turn =			sfr.readI();
				goal =			sfr.readI();

				for (int i=0; i<MAX_UPGRADE; i++) {
					upgradeOpen[i] =	sfr.readB();
				}

				lastplay =		sfr.readB();

				// Reading the reserved block makes any file shorter than 85 bytes throw, which the
				// catch turns into false after earlier fields were already overwritten.
				sfr.readIA(	reserv);
				sfr.close();
				return true;
			}
		} catch (Exception e) {
		}
		
		return false;
	}
}
