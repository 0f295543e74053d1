package net.privovik.sushidashlite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

@SuppressWarnings("unused")
public class SushiDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {

	RecordData record;																			//	기록 save
	ConfigData config;																			//	설정 save
	
	Message_Info[] msgInfo;
	
	RailInfo[] rail;																			//	레일 정보
	
	FungEffectInfo[] fungeffect;																//	펑펑
	
	SakeEffectInfo[] sakeeffect;																//	술 효과
	
	private int gameTimer;																		//	게임 타이머
	private boolean onLoadingRes;
	
	private Font mFont;
	private Font mChgFont;
	private Music mBGM;
	
	private TextureRegion mHallRegion;															//	홀
	private TextureRegion mRailRegion;															//	레일
	private TextureRegion mRailselRegion;														//	레일 선택
	private TextureRegion[] mIngBRegion = new TextureRegion[7];									//	재료큰
	private TextureRegion[] mIngSRegion = new TextureRegion[7];									//	재료작은
	private TextureRegion mBapRegion;															//	밥	
	private TextureRegion[] mDishRegion = new TextureRegion[10];								//	dish 접시
	private TextureRegion mBlindRegion;															//	blind
	private TextureRegion mAnythingRegion;														//	anything
	private TextureRegion[] mRollboardRegion = new TextureRegion[6];							//	rollboard
	private TextureRegion[][] mGuestRegion;														//	guest
	private TextureRegion mBalloonRegion;														//	balloon
	private TextureRegion[] mGaugeRegion;														//	gauge
	private TextureRegion[] mFullRegion;														//	full
	private TextureRegion mBonustagRegion;														//	bonustag
	
	private Sprite[] spr_telebtn;
	private TextureRegion mTeleFrameRegion;														//	텔레
	private TextureRegion[] mTeleBtnRegion;														//	텔레
	Sprite[] spr_menupan;
	private TextureRegion[] mMenupanRegion;														//	메뉴판
	
	Sprite[] spr_menuarrow;
	private TextureRegion[] mMenuArrowRegion;													//	메뉴판 화살표
	
	Sprite[] spr_resft;
	private TextureRegion[] mResftRegion;														//	결과 배경효과
	Sprite[] spr_resgirl;
	private TextureRegion[] mResgirlRegion;														//	결과 여자
	
	private TextureRegion mResultRegion;														//	장사결과
	private TextureRegion mGameoverRegion;														//	게임오버
	private TextureRegion mPauseRegion;															//	pause
	private TextureRegion mPauseTipRegion;														//	pause tip
	private TextureRegion mSakeRegion;															//	술
	
	private TextureRegion[] mFungEffectRegion;													//	펑펑 이펙트
	
	private TextureRegion[] mSakeEffectRegion;													//	술 이펙트
	
	private TextureRegion[] mTutorTxtRegion;													//	튜토리얼 글
	private TextureRegion mTutorCircleRegion;													//	튜토리얼 원
	private TextureRegion mTutorArrowRegion;													//	튜토리얼 화살표
	
	//--------------------------------------
	
	private Sprite spr_hall;
	private Sprite spr_teleframe;
	private Sprite spr_railsel;
	
	
	Sprite spr_pause;
	Sprite spr_pausetip;
	Sprite spr_result;
	Sprite spr_gameover;
	Sprite spr_sake;
	Sprite[] spr_tutor_txt;
	Sprite spr_tutor_circle;
	Sprite spr_tutor_arrow;
	
	ChangeableText earn_txt;
	ChangeableText turn_txt;
	ChangeableText timer_txt;
	ChangeableText goal_txt;
	ChangeableText vos_txt;
	ChangeableText resmoney_txt;
	ChangeableText[] buyIngre_txt;
	ChangeableText buyNow_txt;
	ChangeableText buyTotal_txt;
	
	
	int howManyGuests;
	
	//--------------------------------------
	
	boolean tutorOn;
	boolean tutorPause;
	boolean teleOn;
	int menupanpage;
	int railselected;
	int comboCount;
	int combostimer;
	int playTimer;
	boolean railtouching;
	
	boolean gangDone;
	boolean vampDone;
	
	//--------------------------------------	술
	
	int sakeTimer;
	boolean sakeDragOn;
	
	//--------------------------------------	튜토리얼
	
	int tutorTurn;										//	튜토리얼 모드용
	

	
	//--------------------------------------	게임오버, 게임클리어, 멈춤
	boolean gameOver;
	boolean gameClear;
	boolean pauseOn;
	
	//================================= 함수 ====================================


	//************************************************************************ 리소스
	
	public void LoadGameplayRes(){
		
		// Stays true for the whole build. It is cleared only as the last step, so an exception
		// partway through leaves it set.
		onLoadingRes = true;
		
		//-------------------------------------- 메시지
		for(int i=0;i<8;i++){
			msgInfo[i].on = false;
			
			//	그림자
			msgInfo[i].mtext[0] = new ChangeableText(msgInfo[i].x+1, msgInfo[i].y+1, mChgFont, "               ");
			msgInfo[i].mtext[0].setColor(0.0f, 0.0f, 0.0f);
			mEngine.getScene().getLayer(20).addEntity(msgInfo[i].mtext[0]);
			msgInfo[i].mtext[0].setVisible(false);
			
			msgInfo[i].mtext[1] = new ChangeableText(msgInfo[i].x, msgInfo[i].y, mChgFont, "               ");
			msgInfo[i].mtext[1].setColor(0.0f, 1.0f, 1.0f);
			mEngine.getScene().getLayer(20).addEntity(msgInfo[i].mtext[1]);
			msgInfo[i].mtext[1].setVisible(false);
		}
		
		RAND(100);
		
		//-------------------------------------- 홀
		spr_hall = new Sprite(0, 0, mHallRegion);
		mEngine.getScene().getLayer(0).addEntity(spr_hall);
		
		//-------------------------------------- 레일 개수 (업그레이드에 따라)
		for(int i=0;i<5;i++) rail[i].on = false;
		
		// Rail count: upgrade 9 gives all five rails, otherwise upgrade 2 gives four, otherwise
		// three. Upgrade 9 wins when both are open. The loop above clears every flag first, so
		// rails from an earlier load do not stay on.
		if(record.upgradeOpen[9]){
			for(int i=0;i<5;i++) rail[i].on = true;
		}
		else if(record.upgradeOpen[2]){
			rail[0].on = true;
			rail[1].on = true;
			rail[2].on = true;
			rail[3].on = true;
		}
		else{
			rail[0].on = true;
			rail[1].on = true;
			rail[2].on = true;
		}
		
		//	첫 턴은 튜토리얼
		if(record.turn==1){
			tutorOn = true;
			tutorTurn = 1;
			tutorPause = false;
		}
		else tutorOn = false;
		
		//-------------------------------------- 레일
		int gap = 105;
		
		for(int i=0;i<5;i++){
			if(!rail[i].on) continue;
			
			// With a gap of 105, the rails sit at x = 37, 142, 247, 352 and 457.
			rail[i].x = i*gap + 37;
			rail[i].y = 129;
			rail[i].state = 1;
			rail[i].ingre_count = 0;
			// -1 marks an empty ingredient slot.
			for(int j=0;j<6;j++) rail[i].ingre_type[j] = -1;
			
			rail[i].spr_rail = new Sprite(0, 0, mRailRegion);
			rail[i].spr_rail.setPosition(getCocosX(rail[i].x, mRailRegion.getWidth()), getCocosY(rail[i].y, mRailRegion.getHeight()));
			mEngine.getScene().getLayer(3).addEntity(rail[i].spr_rail);
			
			//	재료큰
			for(int j=0;j<6;j++){
				for(int k=0;k<7;k++){
					rail[i].spr_ingre[j][k] = new Sprite(0, 0, mIngBRegion[k]);
					rail[i].spr_ingre[j][k].setPosition(getCocosX(i*gap + 37, mIngBRegion[k].getWidth()), getCocosY(rail[i].y + 53 - j*20, mIngBRegion[k].getHeight()));
					mEngine.getScene().getLayer(5).addEntity(rail[i].spr_ingre[j][k]);
					rail[i].spr_ingre[j][k].setVisible(false);
				}
			}
			
			//	밥
			rail[i].spr_ingreSbap = new Sprite(0, 0, mBapRegion);
			rail[i].spr_ingreSbap.setPosition(getCocosX(i*gap + 25, mBapRegion.getWidth()), getCocosY(41, mBapRegion.getHeight()));
			mEngine.getScene().getLayer(5).addEntity(rail[i].spr_ingreSbap);
			rail[i].spr_ingreSbap.setVisible(false);
			
			//	재료작은
			for(int j=0;j<3;j++){
				for(int k=0;k<7;k++){
					rail[i].spr_ingreS[j][k] = new Sprite(0, 0, mIngSRegion[k]);
					if(j==0){
						rail[i].spr_ingreS[j][k].setPosition(getCocosX(i*gap + 48, mBapRegion.getWidth()), getCocosY(41, mBapRegion.getHeight()));
					}
					else if(j==1){
						rail[i].spr_ingreS[j][k].setPosition(getCocosX(i*gap + 25, mBapRegion.getWidth()), getCocosY(29, mBapRegion.getHeight()));
					}
					else if(j==2){
						rail[i].spr_ingreS[j][k].setPosition(getCocosX(i*gap + 48, mBapRegion.getWidth()), getCocosY(29, mBapRegion.getHeight()));
					}
					mEngine.getScene().getLayer(5).addEntity(rail[i].spr_ingreS[j][k]);
					rail[i].spr_ingreS[j][k].setVisible(false);
				}
			}
			
			//	접시
			for(int j=0;j<10;j++){
				rail[i].spr_dish[j] = new Sprite(0, 0, mDishRegion[j]);
				mEngine.getScene().getLayer(5).addEntity(rail[i].spr_dish[j]);
				rail[i].spr_dish[j].setVisible(false);
			}
			
			//	blind
			rail[i].spr_blind = new Sprite(0, 0, mBlindRegion);
			mEngine.getScene().getLayer(7).addEntity(rail[i].spr_blind);
			rail[i].spr_blind.setPosition(getCocosX(i*gap + 71, mBlindRegion.getWidth()), getCocosY(259, mBlindRegion.getHeight()));
			rail[i].spr_blind.setVisible(false);
			
			//	anything
			rail[i].spr_anything = new Sprite(0, 0, mAnythingRegion);
			mEngine.getScene().getLayer(7).addEntity(rail[i].spr_anything);
			rail[i].spr_anything.setPosition(getCocosX(i*gap + 71, mAnythingRegion.getWidth()), getCocosY(259, mAnythingRegion.getHeight()));
			rail[i].spr_anything.setVisible(false);
			
			//	rollboard
			for(int j=0;j<6;j++){
				rail[i].spr_roll[j] = new Sprite(0, 0, mRollboardRegion[j]);
				rail[i].spr_roll[j].setPosition(getCocosX(i*gap + 37, mRollboardRegion[j].getWidth()), getCocosY(36, mRollboardRegion[j].getHeight()));
				mEngine.getScene().getLayer(4).addEntity(rail[i].spr_roll[j]);
				rail[i].spr_roll[j].setVisible(false);
			}
			// Each active rail starts showing roll frame 0 and the rice.
			rail[i].spr_roll[0].setVisible(true);
			rail[i].spr_ingreSbap.setVisible(true);
			
			//	처음 재료 (튜토리얼은 고정)
			if(tutorOn){
				rail[i].ingre_count = 2;
				// ingre_type[j] is used directly as the second index of spr_ingre, so every value
				// written must be within 0..6 and the count must not exceed 6 slots.
				for(int j=0;j<rail[i].ingre_count;j++){
					if(i==0) rail[i].ingre_type[j] = 2;
					else if(i==1) rail[i].ingre_type[j] = 1;
					else if(i==2) rail[i].ingre_type[j] = 0;
					rail[i].spr_ingre[j][rail[i].ingre_type[j]].setVisible(true);
				}
			}
			else{
				rail[i].ingre_count = RAND(2) + 2;
				for(int j=0;j<rail[i].ingre_count;j++){
					rail[i].ingre_type[j] = RAND(3) + 0;
					rail[i].spr_ingre[j][rail[i].ingre_type[j]].setVisible(true);
				}
			}
			
			rail[i].readycook_count = 0;
			rail[i].cookedDish = 0;
			rail[i].guestIn = false;
			rail[i].guestState = 0;
			rail[i].guestOrderCount = 0;
			
			//	guest
			for(int j=0;j<10;j++){
				for(int k=0;k<8;k++){
					rail[i].spr_guest[j][k] = new Sprite(0, 0, mGuestRegion[j][k]);
					rail[i].spr_guest[j][k].setPosition(getCocosX(i*gap + 28, 100), getCocosY(251, 88));
					mEngine.getScene().getLayer(4).addEntity(rail[i].spr_guest[j][k]);
					rail[i].spr_guest[j][k].setVisible(false);
				}
			}
			
			//	balloon
			rail[i].spr_balloon = new Sprite(0, 0, mBalloonRegion);
			rail[i].spr_balloon.setPosition(getCocosX(i*gap + 74, mBalloonRegion.getWidth()), getCocosY(246, mBalloonRegion.getHeight()));
			mEngine.getScene().getLayer(6).addEntity(rail[i].spr_balloon);
			rail[i].spr_balloon.setVisible(false);
			
			//	주문 접시
			for(int j=0;j<10;j++){
				rail[i].spr_orderdish[j] = new Sprite(0, 0, mDishRegion[j]);
				rail[i].spr_orderdish[j].setPosition(getCocosX(i*gap + 71, mDishRegion[j].getWidth()), getCocosY(259, mDishRegion[j].getHeight()));
				mEngine.getScene().getLayer(7).addEntity(rail[i].spr_orderdish[j]);
				rail[i].spr_orderdish[j].setVisible(false);
			}
			
			//	gauge
			rail[i].spr_gauge[0] = new Sprite(0, 0, mGaugeRegion[0]);
			rail[i].spr_gauge[0].setPosition(getCocosX(i*gap + 98, mGaugeRegion[0].getWidth()), 54);
			mEngine.getScene().getLayer(6).addEntity(rail[i].spr_gauge[0]);
			rail[i].spr_gauge[0].setVisible(false);
			
			rail[i].spr_gauge[1] = new Sprite(0, 0, mGaugeRegion[1]);
			rail[i].spr_gauge[1].setPosition(getCocosX(i*gap + 98, mGaugeRegion[1].getWidth()), 57);
			mEngine.getScene().getLayer(7).addEntity(rail[i].spr_gauge[1]);
			// Sets the point that stays fixed when the gauge fill is scaled. The fill is on layer
			// 7, above its base on layer 6.
			rail[i].spr_gauge[1].setScaleCenter(1, 31);
			rail[i].spr_gauge[1].setVisible(false);
			
			//	full (4 x 2)
			for(int j=0;j<8;j++){
				rail[i].spr_fullbase[j] = new Sprite(0, 0, mFullRegion[0]);
				rail[i].spr_fullbase[j].setPosition(getCocosX(j%4*12 + 50 + i*gap, mFullRegion[0].getWidth()), getCocosY(242 - j/4*7, mFullRegion[0].getHeight()));
				mEngine.getScene().getLayer(6).addEntity(rail[i].spr_fullbase[j]);
				rail[i].spr_fullbase[j].setVisible(false);
				
				rail[i].spr_fulltag[j] = new Sprite(0, 0, mFullRegion[1]);
				rail[i].spr_fulltag[j].setPosition(getCocosX(j%4*12 + 50 + i*gap, mFullRegion[1].getWidth()), getCocosY(242 - j/4*7, mFullRegion[1].getHeight()));
				mEngine.getScene().getLayer(7).addEntity(rail[i].spr_fulltag[j]);
				rail[i].spr_fulltag[j].setVisible(false);
			}
			
			//	bonustag
			for(int j=0;j<6;j++){
				rail[i].spr_tip[j] = new Sprite(0, 0, mBonustagRegion);
				rail[i].spr_tip[j].setPosition(getCocosX(j*4 + 50 + i*gap, mBonustagRegion.getWidth()), getCocosY(228, mBonustagRegion.getHeight()));
				mEngine.getScene().getLayer(8).addEntity(rail[i].spr_tip[j]);
				rail[i].spr_tip[j].setVisible(false);
			}
			rail[i].tipCount = 0;
		}
		
		//-------------------------------------- 레일 선택
		spr_railsel = new Sprite(0, 0, mRailselRegion);
		mEngine.getScene().getLayer(4).addEntity(spr_railsel);
		spr_railsel.setVisible(false);
		
		//-------------------------------------- 텔레
		spr_teleframe = new Sprite(25, 49, mTeleFrameRegion);
		mEngine.getScene().getLayer(16).addEntity(spr_teleframe);
		spr_teleframe.setVisible(false);
		
		// Seven buttons in rows of four. For i = 6: x = 6%4*102 + 60 = 264, y = 243 - 44 = 199.
		for(int i=0;i<7;i++){
			spr_telebtn[i] = new Sprite(25, 49, mTeleBtnRegion[i]);
			mEngine.getScene().getLayer(17).addEntity(spr_telebtn[i]);
			spr_telebtn[i].setPosition(getCocosX(i%4*102 + 60, mTeleBtnRegion[i].getWidth()), getCocosY(243 - i/4*44, mTeleBtnRegion[i].getHeight()));
			spr_telebtn[i].setVisible(false);
		}
		teleOn = false;
		
		//	텔레 재료갯수
		for(int i=0;i<7;i++){
			buyIngre_txt[i] = new ChangeableText(0, 0, mChgFont, "00");
			buyIngre_txt[i].setColor(1.0f, 1.0f, 1.0f);
			mEngine.getScene().getLayer(18).addEntity(buyIngre_txt[i]);
			// Counts follow the same 4-per-row grid but are placed in raw coordinates, 103 px
			// apart, not through getCocosX/getCocosY.
			buyIngre_txt[i].setPosition(i%4*103 + 106 - buyIngre_txt[i].getWidth()/2.0f, i/4*44 + 70 - buyIngre_txt[i].getHeight()/2.0f);
			buyIngre_txt[i].setVisible(false);
		}
		
		buyNow_txt = new ChangeableText(0, 0, mFont, "00");
		buyNow_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(18).addEntity(buyNow_txt);
		buyNow_txt.setPosition(100.0f - buyNow_txt.getWidth()/2.0f, 167.0f - buyNow_txt.getHeight()/2.0f);
		buyNow_txt.setVisible(false);
		
		buyTotal_txt = new ChangeableText(0, 0, mFont, "00 / 00");
		buyTotal_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(18).addEntity(buyTotal_txt);
		buyTotal_txt.setPosition(388.0f - buyTotal_txt.getWidth()/2.0f, 124.0f - buyTotal_txt.getHeight()/2.0f);
		buyTotal_txt.setVisible(false);
		
		//-------------------------------------- 상태 표시
		record.earnMoney = 0;
		
		// The tutorial turn lasts 40 seconds, a normal turn 120.
		if(tutorOn) playTimer = 40;
		else playTimer = 120;
		
		// Capacity is 4 characters, but the text is set to "0" before it is centred. The position
		// is fixed from that width and does not move when the text changes.
		earn_txt = new ChangeableText(0, 0, mChgFont, "0000");
		earn_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(11).addEntity(earn_txt);
		earn_txt.setText("0");
		earn_txt.setPosition(451.0f - earn_txt.getWidth()/2.0f, 77.0f - earn_txt.getHeight()/2.0f);
		
		String temps = "" + record.turn;
		// This text is sized from the current turn number, so its capacity is that many digits.
		// Turn 9 gives room for one digit only.
		turn_txt = new ChangeableText(0, 0, mChgFont, temps);
		turn_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(11).addEntity(turn_txt);
		turn_txt.setPosition(440.0f - turn_txt.getWidth()/2.0f, 25.0f - turn_txt.getHeight()/2.0f);
		
		timer_txt = new ChangeableText(0, 0, mChgFont, "2:00");
		timer_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(11).addEntity(timer_txt);
		timer_txt.setPosition(451.0f - timer_txt.getWidth()/2.0f, 51.0f - timer_txt.getHeight()/2.0f);
		// Seconds are not zero-padded: 120 shows "2:0" and 40 shows "0:40". The result must fit
		// the 4 characters set by "2:00".
		temps = playTimer/60 + ":" + playTimer%60;
		timer_txt.setText(temps);
		
		temps = "" + record.goal;
		goal_txt = new ChangeableText(0, 0, mChgFont, temps);
		goal_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(11).addEntity(goal_txt);
		goal_txt.setPosition(451.0f - goal_txt.getWidth()/2.0f, 103.0f - goal_txt.getHeight()/2.0f);
		
		vos_txt = new ChangeableText(0, 0, mChgFont, "000/000");
		vos_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(11).addEntity(vos_txt);
		vos_txt.setScaleX(0.7f);
		vos_txt.setPosition(451.0f - vos_txt.getWidth()/2.0f, 130.0f - vos_txt.getHeight()/2.0f);
		temps = record.vos + "/" + record.max_vos;
		vos_txt.setText(temps);
		
		//-------------------------------------- 메뉴판
		for(int i=0;i<4;i++){
			spr_menupan[i] = new Sprite(0, 0, mMenupanRegion[i]);
			mEngine.getScene().getLayer(12).addEntity(spr_menupan[i]);
			spr_menupan[i].setPosition(getCocosX(240, mMenupanRegion[i].getWidth()), getCocosY(160, mMenupanRegion[i].getHeight()));
			spr_menupan[i].setVisible(false);
		}
		
		spr_menuarrow[0] = new Sprite(0, 0, mMenuArrowRegion[0]);
		mEngine.getScene().getLayer(13).addEntity(spr_menuarrow[0]);
		spr_menuarrow[0].setPosition(getCocosX(107, mMenuArrowRegion[0].getWidth()), getCocosY(273, mMenuArrowRegion[0].getHeight()));
		spr_menuarrow[0].setVisible(false);
		
		spr_menuarrow[1] = new Sprite(0, 0, mMenuArrowRegion[1]);
		mEngine.getScene().getLayer(13).addEntity(spr_menuarrow[1]);
		spr_menuarrow[1].setPosition(getCocosX(373, mMenuArrowRegion[1].getWidth()), getCocosY(273, mMenuArrowRegion[1].getHeight()));
		spr_menuarrow[1].setVisible(false);
		
		menupanpage = 0;
		comboCount = 0;
		
		//-------------------------------------- 결과
		spr_result = new Sprite(0, 0, mResultRegion);
		mEngine.getScene().getLayer(14).addEntity(spr_result);
		spr_result.setPosition(getCocosX(285, mResultRegion.getWidth()), getCocosY(160, mResultRegion.getHeight()));
		spr_result.setVisible(false);
		
		spr_resft[0] = new Sprite(0, 0, mResftRegion[0]);
		mEngine.getScene().getLayer(15).addEntity(spr_resft[0]);
		spr_resft[0].setPosition(getCocosX(285, mResftRegion[0].getWidth()), getCocosY(88, mResftRegion[0].getHeight()));
		spr_resft[0].setVisible(false);
		
		spr_resft[1] = new Sprite(0, 0, mResftRegion[1]);
		mEngine.getScene().getLayer(15).addEntity(spr_resft[1]);
		spr_resft[1].setPosition(getCocosX(285, mResftRegion[1].getWidth()), getCocosY(88, mResftRegion[1].getHeight()));
		spr_resft[1].setVisible(false);
		
		spr_resgirl[0] = new Sprite(0, 0, mResgirlRegion[0]);
		mEngine.getScene().getLayer(15).addEntity(spr_resgirl[0]);
		spr_resgirl[0].setPosition(getCocosX(123, mResgirlRegion[0].getWidth()), getCocosY(148, mResgirlRegion[0].getHeight()));
		spr_resgirl[0].setVisible(false);
		
		spr_resgirl[1] = new Sprite(0, 0, mResgirlRegion[1]);
		mEngine.getScene().getLayer(15).addEntity(spr_resgirl[1]);
		spr_resgirl[1].setPosition(getCocosX(123, mResgirlRegion[1].getWidth()), getCocosY(148, mResgirlRegion[1].getHeight()));
		spr_resgirl[1].setVisible(false);
		
		resmoney_txt = new ChangeableText(0, 0, mFont, "0000");
		resmoney_txt.setColor(0.0f, 0.0f, 0.0f);
		mEngine.getScene().getLayer(15).addEntity(resmoney_txt);
		resmoney_txt.setPosition(317.0f - resmoney_txt.getWidth()/2.0f, 124.0f - resmoney_txt.getHeight()/2.0f);
		resmoney_txt.setVisible(false);
		
		//-------------------------------------- 술
		sakeDragOn = false;
		// The sake sprite and its timer are set up only when upgrade 8 is open. Code that touches
		// spr_sake needs the same condition.
		if(record.upgradeOpen[8]){
			sakeTimer = 150;
			spr_sake = new Sprite(0, 0, mSakeRegion);
			mEngine.getScene().getLayer(10).addEntity(spr_sake);
			spr_sake.setPosition(getCocosX(450, mSakeRegion.getWidth()), getCocosY(157, mSakeRegion.getHeight()));
			spr_sake.setVisible(false);
		}
		
		//-------------------------------------- 펑펑
		for(int i=0;i<5;i++){
			fungeffect[i].on = false;
			for(int k=0;k<8;k++){
				fungeffect[i].spr_eff[k] = new Sprite(0, 0, mFungEffectRegion[k]);
				mEngine.getScene().getLayer(11).addEntity(fungeffect[i].spr_eff[k]);
				fungeffect[i].spr_eff[k].setVisible(false);
			}
		}
		
		//-------------------------------------- 술 이펙트
		for(int i=0;i<2;i++){
			sakeeffect[i].on = false;
			for(int k=0;k<9;k++){
				sakeeffect[i].spr_eff[k] = new Sprite(0, 0, mSakeEffectRegion[k]);
				mEngine.getScene().getLayer(11).addEntity(sakeeffect[i].spr_eff[k]);
				sakeeffect[i].spr_eff[k].setVisible(false);
			}
		}
		
		//-------------------------------------- 게임오버
		spr_gameover = new Sprite(0, 0, mGameoverRegion);
		mEngine.getScene().getLayer(20).addEntity(spr_gameover);
		spr_gameover.setPosition(getCocosX(240, mGameoverRegion.getWidth()), getCocosY(160, mGameoverRegion.getHeight()));
		spr_gameover.setVisible(false);
		
		gameOver = false;
		gameClear = false;
		
		//-------------------------------------- 튜토리얼
		if(tutorOn){
			for(int i=0;i<13;i++){
				spr_tutor_txt[i] = new Sprite(0, 0, mTutorTxtRegion[i]);
				mEngine.getScene().getLayer(16).addEntity(spr_tutor_txt[i]);
				spr_tutor_txt[i].setVisible(false);
			}
			
			spr_tutor_circle = new Sprite(0, 0, mTutorCircleRegion);
			mEngine.getScene().getLayer(16).addEntity(spr_tutor_circle);
			spr_tutor_circle.setVisible(false);
			
			spr_tutor_arrow = new Sprite(0, 0, mTutorArrowRegion);
			mEngine.getScene().getLayer(16).addEntity(spr_tutor_arrow);
			spr_tutor_arrow.setVisible(false);
		}
		
		//-------------------------------------- 멈춤
		pauseOn = false;
		
		spr_pause = new Sprite(461, 0, mPauseRegion);
		mEngine.getScene().getLayer(16).addEntity(spr_pause);
		spr_pause.setVisible(false);
		
		spr_pausetip = new Sprite(77, 76, mPauseTipRegion);
		mEngine.getScene().getLayer(16).addEntity(spr_pausetip);
		spr_pausetip.setVisible(false);
		
		//--------------------------------------
		howManyGuests = 0;
		// -1 is outside the rail indices 0..4.
		railselected = -1;
		railtouching = false;
		gameTimer = 0;
		gangDone = false;
		vampDone = false;
		combostimer = -1;
		
		// Music starts only after every sprite has been added.
		if(config.soundOn) mBGM.play();
		
		onLoadingRes = false;
	}
	
}
