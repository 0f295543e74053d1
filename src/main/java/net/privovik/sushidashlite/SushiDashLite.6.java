package net.privovik.sushidashlite;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.MathUtils;

public class SushiDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {
	Sprite spr_tutor_arrow;
	Sprite spr_tutor_circle;
	Sprite spr_resft[];
	Sprite spr_result;
	RailInfo rail[];
	Sprite spr_menuarrow[];
	Sprite spr_resgirl[];
	
	FungEffectInfo fungeffect[];
	Sprite spr_pause;
	Sprite spr_gameover;
	SakeEffectInfo sakeeffect[];
	private Sprite spr_railsel;
	RecordData record;
	private Sprite spr_teleframe;
	private Sprite spr_hall;
	Sprite spr_tutor_txt[];
	
	Sprite spr_sake;
	Sprite spr_pausetip;
	Sprite spr_menupan[];
	Message_Info msgInfo[];
	ChangeableText buyNow_txt;
	ChangeableText buyIngre_txt[];
	ChangeableText vos_txt;
	ChangeableText goal_txt;
	ChangeableText timer_txt;
	ChangeableText buyTotal_txt;
	ChangeableText resmoney_txt;
	private Sprite spr_telebtn[];
	
	ChangeableText earn_txt;
	ChangeableText turn_txt;
	
	
	/**
	 * Each entity is detached from the layer number given here. A different layer index would
	 * leave it attached.
	 */
	public void RemoveGameplayRes()
	{
		int i,j,k;

		for (i=0;i<8;i++)
		{
			mEngine.getScene().getLayer(20).removeEntity(msgInfo[i].mtext[0]);
			mEngine.getScene().getLayer(20).removeEntity(msgInfo[i].mtext[1]);
			msgInfo[i].mtext[0] = null;
			msgInfo[i].mtext[1] = null;
		}

		mEngine.getScene().getLayer(0).removeEntity(spr_hall);
		spr_hall = null;

		for (i=0;i<5;i++)
		{
			// Rail sprites are detached only for rails that are on.
			if (rail[i].on)
			{
				mEngine.getScene().getLayer(3).removeEntity(rail[i].spr_rail);
				rail[i].spr_rail = null;

				for (j=0;j<6;j++)
					for (k=0;k<7;k++)
					{		
						mEngine.getScene().getLayer(5).removeEntity(rail[i].spr_ingre[j][k]);
						rail[i].spr_ingre[j][k] = null;
					}

				mEngine.getScene().getLayer(5).removeEntity(rail[i].spr_ingreSbap);
				rail[i].spr_ingreSbap = null;

				for (j=0;j<3;j++)
					for (k=0;k<7;k++)
					{
						mEngine.getScene().getLayer(5).removeEntity(rail[i].spr_ingreS[j][k]);
						rail[i].spr_ingreS[j][k] = null;
					}

				for (j=0;j<10;j++)
				{
					mEngine.getScene().getLayer(5).removeEntity(rail[i].spr_dish[j]);
					rail[i].spr_dish[j] = null;
				}

				mEngine.getScene().getLayer(7).removeEntity(rail[i].spr_blind);
				rail[i].spr_blind = null;
				mEngine.getScene().getLayer(7).removeEntity(rail[i].spr_anything);
				rail[i].spr_anything = null;

				for (j=0;j<6;j++)
				{
					mEngine.getScene().getLayer(4).removeEntity(rail[i].spr_roll[j]);
					rail[i].spr_roll[j] = null;
				}

				for (j=0;j<10;j++)
					for (k=0;k<8;k++)
					{
						mEngine.getScene().getLayer(4).removeEntity(rail[i].spr_guest[j][k]);		
						rail[i].spr_guest[j][k] = null;			
					}

				mEngine.getScene().getLayer(6).removeEntity(rail[i].spr_balloon);
				rail[i].spr_balloon = null;

				for (j=0;j<10;j++)
				{
					mEngine.getScene().getLayer(7).removeEntity(rail[i].spr_orderdish[j]);		
					rail[i].spr_orderdish[j] = null;
				}

				mEngine.getScene().getLayer(6).removeEntity(rail[i].spr_gauge[0]);		
				rail[i].spr_gauge[0] = null;
				mEngine.getScene().getLayer(7).removeEntity(rail[i].spr_gauge[1]);		
				rail[i].spr_gauge[1] = null;

				for (j=0;j<8;j++)
				{
					mEngine.getScene().getLayer(6).removeEntity(rail[i].spr_fullbase[j]);		
					rail[i].spr_fullbase[j] = null;

					mEngine.getScene().getLayer(7).removeEntity(rail[i].spr_fulltag[j]);		
					rail[i].spr_fulltag[j] = null;
				}

				for (j=0;j<6;j++)
				{
					mEngine.getScene().getLayer(8).removeEntity(rail[i].spr_tip[j]);		
					rail[i].spr_tip[j] = null;
				}
			}
		}

		mEngine.getScene().getLayer(4).removeEntity(spr_railsel);
		spr_railsel = null;

		mEngine.getScene().getLayer(16).removeEntity(spr_teleframe);
		spr_teleframe = null;

		for (i=0;i<7;i++)
		{
			mEngine.getScene().getLayer(17).removeEntity(spr_telebtn[i]);
			spr_telebtn[i] = null;
		}

		for (i=0;i<7;i++)
		{
			mEngine.getScene().getLayer(18).removeEntity(buyIngre_txt[i]);
			buyIngre_txt[i] = null;
		}
		mEngine.getScene().getLayer(18).removeEntity(buyNow_txt);
		buyNow_txt = null;
		mEngine.getScene().getLayer(18).removeEntity(buyTotal_txt);
		buyTotal_txt = null;

		mEngine.getScene().getLayer(11).removeEntity(earn_txt);
		earn_txt = null;

		mEngine.getScene().getLayer(11).removeEntity(turn_txt);
		turn_txt = null;

		mEngine.getScene().getLayer(11).removeEntity(timer_txt);
		timer_txt = null;

		mEngine.getScene().getLayer(11).removeEntity(goal_txt);
		goal_txt = null;

		mEngine.getScene().getLayer(11).removeEntity(vos_txt);
		vos_txt = null;

		for (i=0;i<4;i++)
		{
			mEngine.getScene().getLayer(12).removeEntity(spr_menupan[i]);		
			spr_menupan[i] = null;
		}

		mEngine.getScene().getLayer(13).removeEntity(spr_menuarrow[0]);		
		spr_menuarrow[0] = null;
		mEngine.getScene().getLayer(13).removeEntity(spr_menuarrow[1]);		
		spr_menuarrow[1] = null;

		mEngine.getScene().getLayer(14).removeEntity(spr_result);		
		spr_result = null;

		mEngine.getScene().getLayer(15).removeEntity(spr_resft[0]);		
		mEngine.getScene().getLayer(15).removeEntity(spr_resft[1]);		
		spr_resft[0] = null;
		spr_resft[1] = null;

		mEngine.getScene().getLayer(15).removeEntity(spr_resgirl[0]);		
		mEngine.getScene().getLayer(15).removeEntity(spr_resgirl[1]);		
		spr_resgirl[0] = null;
		spr_resgirl[1] = null;

		mEngine.getScene().getLayer(15).removeEntity(resmoney_txt);
		resmoney_txt = null;

		// The sake sprite and tutorial sprites are detached only under these conditions. Anything
		// attached otherwise stays on its layer.
		if (record.upgradeOpen[8])
		{
			mEngine.getScene().getLayer(10).removeEntity(spr_sake);		
			spr_sake = null;
		}

		for (i=0;i<5;i++)
		{
			// Clearing on empties the effect pools, so the next set call finds free slots.
			fungeffect[i].on = false;

			for (k=0;k<8;k++)
			{
				mEngine.getScene().getLayer(11).removeEntity(fungeffect[i].spr_eff[k]);
				fungeffect[i].spr_eff[k] = null;
			}
		}

		for (i=0;i<2;i++)
		{
			sakeeffect[i].on = false;

			for (k=0;k<9;k++)
			{
				mEngine.getScene().getLayer(11).removeEntity(sakeeffect[i].spr_eff[k]);
				sakeeffect[i].spr_eff[k] = null;
			}
		}

		mEngine.getScene().getLayer(20).removeEntity(spr_gameover);		
		spr_gameover = null;

		if (record.turn==2)
		{
			for (i=0;i<13;i++)
			{
				mEngine.getScene().getLayer(16).removeEntity(spr_tutor_txt[i]);
				spr_tutor_txt[i] = null;
			}

			mEngine.getScene().getLayer(16).removeEntity(spr_tutor_circle);
			spr_tutor_circle = null;

			mEngine.getScene().getLayer(16).removeEntity(spr_tutor_arrow);
			spr_tutor_arrow = null;
		}

		mEngine.getScene().getLayer(16).removeEntity(spr_pause);		
		spr_pause = null;

		mEngine.getScene().getLayer(16).removeEntity(spr_pausetip);		
		spr_pausetip = null;

		// Runs after all references are nulled, so the detached sprites are unreachable.
		System.gc();
	}
	
	
	public int RAND(int r)
	{
		// Gives 0 to r-1 inclusive, so r must be at least 1.
		return MathUtils.random(0, r-1);
	}

	public int getCocosX(int x, int wd)
	{
		// Centres horizontally. Example: x=100, wd=58 gives 71.
		return x - wd/2;
	}

	public int getCocosY(int y, int hd)
	{
		// Flips y on a 320-high screen and centres the sprite. Example: y=100, hd=64 gives 220-32
		// = 188.
		return (320-y) - hd/2;
	}

	public float CC_DEGREES_TO_RADIANS(float angle)
	{
		return angle*((float)Math.PI/(float)180.0);
	}

	public float CC_RADIANS_TO_DEGREES(float angle)
	{
		return angle*((float)180.0/(float)Math.PI);
	}

	/**
	 * Returns pobj's angle around center in degrees, 0 to 360, with 90 pointing to smaller y. The
	 * quadrant comes from pobj alone, so it is a true bearing only when pstart is level with
	 * center (m1 = 0). Example: center (0,0), pstart (1,0), pobj (-1,-1) gives 45, then 135.
	 */
	public float stGetAngleWith3point(CGPoint center, CGPoint pstart, CGPoint pobj)
	{
		float m1, m2, m3, ang3, resang;

		m1 = (pstart.y-center.y)/(pstart.x-center.x);
		m2 = (pobj.y-center.y)/(pobj.x-center.x);

		ang3 = 0;

		// Skipped when the denominator would be zero, leaving ang3 at 0.
		if (m1*m2+1 != 0)
		{
			m3 = (m2-m1)/(m1*m2+1);
			if (m3<0) m3*=-1;
			ang3 = (float) Math.atan(m3);
		}

		resang = ang3*180/3.14159f;	// 0 <= x <= 90

		// Points exactly on an axis get a fixed angle before the quadrant mapping below.
		if (pobj.x==center.x && pobj.y>center.y)
			resang = 270;
		if (pobj.x==center.x && pobj.y<center.y)
			resang = 90;
		if (pobj.y==center.y && pobj.x<center.x)
			resang = 180;
		if (pobj.y==center.y && pobj.x>center.x)
			resang = 0;

		if (pobj.x<center.x)
		{
			if (pobj.y<center.y)
				resang = 90+(90-resang);
			else if (pobj.y>center.y)
				resang = 180+resang;
		}
		else if (pobj.x>center.x)
		{
			if (pobj.y>center.y)
				resang = 270+(90-resang);
		}

		return resang;
	}

	/**
	 * Uses the first free slot of 8. If all are busy, the message is dropped. An mtype outside 1-6
	 * shows the slot's previous text.
	 */
	public void setNewMessage(int mtype, int x, int y, int pt)
	{
		int i;

		for (i=0;i<8;i++)
		{
			if (msgInfo[i].on==false)
			{
				msgInfo[i].on = true;
				msgInfo[i].x = x;
				// Stored y is flipped to match the 320-high screen, like getCocosY.
				msgInfo[i].y = 320-y;
				msgInfo[i].timer = 60;

				switch (mtype)
				{
				case 1:
					String temps = "+$"+pt+".00";
					msgInfo[i].mtext[0].setText(temps);
					msgInfo[i].mtext[1].setText(temps);
					msgInfo[i].mtext[1].setColor(1.0f, 1.0f, 1.0f);	// White
					break;

				case 2:
					temps = "-$"+pt+".00";
					msgInfo[i].mtext[0].setText(temps);
					msgInfo[i].mtext[1].setText(temps);
					msgInfo[i].mtext[1].setColor(1.0f, 0.0f, 0.0f);		// Red
					break;

				case 3:
					temps = "-"+pt+" PT";
					msgInfo[i].mtext[0].setText(temps);
					msgInfo[i].mtext[1].setText(temps);
					msgInfo[i].mtext[1].setColor(1.0f, 0.0f, 0.0f);		// Red
					break;

				case 4:
					temps = "+"+pt+" PT";
					msgInfo[i].mtext[0].setText(temps);
					msgInfo[i].mtext[1].setText(temps);
					msgInfo[i].mtext[1].setColor(0.0f, 0.0f, 1.0f);		// Blue
					break;

				case 5:
					temps = pt+" Combo";
					msgInfo[i].mtext[0].setText(temps);
					msgInfo[i].mtext[1].setText(temps);
					msgInfo[i].mtext[1].setColor(1.0f, 1.0f, 1.0f);		// White
					break;

				case 6:
					temps = "Tip +$"+pt+".00";
					msgInfo[i].mtext[0].setText(temps);
					msgInfo[i].mtext[1].setText(temps);
					msgInfo[i].mtext[1].setColor(0.0f, 1.0f, 0.0f);		// Green
					break;

				}
				// mtext[0] is drawn 1 pixel down-right behind the coloured mtext[1] as a shadow.
				msgInfo[i].mtext[0].setPosition(msgInfo[i].x+1, msgInfo[i].y+1);
				msgInfo[i].mtext[1].setPosition(msgInfo[i].x,   msgInfo[i].y);

				msgInfo[i].mtext[0].setVisible(true);
				msgInfo[i].mtext[1].setVisible(true);

				break;
			}
		}
	}

	/**
	 * Uses the first free of 5 slots; the call is ignored if none is free. All 8 frames are
	 * centred on a 58x64 box.
	 */
	public void setFungEffect(int x, int y, int stm)
	{
		int i, bi = -1;

		for (i=0;i<5;i++)
		{
			if (fungeffect[i].on == false)
			{
				bi = i;
				break;
			}
		}

		if (bi>=0)
		{
			fungeffect[bi].on = true;
			fungeffect[bi].timer = 0;
			fungeffect[bi].stimer = stm;

			for (i=0;i<8;i++)
				fungeffect[bi].spr_eff[i].setPosition(getCocosX(x, 58), getCocosY(y, 64));
		}
	}

	/**
	 * Same as setFungEffect, with 2 slots and 9 frames centred on a 77x82 box.
	 */
	public void setSakeEffect(int x, int y, int stm)
	{
		int i, bi = -1;

		for (i=0;i<2;i++)
		{
			if (sakeeffect[i].on == false)
			{
				bi = i;
				break;
			}
		}

		if (bi>=0)
		{
			sakeeffect[bi].on = true;
			sakeeffect[bi].timer = 0;
			sakeeffect[bi].stimer = stm;

			for (i=0;i<9;i++)
				sakeeffect[bi].spr_eff[i].setPosition(getCocosX(x, 77), getCocosY(y, 82));
		}
	}

	/**
	 * Any ck outside 1-10 is priced 0.
	 */
	public int getDishPrice(int ck)
	{
		int res=0;

		if (ck==1 || ck==2 || ck==3)
			res = 1;
		else if (ck==4 || ck==5 || ck==6)
			res = 3;
		else if (ck==7 || ck==8)
			res = 4;
		else if (ck==9 || ck==10)
			res = 6;

		return res;
	}

	/**
	 * Only rails that are on count, so this is true when no rail is on.
	 */
	public boolean NoGuests()
	{
		int i;
		boolean res = true;

		for (i=0;i<5;i++)
		{
			if (rail[i].on)
			{
				if (rail[i].guestIn==true)
					res = false;
			}
		}

		return res;
	}

	/**
	 * True only when every active rail is in state 1. It is also true when no rail is on.
	 */
	public boolean checkNotMove()
	{
		int i;
		boolean res = true;

		for (i=0;i<5;i++)
		{
			if (rail[i].on)
			{
				if (rail[i].state!=1)
					res = false;
			}
		}

		return res;
	}

	/**
	 * Each upgrade widens the range to the dishes getCookResult can produce: 1-3, 1-6, 1-8 or
	 * 1-10. The highest unlocked upgrade decides.
	 */
	public int getWantDish()
	{
		int res;

		if (record.upgradeOpen[11])
			res = RAND(10)+1;
		else if (record.upgradeOpen[5])
			res = RAND(8)+1;
		else if (record.upgradeOpen[1])
			res = RAND(6)+1;
		else
			res = RAND(3)+1;

		return res;
	}

	/**
	 * Returns the dish number for the rail's queued ingredients, or 0 if there is no match. Each
	 * ingredient index must be 0 to 6. Counts must be exactly 1, so a repeated ingredient never
	 * matches. Example: ingredients {3,4} with upgradeOpen[1] give 4.
	 */
	public int getCookResult(int i)
	{
		int j, res=0;

		int chkCount[] = new int[7];

		for (j=0;j<7;j++)
			chkCount[j]=0;

		for (j=0;j<rail[i].readycook_count;j++)
			chkCount[rail[i].readycook_ingre[j]]++;

		if (rail[i].readycook_count==1)
		{
			if (chkCount[0]==1) res=1;
			if (chkCount[1]==1) res=2;
			if (chkCount[2]==1) res=3;
		}
		else if (rail[i].readycook_count==2)
		{
			if (record.upgradeOpen[1])	// unlocks dishes 4 to 6
			{
				if (chkCount[3]==1 && chkCount[4]==1) res=4;
				if (chkCount[5]==1 && chkCount[0]==1) res=5;
				if (chkCount[6]==1 && chkCount[4]==1) res=6;
			}
			if (record.upgradeOpen[5])	// unlocks dishes 7 and 8
			{
				if (chkCount[3]==1 && chkCount[2]==1) res=7;
				if (chkCount[0]==1 && chkCount[1]==1) res=8;
			}
		}
		else if (rail[i].readycook_count==3)
		{
			if (record.upgradeOpen[11])	// unlocks dishes 9 and 10
			{
				if (chkCount[1]==1 && chkCount[4]==1 && chkCount[6]==1) res=9;
				if (chkCount[2]==1 && chkCount[3]==1 && chkCount[5]==1) res=10;
			}
		}

		return res;
	}
}
