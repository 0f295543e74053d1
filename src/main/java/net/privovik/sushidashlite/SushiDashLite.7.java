package net.privovik.sushidashlite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class SushiDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {

	private Music mGuestin1;
	private Music mGuestin2;
	private Music mSGDog;
	private Music mSGVamp;
	private Music mSGAlien;
	private Music mSGPalgye;
	private Music mSGSon;
	private Music mSGGang;

	int howManyGuests;
	boolean gangDone;
	boolean vampDone;
	
	private TextureRegion[] mTutorTxtRegion;
	private TextureRegion mTutorCircleRegion;
	
	Sprite[] spr_tutor_txt;
	Sprite spr_tutor_circle;
	
	boolean tutorOn;
	boolean tutorPause;
	int tutorTurn;
	
	RecordData record;
	
	ConfigData config;
	
	RailInfo[] rail;

	// Add Guest
	public void guestComes() {
		
		// Stays -1 when every active rail already has a guest; then nothing happens and the guest
		// is not counted.
		int gi = -1;
		for (int i=0; i<5; i++) {
			
			if (rail[i].on && !rail[i].guestIn) {
				gi = i;
				break;
			}
			
		}
			
		if (gi >= 0) {
			
			rail[gi].guestIn = true;
			rail[gi].guestState = 1;

			// Every fifth guest is a special guest, depending on the opened upgrades
			if (howManyGuests % 5 == 4) {
				
				// Upgrades are checked from the highest down, so the highest open upgrade alone
				// sets how many special types can be rolled.
				if (record.upgradeOpen[13]) rail[gi].guestType = 4 + RAND(6);
				else if (record.upgradeOpen[12]) rail[gi].guestType = 4 + RAND(5);
				else if (record.upgradeOpen[7]) rail[gi].guestType = 4 + RAND(4);
				else if (record.upgradeOpen[6]) rail[gi].guestType = 4 + RAND(3);
				else if (record.upgradeOpen[4]) rail[gi].guestType = 4 + RAND(2);
				else if (record.upgradeOpen[3]) rail[gi].guestType = 4;

				// Gang (6) and vampire (8) guests appear only while their flag is unset. Once the
				// flag is set, a later roll of that type becomes 4 + RAND(2).
				if (rail[gi].guestType == 6) {
					if (!gangDone) gangDone = true;
					else { rail[gi].guestType = 4 + RAND(2); }
				}
				
				if (rail[gi].guestType == 8) {
					if (!vampDone) vampDone = true;
					else { rail[gi].guestType = 4 + RAND(2); }
				}
				
			} else { rail[gi].guestType = 0 + RAND(4); }
			
			// Tutorial forces a plain type 2 guest, so its sound, two orders and timer all follow
			// from that type.
			if (tutorOn) { rail[gi].guestType = 2; }
			
			if (rail[gi].guestType <= 3) {
		    	if (RAND(2) == 0) {
		    		if (this.config.soundOn) this.mGuestin1.play();
		    	} else {
		    		if (this.config.soundOn) this.mGuestin2.play();
		    	}
			} else if (rail[gi].guestType == 4) {
		    	if (this.config.soundOn) this.mSGPalgye.play();
			} else if (rail[gi].guestType == 5) {
		    	if (this.config.soundOn) this.mSGSon.play();
			} else if (rail[gi].guestType == 7) {
		    	if (this.config.soundOn) this.mSGDog.play();
			} else if (rail[gi].guestType == 9) {
		    	if (this.config.soundOn) this.mSGAlien.play();
			} else if (rail[gi].guestType == 6) {
		    	if (this.config.soundOn) this.mSGGang.play();
			} else if (rail[gi].guestType == 8) {
		    	if (this.config.soundOn) this.mSGVamp.play();
			}
			
			if ((rail[gi].guestType == 2) || (rail[gi].guestType == 3)) { rail[gi].guestOrderCount = 2; }
			else if (rail[gi].guestType == 4) { rail[gi].guestOrderCount = 6; }
			else if ((rail[gi].guestType == 5) || (rail[gi].guestType == 6) || (rail[gi].guestType == 8))
			{ rail[gi].guestOrderCount = 2 + RAND(3); }
			else if (rail[gi].guestType == 7) { rail[gi].guestOrderCount = 4 + RAND(3); }
			else if (rail[gi].guestType == 9) { rail[gi].guestOrderCount = 1; }
			else { rail[gi].guestOrderCount = 3; }
			
			rail[gi].guestFullCount = 0;
						
			if (rail[gi].guestType == 9) { rail[gi].guestOrder = 7 + RAND(4); }
			else { rail[gi].guestOrder = getWantDish(); }
			
			if (tutorOn) { rail[gi].guestOrder = 1; }
			
			rail[gi].spr_guest[rail[gi].guestType][0].setVisible(true);
			rail[gi].spr_balloon.setVisible(true);
			
			if (rail[gi].guestType == 9) {
				rail[gi].spr_blind.setVisible(true);
			} else if (rail[gi].guestType == 5) {
				rail[gi].spr_anything.setVisible(true);
			} else {
				// guestOrder is 1-based, so dish n uses sprite n-1.
				rail[gi].spr_orderdish[rail[gi].guestOrder-1].setVisible(true);
			}
			
			// Patience is orders times a per-type step. For example, type 4 with 6 orders gets
			// 2160, and a default guest with 3 orders gets 1350.
			int gtm = 0;
			if ((rail[gi].guestType == 5) || (rail[gi].guestType == 4)) {
				gtm = rail[gi].guestOrderCount * 360;
			} else if ((rail[gi].guestType == 7) || (rail[gi].guestType == 9)) {
				gtm = rail[gi].guestOrderCount * 270;
			} else {
				gtm = rail[gi].guestOrderCount * 450;
			}
			
			rail[gi].guestTimer = gtm;
			rail[gi].guestTimerMax = gtm;
			
			rail[gi].spr_gauge[0].setVisible(true);
			rail[gi].spr_gauge[1].setVisible(true);
			
			// Only eight full slots exist, so guestOrderCount must stay at most 8. Type 7 is the
			// largest, at 4 + RAND(3).
			for (int i=0; i<8; i++) { rail[gi].spr_fullbase[i].setVisible(false); rail[gi].spr_fulltag[i].setVisible(false); }
			for (int i=0; i<rail[gi].guestOrderCount; i++) { rail[gi].spr_fullbase[i].setVisible(true); }
			
			rail[gi].cookedDish = 0;
			rail[gi].readycook_count = 0;
			rail[gi].tipCount = 0;
			for (int i=0; i<6; i++) {rail[gi].spr_tip[i].setVisible(false);}
			if (rail[gi].guestType == 5) {
				rail[gi].tipCount = 3;
				rail[gi].spr_tip[0].setVisible(true);
				rail[gi].spr_tip[1].setVisible(true);
				rail[gi].spr_tip[2].setVisible(true);
			}
			rail[gi].cookingOn = false;
			
			// Counted after the special check, so counts 4, 9, 14 and so on, the 5th, 10th and
			// 15th guests, are special.
			howManyGuests++;
			
			// The first guest in tutorial step 1 moves it to step 2 and pauses play on the hint.
			if (tutorOn && (tutorTurn == 1)){
				tutorTurn = 2;
				spr_tutor_txt[0].setVisible(true);
				spr_tutor_txt[0].setPosition(this.getCocosX(251, this.mTutorTxtRegion[0].getWidth()), this.getCocosY(222, this.mTutorTxtRegion[0].getHeight()));
				spr_tutor_circle.setVisible(true);
				spr_tutor_circle.setPosition(this.getCocosX(74, this.mTutorCircleRegion.getWidth()), this.getCocosY(246, this.mTutorCircleRegion.getHeight()));
				tutorPause = true;
			}
		}
		
	}

	// Remove Guest
	public void guestOut(int gi) {
		// Inactive rails are ignored. guestType must still hold the shown type, so the right
		// sprite row is hidden.
		if (rail[gi].on) {
			rail[gi].guestIn = false;
			rail[gi].guestState = 0;
			
			for (int i=0; i<8; i++) {
				rail[gi].spr_guest[rail[gi].guestType][i].setVisible(false);
			}
			rail[gi].spr_balloon.setVisible(false);
			
			for (int i=0; i<10; i++) {
				rail[gi].spr_orderdish[i].setVisible(false);
				rail[gi].spr_dish[i].setVisible(false);
			}
			
			rail[gi].spr_blind.setVisible(false);
			rail[gi].spr_anything.setVisible(false);
			
			rail[gi].spr_gauge[0].setVisible(false);
			rail[gi].spr_gauge[1].setVisible(false);
			for (int i=0; i<8; i++) { rail[gi].spr_fullbase[i].setVisible(false); rail[gi].spr_fulltag[i].setVisible(false); }
			for (int i=0; i<6; i++) {rail[gi].spr_tip[i].setVisible(false);}
			
			for (int i=0;i<7;i++) {
				rail[gi].spr_ingreS[0][i].setVisible(false);
				rail[gi].spr_ingreS[1][i].setVisible(false);
				rail[gi].spr_ingreS[2][i].setVisible(false);
			}
			
		}
	}

	// Free ingredient slots on all active rails
	public int getTeleMax() {
		int res = 0;

		for (int i=0; i<5; i++) {
			if (rail[i].on) {
				// Each active rail holds up to 6 ingredients. For example, active rails with 2 and
				// 6 give 4.
				res += 6 - rail[i].ingre_count;
			}
		}
		
		return res;
	}
	
	// Add Ingre to Random Rails
	public void addIngreToRandomRail(int ingreType) {
		// Collects active rails that still have room. Callers need at least one such rail.
		int[] rl = new int[5];
		int rlcount = 0;
		for (int i=0; i<5; i++) {
			if (rail[i].on && (rail[i].ingre_count < 6)) { rl[rlcount] = i; rlcount++; }
		}
		int ri = rl[RAND(rlcount)];
		rail[ri].ingre_type[rail[ri].ingre_count] = ingreType;
		rail[ri].spr_ingre[rail[ri].ingre_count][rail[ri].ingre_type[rail[ri].ingre_count]].setVisible(true);
		// Slots stack upward 20 px apart: slot 0 at y+53, slot 2 at y+13.
		rail[ri].spr_ingre[rail[ri].ingre_count][rail[ri].ingre_type[rail[ri].ingre_count]].setPosition(getCocosX(rail[ri].x, 30), getCocosY((rail[ri].y + 53 - (rail[ri].ingre_count * 20)), 20));
		
		// Incremented last, because the old count is the slot index used above.
		rail[ri].ingre_count++;
	}
	
}
