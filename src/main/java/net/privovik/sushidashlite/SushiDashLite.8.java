package net.privovik.sushidashlite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class SushiDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {
	
	int GameNextLayer;
	private boolean GameplayStepReturn;
	ChangeableText buyNow_txt;
	ChangeableText buyTotal_txt;
	boolean gameClear;
	int gameClearTimer;
	boolean gameOver;
	int gameOverTimer;
	private Music mBGM;
	private Music mBGMCombo;
	private Music mBtn1;
	private Music mMenupan;
	private Music mMoveingre;
	private TextureRegion mRailselRegion;
	private Music mTeleon;
	private TextureRegion mTutorCircleRegion;
	boolean menupanOn;
	int menupanpage;
	boolean pauseOn;
	int playTimer;
	int railselected;
	int railtouchX;
	int railtouchY;
	boolean railtouching;
	boolean sakeDragOn;
	int sakeTimer;
	int sakeX;
	int sakeY;
	Sprite spr_pause;
	Sprite spr_pausetip;
	private Sprite spr_railsel;
	private Sprite spr_teleframe;
	Sprite spr_tutor_circle;
	int teleBuyMax;
	int teleBuyTotal;
	boolean teleOn;
	int teleSel;
	boolean tutorOn;
	boolean tutorPause;
	int tutorTurn;
	private TextureRegion[] mTutorTxtRegion;
	RecordData record;
	ConfigData config;
	String recFile;
	private int pausebgm;
	private Sprite[] spr_telebtn;
	RailInfo[] rail;
	int[] teleBuyIngre;
	ChangeableText[] buyIngre_txt;
	Sprite[] spr_menupan;
	Sprite[] spr_menuarrow;
	Sprite[] spr_tutor_txt;
	
	/**
	 * Routes one touch. Tutorial steps are checked first. Then exactly one of these handles it:
	 * game clear, game over, the open menu, the open teleport popup, or normal play.
	 */
	public void ccTouchesBegan(float X, float Y)
	{
		CGPoint location = new CGPoint();
		location.x = X;
		location.y = Y;
		
		// 튜토리얼 처리	
		if(tutorOn)
		{
			// 주문 받고나서
			if(tutorTurn==2)
			{
				spr_tutor_txt[0].setVisible(false);
				spr_tutor_txt[1].setVisible(true);
				spr_tutor_txt[1].setPosition(getCocosX(310, mTutorTxtRegion[1].getWidth()), getCocosY(146, mTutorTxtRegion[1].getHeight()));
				spr_tutor_circle.setPosition(getCocosX(450, mTutorCircleRegion.getWidth()), getCocosY(95, mTutorCircleRegion.getHeight()));
				tutorPause = true;
				tutorTurn = 3;
			}
			
			// 메뉴판 보고 (화면의 터치가 끝난 다음)
			if(tutorTurn==5) {
				spr_tutor_txt[4].setVisible(false);
				spr_tutor_txt[5].setVisible(true);
				spr_tutor_txt[5].setPosition(getCocosX(326, mTutorTxtRegion[5].getWidth()), getCocosY(73, mTutorTxtRegion[5].getHeight()));
				spr_tutor_circle.setPosition(getCocosX(246, mTutorCircleRegion.getWidth()), getCocosY(125, mTutorCircleRegion.getHeight()));
				tutorTurn = 6;
				return;
			}
			
			// 텔레포트 구매 끝나고 (그 외에 클릭 제한)
			if(tutorTurn==15)
			{
				spr_tutor_txt[12].setVisible(false);
				tutorPause = false;
				tutorOn = false;  
				playTimer = 5;
				guestComes();
				
				return;
			}
		}
		
		// 게임 클리어
		if(gameClear) {
			// Touches are ignored until the clear timer runs out. The turn count is saved before
			// leaving for layer 3, so it is stored only once per clear.
			if(gameClearTimer<=0) {
                record.turn++;
                record.save(recFile);

				GameNextLayer = 3;
				GameplayStepReturn = false;			
			}
		
		} else if(gameOver) {
			// Game over waits for its timer in the same way, then sets layer 1.
			if(gameOverTimer<=0) {
				GameNextLayer = 1;
				GameplayStepReturn = false;
			}
	
		// 메뉴판
		} else if(menupanOn) {
			// The "yes" area closes the menu. The previous/next checks below still run for this
			// touch, but their areas do not overlap it.
			if(location.x>256 && location.x<365 && location.y>45 && location.y<100) {
				// 예	
				if(config.soundOn) mBtn1.play();
				
				
				menupanOn = false;
				spr_menupan[menupanpage].setVisible(false);
				spr_menuarrow[0].setVisible(false);
				spr_menuarrow[1].setVisible(false);
				
				// 튜토리얼 처리
				if(tutorOn)
				{
					if(tutorTurn==4)
					{
						tutorTurn = 5;
						spr_tutor_txt[2].setVisible(false);
						spr_tutor_txt[3].setVisible(false);
						spr_tutor_txt[4].setVisible(true);
						spr_tutor_txt[4].setPosition(getCocosX(263, mTutorTxtRegion[4].getWidth()), getCocosY(73, mTutorTxtRegion[4].getHeight()));
						spr_tutor_circle.setPosition(getCocosX(246, mTutorCircleRegion.getWidth()), getCocosY(173, mTutorCircleRegion.getHeight()));
					}
				}
			}
			if(location.x>70 && location.x<145 && location.y>233 && location.y<310) {
				// 이전
				if(config.soundOn) mBtn1.play();
				
				spr_menupan[menupanpage].setVisible(false);
				// The number of menu pages depends on unlocks: upgradeOpen[11] gives pages 0-3,
				// [5] gives 0-2, [1] gives 0-1, otherwise only page 0. With only [1] open,
				// "previous" from page 0 goes to -1 and wraps to 1.
				if(record.upgradeOpen[11])  { menupanpage--; if(menupanpage<0) menupanpage = 3; }
				else if(record.upgradeOpen[5]) { menupanpage--; if(menupanpage<0) menupanpage = 2; }
				else if(record.upgradeOpen[1]) { menupanpage--; if(menupanpage<0) menupanpage = 1; }
				else menupanpage = 0;
				spr_menupan[menupanpage].setVisible(true);
				
			} else if(location.x>334 && location.x<412 && location.y>233 && location.y<310) {
				// 다음
				if(config.soundOn) mBtn1.play();
				
				spr_menupan[menupanpage].setVisible(false);
				// Same page limits as "previous", wrapping forward. With [5] open, page 2 moves to
				// 3 and wraps to 0.
				if(record.upgradeOpen[11])  {  menupanpage++; if(menupanpage>3) menupanpage = 0; }
				else if(record.upgradeOpen[5]) { menupanpage++; if(menupanpage>2) menupanpage = 0; }
				else if(record.upgradeOpen[1]) { menupanpage++; if(menupanpage>1) menupanpage = 0; }
				else menupanpage = 0;
				spr_menupan[menupanpage].setVisible(true);
				
			}			
			
		// 텔레포트
		} else if(teleOn) {
			if(location.x>334 && location.x<443 && location.y>125 && location.y<174) {	
				// 취소
				if(tutorOn) return;
				
				if(config.soundOn) mBtn1.play();
				
				teleOn = false;
				teleOn = false;
				spr_teleframe.setVisible(false);
				for(int i=0; i<7; i++) { spr_telebtn[i].setVisible(false); buyIngre_txt[i].setVisible(false); } 
				buyNow_txt.setVisible(false);
				buyTotal_txt.setVisible(false);				
				
			} else if(location.x>334 && location.x<443 && location.y>75 && location.y<125) {
				// 구매하기
				if(config.soundOn) mBtn1.play();
				
				if(teleBuyTotal>0)
				{
					// Each purchased unit places one ingredient on a random rail. For example,
					// teleBuyIngre[3] = 2 calls addIngreToRandomRail(3) twice.
					for(int i=0; i<7; i++) if(teleBuyIngre[i]>0) { for(int j=0; j<teleBuyIngre[i]; j++) addIngreToRandomRail(i); }					
				}
				
				teleOn = false;
				teleOn = false;
				spr_teleframe.setVisible(false);
				for(int i=0; i<7; i++) { spr_telebtn[i].setVisible(false); buyIngre_txt[i].setVisible(false); } 
				buyNow_txt.setVisible(false);
				buyTotal_txt.setVisible(false);
				
				// 튜토리얼 처리
				if(tutorOn)
				{
					if(tutorTurn==14)
					{
						tutorTurn = 15;
						spr_tutor_txt[11].setVisible(false);
						spr_tutor_circle.setVisible(false);
						spr_tutor_txt[12].setVisible(true);
						spr_tutor_txt[12].setPosition(getCocosX(240, mTutorTxtRegion[12].getWidth()), getCocosY(160, mTutorTxtRegion[12].getHeight()));
						tutorPause = true;
					}
				}
				
								
			// 버튼
			} else if(location.x>34 && location.x<100 && location.y>80 && location.y<137) {
				// 이전
				if(config.soundOn) mBtn1.play();
				spr_telebtn[teleSel].setVisible(false);
				teleSel--;
				// teleSel cycles through 0..6 in both directions.
				if(teleSel<0) teleSel = 6;
				spr_telebtn[teleSel].setVisible(true);
				buyNow_txt.setText(teleBuyIngre[teleSel]+ "");
			} else if(location.x>100 && location.x<166 && location.y>80 && location.y<137) {
				// 다음
				if(config.soundOn) mBtn1.play();
				spr_telebtn[teleSel].setVisible(false);
				teleSel++;
				if(teleSel>=7) teleSel = 0;
				spr_telebtn[teleSel].setVisible(true);
				buyNow_txt.setText(teleBuyIngre[teleSel]+ "");				
			// +1 + 5
			} else if(location.x>180 && location.x<250 && location.y>123 && location.y<169) {
				// 수량 +1
				if(config.soundOn) mBtn1.play();
				// +1 keeps teleBuyTotal at or below teleBuyMax.
				if(teleBuyTotal<teleBuyMax) {
					teleBuyIngre[teleSel]++;
					teleBuyTotal++;
					buyNow_txt.setText(teleBuyIngre[teleSel]+ "");
					buyIngre_txt[teleSel].setText(teleBuyIngre[teleSel]+ "");
					buyTotal_txt.setText(teleBuyTotal+" / "+teleBuyMax);
				}
			} else if(location.x>180 && location.x<250 && location.y>80 && location.y<123) {
				// 수량 +5
				if(config.soundOn) mBtn1.play();
				// +5 is accepted only while the total is below max minus 5, so the total after
				// adding is at most max minus 1. With max 20, a total of 14 becomes 19, and a
				// total of 15 is refused.
				if(teleBuyTotal<(teleBuyMax-5)) {
					teleBuyIngre[teleSel]=teleBuyIngre[teleSel] + 5;
					teleBuyTotal=teleBuyTotal + 5;
					buyNow_txt.setText(teleBuyIngre[teleSel]+ "");
					buyIngre_txt[teleSel].setText(teleBuyIngre[teleSel]+ "");
					buyTotal_txt.setText(teleBuyTotal+" / "+teleBuyMax);
				}				
			} else if(location.x>250 && location.x<323 && location.y>85 && location.y<162) {
				// 재설정
				if(config.soundOn) mBtn1.play();
				// Subtract this ingredient's count before zeroing it, so teleBuyTotal stays equal
				// to the sum of teleBuyIngre.
				teleBuyTotal -= teleBuyIngre[teleSel];
				teleBuyIngre[teleSel] = 0;
				buyNow_txt.setText(teleBuyIngre[teleSel]+ "");
				buyIngre_txt[teleSel].setText(teleBuyIngre[teleSel]+ "");
				buyTotal_txt.setText(teleBuyTotal+" / "+teleBuyMax);
			} 
					
		} else {
			// 게임 중 클릭
			// 일시 정지
			if(pauseOn) {
				// The pause toggle area is x > 450, y > 290.
				if(location.x>450 && location.y>290) {
					pauseOn = false;
					spr_pause.setVisible(false);
					spr_pausetip.setVisible(false);		
					
					if(config.soundOn) {
						if(pausebgm==1) mBGM.play();
						if(pausebgm==2) mBGMCombo.play();																
					}
					
				}
			} else {
				// Pausing does not return, so the same touch still goes on to the rail and button
				// checks below.
				if(location.x>450 && location.y>290) {
					pauseOn = true;
					spr_pause.setVisible(true);
					spr_pausetip.setVisible(true);
					
					// pausebgm records which track was paused: 0 for none, 1 for mBGM, 2 for
					// mBGMCombo. Resuming plays only the recorded track, and only if sound is on.
					pausebgm = 0;
					if(config.soundOn) {
						if(mBGM.isPlaying()) { mBGM.pause(); pausebgm = 1; }
						if(mBGMCombo.isPlaying()) { mBGMCombo.pause(); pausebgm = 2; }
					}
				}

				// 레일 터치 or 조리하기
				for(int i=0; i<5; i++)
				{	
					if(rail[i].on)
					{
						// 레일 터치
						if(location.x > (rail[i].x-30) && location.x < (rail[i].x+30) && location.y > (rail[i].y-60) && location.y < (rail[i].y+60) && rail[i].on && rail[i].state==1) {
							
							// 튜토리얼 처리
							if(tutorOn)
							{
								if(tutorTurn==6)
								{
									// 레일 선택 (3번 레일만)
									if(railselected==-1 && i==2)
									{
										if(config.soundOn) mBtn1.play();
										railselected = i;
										spr_railsel.setVisible(true);
										spr_railsel.setPosition(getCocosX(rail[i].x, mRailselRegion.getWidth()), getCocosY(rail[i].y, mRailselRegion.getHeight()));
										railtouching = true;
										railtouchY = (int) location.y;
										railtouchX = (int) location.x;	
				
										tutorTurn = 7;
										spr_tutor_txt[5].setVisible(false);
										spr_tutor_txt[6].setVisible(true);
										spr_tutor_txt[6].setPosition(getCocosX(191, mTutorTxtRegion[6].getWidth()), getCocosY(48, mTutorTxtRegion[6].getHeight()));
										spr_tutor_circle.setPosition(getCocosX(35, mTutorCircleRegion.getWidth()), getCocosY(125, mTutorCircleRegion.getHeight()));									
									}
								}
								else if(tutorTurn==7)
								{
									// 선택된 레일에서 이동 (3번 레일에서 1번 레일로)
									if(i==0)
									{
										// 이동
										if(rail[railselected].ingre_count>0 && rail[i].ingre_count<6) {
											if(config.soundOn) mMoveingre.play();									
											rail[railselected].state = 2;
											rail[railselected].timer = 10;
											rail[railselected].dest = i;
											rail[i].state = 3;
										}
										// 해제
										railselected = -1;
										spr_railsel.setVisible(false);
										railtouching = false;
										
										tutorTurn = 8;
										spr_tutor_txt[6].setVisible(false);
										spr_tutor_circle.setVisible(false);		
										tutorPause = false;
									}
								}
								else if(tutorTurn==9)
								{
									// 레일 선택
									if(railselected==-1 && i==0) {
										if(config.soundOn) mBtn1.play();
										railselected = i;
										spr_railsel.setVisible(true);
										spr_railsel.setPosition(getCocosX(rail[i].x, mRailselRegion.getWidth()), getCocosY(rail[i].y, mRailselRegion.getHeight()));
										railtouching = true;
										railtouchY = (int) location.y;
										railtouchX = (int) location.x;				
									}
								}
								
							}
							else
							{
								if(railselected==-1) {

									// 레일 선택
									if(config.soundOn) mBtn1.play();
									railselected = i;
									spr_railsel.setVisible(true);
									spr_railsel.setPosition(getCocosX(rail[i].x, mRailselRegion.getWidth()), getCocosY(rail[i].y, mRailselRegion.getHeight()));
									railtouching = true;
									railtouchY = (int) location.y;
									railtouchX = (int) location.x;
								} else {		
									// Touching the selected rail again deselects it. Touching a
									// different rail tries a move.
									if(railselected==i) {
										// 선택된 레일을 다시 터치하면 선택 해제
										if(config.soundOn) mBtn1.play();
										railselected = -1;
										spr_railsel.setVisible(false);
										railtouching = false;
									} else {
										// 이동
										if(rail[railselected].ingre_count>0 && rail[i].ingre_count<6) {
											if(config.soundOn) mMoveingre.play();									
											rail[railselected].state = 2;
											rail[railselected].timer = 10;
											rail[railselected].dest = i;
											rail[i].state = 3;
										}
										// 해제
										railselected = -1;
										spr_railsel.setVisible(false);
										railtouching = false;
									}
								}
							}
						
						}	
						
						// 요리하기
						if(location.x > (rail[i].x-30) && location.x < (rail[i].x+30) && location.y > 0 && location.y < 60) {
							
							// 튜토리얼인 경우
							if(tutorOn)
							{
								if(tutorTurn==11)
								{
									if(i==0 && rail[i].readycook_count>0 && rail[i].cookedDish==0 && rail[i].guestIn && !rail[i].cookingOn) {
										if(config.soundOn) mMoveingre.play();
										rail[i].cookingOn = true;
										rail[i].cookingTimer = 0;
										for(int j=0; j<7; j++) { rail[i].spr_ingreS[0][j].setVisible(false);
										rail[i].spr_ingreS[1][j].setVisible(false); rail[i].spr_ingreS[2][j].setVisible(false); }
										rail[i].spr_ingreSbap.setVisible(false);	
										
										tutorTurn = 12;
										spr_tutor_circle.setVisible(false);
										spr_tutor_txt[8].setVisible(false);
										spr_tutor_txt[9].setVisible(true);
										spr_tutor_txt[9].setPosition(getCocosX(201, mTutorTxtRegion[9].getWidth()), getCocosY(196, mTutorTxtRegion[9].getHeight()));
										tutorPause = false;
										
									}
								}
							}
							else
							{
								// 선택레일이 있고 선택레일에서 클릭시
								if(railselected != -1 && railselected==i) {
									// Touching the strip of the selected rail adds rice (state 4
									// for 5 ticks). This needs ingredients present, fewer than 3
									// ready to cook, no finished dish, a guest, and no cooking in
									// progress.
									if(railselected==i && rail[railselected].on && rail[railselected].state==1 && rail[railselected].ingre_count>0 && rail[railselected].readycook_count<3 && rail[railselected].cookedDish==0 && rail[railselected].guestIn && !rail[railselected].cookingOn) {
										// 밥 넣기
										if(config.soundOn) mMoveingre.play();
										rail[railselected].state = 4;
										rail[railselected].timer = 5;
										railselected = -1;
										spr_railsel.setVisible(false);	
									}
								} else {
									// 해당레일에 요리가 준비 되어있으면
									if(rail[i].readycook_count>0 && rail[i].cookedDish==0 && rail[i].guestIn && !rail[i].cookingOn && rail[i].state != 4) {
										// 요리하기
										if(config.soundOn) mMoveingre.play();
										rail[i].cookingOn = true;
										rail[i].cookingTimer = 0;
										// Hides all three rows of 7 small ingredient sprites plus
										// the rice sprite while cooking.
										for(int j=0; j<7; j++) { rail[i].spr_ingreS[0][j].setVisible(false);
										rail[i].spr_ingreS[1][j].setVisible(false); rail[i].spr_ingreS[2][j].setVisible(false); }
										rail[i].spr_ingreSbap.setVisible(false);								
									}
								}
							}
							
						
						}				
					}
					
				}
				
				// 텔레포트 구매
				if(location.x>424 && location.y<56) {
					
					// 튜토리얼 처리
					if(tutorOn)
					{
						// The popup opens only when it is not already open and checkNotMove()
						// passes. Counts are reset and the max is fetched again on every opening.
						if(tutorTurn==13 && !teleOn  && checkNotMove())
						{
							if(config.soundOn) mTeleon.play();
							teleOn = true;
							spr_teleframe.setVisible(true);
							spr_telebtn[0].setVisible(true);
							teleSel = 0;
							teleBuyTotal = 0;
							
							teleBuyIngre[0] = 0;
							teleBuyIngre[1] = 0;
							teleBuyIngre[2] = 0;
							teleBuyIngre[3] = 0;
							teleBuyIngre[4] = 0;
							teleBuyIngre[5] = 0;
							teleBuyIngre[6] = 0;
							
							teleBuyMax = getTeleMax(); 
							for(int i=0; i<7; i++) { buyIngre_txt[i].setVisible(true); buyIngre_txt[i].setText("0"); }
							buyNow_txt.setVisible(true);
							buyNow_txt.setText("0");
							buyTotal_txt.setVisible(true);
							buyTotal_txt.setText(teleBuyTotal+" / "+teleBuyMax);							

							tutorTurn = 14;
							spr_tutor_txt[10].setVisible(false);
							spr_tutor_txt[11].setVisible(true);
							spr_tutor_txt[11].setPosition(getCocosX(245, mTutorTxtRegion[11].getWidth()), getCocosY(148, mTutorTxtRegion[11].getHeight()));
							spr_tutor_circle.setPosition(getCocosX(389, mTutorCircleRegion.getWidth()), getCocosY(100, mTutorCircleRegion.getHeight()));						
						}
					}
					else
					{
						if(!teleOn && checkNotMove())
						{
							// 팝업
							if(config.soundOn) mTeleon.play();
							teleOn = true;
							spr_teleframe.setVisible(true);
							spr_telebtn[0].setVisible(true);
							teleSel = 0;
							teleBuyTotal = 0;
							
							teleBuyIngre[0] = 0;
							teleBuyIngre[1] = 0;
							teleBuyIngre[2] = 0;
							teleBuyIngre[3] = 0;
							teleBuyIngre[4] = 0;
							teleBuyIngre[5] = 0;
							teleBuyIngre[6] = 0;
							
							teleBuyMax = getTeleMax(); 
							for(int i=0; i<7; i++) { buyIngre_txt[i].setVisible(true); buyIngre_txt[i].setText("0"); }
							buyNow_txt.setVisible(true);
							buyNow_txt.setText("0");
							buyTotal_txt.setVisible(true);
							buyTotal_txt.setText(teleBuyTotal+" / "+teleBuyMax);					
						}
					}
				}
				
				// 메뉴판
				if(location.x>424 && location.y>56 && location.y<131) {
					// The same button opens or closes the menu. It keeps the current page between
					// openings.
					if(!menupanOn) {
						if(config.soundOn) mMenupan.play();
						menupanOn = true;
						spr_menupan[menupanpage].setVisible(true);
						// Arrows are shown only when more than one page exists (upgradeOpen[1]).
						if(record.upgradeOpen[1]) { spr_menuarrow[0].setVisible(true); spr_menuarrow[1].setVisible(true); }
						
						// 튜토리얼 처리
						if(tutorOn) {
							if(tutorTurn==3) {
								tutorTurn = 4;
								spr_tutor_txt[1].setVisible(false);
								spr_tutor_txt[2].setVisible(true);
								spr_tutor_txt[2].setPosition(getCocosX(312, mTutorTxtRegion[2].getWidth()), getCocosY(176, mTutorTxtRegion[2].getHeight()));
								spr_tutor_txt[3].setVisible(true);
								spr_tutor_txt[3].setPosition(getCocosX(312, mTutorTxtRegion[3].getWidth()), getCocosY(108, mTutorTxtRegion[3].getHeight()));
								spr_tutor_circle.setPosition(getCocosX(191, mTutorCircleRegion.getWidth()), getCocosY(189, mTutorCircleRegion.getHeight()));								
							}
						}
						
					} else {
						// 닫기
						menupanOn = false;
						spr_menupan[menupanpage].setVisible(false);		
						spr_menuarrow[0].setVisible(false);
						spr_menuarrow[1].setVisible(false);
					}
				}	
				
				// 사케 드래그 시작
				if(record.upgradeOpen[8] && sakeTimer==0) {
					if(location.x>423 && location.x<480 && location.y>137 && location.y<183) {
						sakeDragOn = true;
						sakeX = (int) location.x;
						// The drag point is kept 35 below the touch in y.
						sakeY = (int) location.y + 35;
					}
				}
			}
			
		}
		
	}
	
}
