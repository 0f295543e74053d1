package net.privovik.sushidashlite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class SushiDashLite extends LayoutGameActivity implements
		Scene.IOnSceneTouchListener, Constants {

	RecordData record;
	ConfigData config;

	private Music mBGM, mBGMCombo, mBGMCombos, mMissionsucc, mMissionfail,
			mIncome, mGuestout1, mGuestout2, mGuestangry1, mGuestangry2,
			mGuestpayout1, mGuestpayout2, mSushigood, mSushibad, mTimetick,
			mGameover;

	private TextureRegion[] mTutorTxtRegion;
	private TextureRegion mTutorArrowRegion;
	private TextureRegion mTutorCircleRegion;
	private TextureRegion mSakeRegion;

	private int gameTimer;
	int sakeTimer, combostimer;
	/**
	 * Drops by 1 every 30 ticks of gameTimer and is shown as m:ss.
	 */
	int playTimer; 
	int comboCount, sakeX, sakeY;

	private boolean GameplayStepReturn;

	ChangeableText timer_txt, earn_txt, resmoney_txt, vos_txt;
	Sprite spr_gameover;
	Sprite[] spr_resft; // result ft
	Sprite[] spr_resgirl; // result girl
	Sprite spr_result;
	Sprite spr_tutor_arrow, spr_tutor_circle;
	Sprite[] spr_tutor_txt;
	Sprite spr_sake;

	boolean gameOver, gameClear;
	int gameOverTimer, gameClearTimer;
	boolean teleOn, tutorOn, pauseOn, tutorPause, sakeDragOn, menupanOn;

	/**
	 * The step assumes 8 message slots, 5 rails, 5 money effects and 2 sake effects.
	 */
	Message_Info[] msgInfo;
	RailInfo[] rail;
	FungEffectInfo[] fungeffect;
	SakeEffectInfo[] sakeeffect;

	int tutorTurn;

	/**
	 * One game tick. Messages and effects animate even while paused. A tutorial pause, or a tele
	 * or menu panel during the tutorial, advances only gameTimer so the circle keeps blinking.
	 * Clear, game over and pause freeze everything else. GameplayStepReturn is returned unchanged
	 * on every path.
	 */
	public boolean GameplayStep() {

		// Message
		for (int i = 0; i < 8; i++) {
			// Messages rise 1 pixel per tick. mtext[0] is drawn 1 pixel down and right of
			// mtext[1], like a shadow.
			if (msgInfo[i].on) {
				msgInfo[i].y--;
				msgInfo[i].mtext[0].setPosition(msgInfo[i].x + 1,
						msgInfo[i].y + 1);
				msgInfo[i].mtext[1].setPosition(msgInfo[i].x, msgInfo[i].y);
				if (--msgInfo[i].timer <= 0) {
					msgInfo[i].on = false;
					msgInfo[i].mtext[0].setVisible(false);
					msgInfo[i].mtext[1].setVisible(false);
				}
			}
		}
		// ---------

		// Effect
		for (int i = 0; i < 5; i++) {
			if (fungeffect[i].on) {
				// stimer delays the start and is then held at 0, so every later tick advances.
				// Each sprite frame shows for 3 ticks: timer/3 picks frame 0 to 7 for timer 0 to
				// 23, and all 8 frames are hidden after that.
				if (--fungeffect[i].stimer <= 0) {
					fungeffect[i].stimer = 0;
					if (fungeffect[i].timer > 2)
						fungeffect[i].spr_eff[fungeffect[i].timer / 3 - 1]
								.setVisible(false);
					fungeffect[i].spr_eff[fungeffect[i].timer / 3]
							.setVisible(true);
					fungeffect[i].timer++;
					if (fungeffect[i].timer > 23) {
						fungeffect[i].on = false;
						for (int j = 0; j < 8; j++)
							fungeffect[i].spr_eff[j].setVisible(false);
					}
				}
			}
		}

		for (int i = 0; i < 2; i++) {
			if (sakeeffect[i].on) {
				// Same scheme as the money effect, but timer 0 to 26 covers frames 0 to 8, and all
				// 9 frames are hidden after that.
				if (--sakeeffect[i].stimer <= 0) {
					sakeeffect[i].stimer = 0;
					if (sakeeffect[i].timer > 2)
						sakeeffect[i].spr_eff[sakeeffect[i].timer / 3 - 1]
								.setVisible(false);
					sakeeffect[i].spr_eff[sakeeffect[i].timer / 3]
							.setVisible(true);
					sakeeffect[i].timer++;
					if (sakeeffect[i].timer > 26) {
						sakeeffect[i].on = false;
						for (int j = 0; j < 9; j++)
							sakeeffect[i].spr_eff[j].setVisible(false);
					}
				}
			}
		}
		// -------------

		// Tutorial
		if (tutorOn) {
			if (tutorTurn == 2 || tutorTurn == 3 || tutorTurn == 4
					|| tutorTurn == 5 || tutorTurn == 6 || tutorTurn == 7
					|| tutorTurn == 11 || tutorTurn == 13 || tutorTurn == 14) {
				// The circle blinks on for 10 ticks, then off for 10.
				if (gameTimer % 20 < 10)
					spr_tutor_circle.setVisible(true);
				else
					spr_tutor_circle.setVisible(false);
			}

			if (tutorPause) {
				gameTimer++;
				return GameplayStepReturn;
			}
		}
		// --------

		if (gameClear) {
			// These timers count down and stay at 0.
			if (--gameClearTimer <= 0) {
				gameClearTimer = 0;
			}
			return GameplayStepReturn;
		}
		if (gameOver) {
			if (--gameOverTimer <= 0) {
				gameOverTimer = 0;
			}
			return GameplayStepReturn;
		}

		if (teleOn || menupanOn) {
			if (tutorOn) {
				gameTimer++;
			}
			return GameplayStepReturn;
		}
		
		if (pauseOn) {
			return GameplayStepReturn;
		}

		int ry, aa;
		String temps;
		float tt;
		int lmm, ata;
		for (int i = 0; i < 5; i++) {
			if (!rail[i].on)
				continue;

			ry = rail[i].y + 53;

			// ingredient moving to another rail
			if (rail[i].state == 2) {
				// During state 2 the top ingredient slides to the destination rail over 10 ticks,
				// from its slot (ry - (ingre_count-1)*20) to the next free slot there (ry -
				// dest.ingre_count*20). With a source count of 3 and a destination count of 1 it
				// goes from ry-40 to ry-20 and sits at ry-30 when timer is 5. The x step is
				// integer-divided by 10 before multiplying, so it can stop short of the
				// destination x until the final placement.
				rail[i].spr_ingre[rail[i].ingre_count - 1][rail[i].ingre_type[rail[i].ingre_count - 1]]
						.setPosition(
								getCocosX(
										(rail[rail[i].dest].x - rail[i].x) / 10
												* (10 - rail[i].timer)
												+ rail[i].x, 30),
								getCocosY(
										(int) ((ry
												- rail[rail[i].dest].ingre_count
												* 20 - (ry
												- (rail[i].ingre_count - 1) * 20)) / 10.0f
												* (10 - rail[i].timer)
												+ ry - (rail[i].ingre_count - 1)
												* 20), 20));
				if (--rail[i].timer <= 0) {
					// The type is copied into the destination's next free index before either
					// count changes. The source sprite must be hidden while ingre_count-1 still
					// points at the moving ingredient.
					rail[rail[i].dest].ingre_type[rail[rail[i].dest].ingre_count] = rail[i].ingre_type[rail[i].ingre_count - 1];
					rail[i].state = 1;

					rail[i].spr_ingre[rail[i].ingre_count - 1][rail[i].ingre_type[rail[i].ingre_count - 1]]
							.setVisible(false);

					rail[i].ingre_count--;
					rail[rail[i].dest].state = 1;

					rail[rail[i].dest].spr_ingre[rail[rail[i].dest].ingre_count][rail[rail[i].dest].ingre_type[rail[rail[i].dest].ingre_count]]
							.setVisible(true);
					rail[rail[i].dest].spr_ingre[rail[rail[i].dest].ingre_count][rail[rail[i].dest].ingre_type[rail[rail[i].dest].ingre_count]]
							.setPosition(
									getCocosX(rail[rail[i].dest].x, 30),
									getCocosY(
											ry
													- rail[rail[i].dest].ingre_count
													* 20, 20));
					rail[rail[i].dest].ingre_count++;

					if (tutorOn) {
						if (tutorTurn == 8) {
							tutorTurn = 9;
							spr_tutor_txt[7].setVisible(true);
							spr_tutor_txt[7]
									.setPosition(
											getCocosX(
													210,
													mTutorTxtRegion[7]
															.getWidth()),
											getCocosY(
													79,
													mTutorTxtRegion[7]
															.getHeight()));
							spr_tutor_arrow.setVisible(true);
							spr_tutor_arrow
									.setPosition(
											getCocosX(
													35,
													mTutorArrowRegion
															.getWidth()),
											getCocosY(
													69,
													mTutorArrowRegion
															.getHeight()));
							tutorPause = true;
						}
					}
				}
			} else if (rail[i].state == 4) {
				// State 4 drops the top ingredient into the cooking area at y 49 over 5 ticks. It
				// then becomes the next readycook entry and leaves the stack.
				rail[i].spr_ingre[rail[i].ingre_count - 1][rail[i].ingre_type[rail[i].ingre_count - 1]]
						.setPosition(
								getCocosX(rail[i].x, 30),
								getCocosY(
										(int) ((49 - (ry - (rail[i].ingre_count - 1) * 20)) / 5.0f
												* (5 - rail[i].timer)
												+ ry
												- (rail[i].ingre_count - 1)
												* 20), 20));
				if (--rail[i].timer <= 0) {
					rail[i].readycook_ingre[rail[i].readycook_count] = rail[i].ingre_type[rail[i].ingre_count - 1];

					rail[i].spr_ingreS[rail[i].readycook_count][rail[i].readycook_ingre[rail[i].readycook_count]]
							.setVisible(true);
					rail[i].readycook_count++;

					rail[i].state = 1;
					rail[i].spr_ingre[rail[i].ingre_count - 1][rail[i].ingre_type[rail[i].ingre_count - 1]]
							.setVisible(false);
					rail[i].ingre_count--;
					
					if (tutorOn) {
						if (tutorTurn == 10) {
							tutorTurn = 11;
							spr_tutor_txt[8].setVisible(true);
							spr_tutor_txt[8]
									.setPosition(
											getCocosX(
													210,
													mTutorTxtRegion[8]
															.getWidth()),
											getCocosY(
													39,
													mTutorTxtRegion[8]
															.getHeight()));
							spr_tutor_circle
									.setPosition(
											getCocosX(
													35,
													mTutorCircleRegion
															.getWidth()),
											getCocosY(
													38,
													mTutorCircleRegion
															.getHeight()));
							tutorPause = true;
						}
					}
				}
			}

			// Cooking
			if (rail[i].cookingOn) {
				// Cooking length: 60 ticks by default, 30 with upgrade 0. The 15-tick value of
				// upgrade 14 applies only when upgrade 0 is not open.
				aa = 60;
				if (record.upgradeOpen[0]) {
					aa = 30;
				}else if (record.upgradeOpen[14]) {
					aa = 15;
				}

				// The roll steps through frames 0 to 5 in the first 5 ticks and holds frame 5 for
				// aa ticks. It then steps back to frame 0 in 2-tick steps. With aa=60 the dish is
				// finished on the 77th tick (cookingTimer 76).
				if (rail[i].cookingTimer < 5) {
					rail[i].spr_roll[rail[i].cookingTimer].setVisible(false);
					rail[i].spr_roll[rail[i].cookingTimer + 1]
							.setVisible(true);
				} else if (rail[i].cookingTimer > aa + 5
						&& rail[i].cookingTimer <= aa + 7) {
					rail[i].spr_roll[5].setVisible(false);
					rail[i].spr_roll[4].setVisible(true);
				} else if (rail[i].cookingTimer > aa + 7
						&& rail[i].cookingTimer <= aa + 9) {
					rail[i].spr_roll[4].setVisible(false);
					rail[i].spr_roll[3].setVisible(true);
				} else if (rail[i].cookingTimer > aa + 9
						&& rail[i].cookingTimer <= aa + 11) {
					rail[i].spr_roll[3].setVisible(false);
					rail[i].spr_roll[2].setVisible(true);
				} else if (rail[i].cookingTimer > aa + 11
						&& rail[i].cookingTimer <= aa + 13) {
					rail[i].spr_roll[2].setVisible(false);
					rail[i].spr_roll[1].setVisible(true);
				} else if (rail[i].cookingTimer > aa + 13
						&& rail[i].cookingTimer <= aa + 15) {
					rail[i].spr_roll[1].setVisible(false);
					rail[i].spr_roll[0].setVisible(true);
				}

				if (++rail[i].cookingTimer > aa + 15) {
					rail[i].cookingOn = false;

					rail[i].cookedDish = getCookResult(i);
					rail[i].readycook_count = 0; // 재료 다 사용.

					// A cookedDish of 0 means no dish was made. Other values are 1-based indexes
					// into spr_dish and spr_orderdish.
					if (rail[i].cookedDish != 0) {
						// 요리 완료 //손님에게 나갈 단계
						rail[i].spr_dish[rail[i].cookedDish - 1]
								.setVisible(true);
						rail[i].spr_dish[rail[i].cookedDish - 1].setPosition(
								getCocosX(rail[i].x, 45), getCocosY(213, 27));

						// 주문음식에서 제외
						rail[i].spr_orderdish[rail[i].guestOrder - 1]
								.setVisible(false);

						if (rail[i].guestType == 9) {
							rail[i].spr_blind.setVisible(false);
							rail[i].spr_orderdish[rail[i].guestOrder - 1]
									.setVisible(true);
						}

						// Combo counting happens only with upgrade 15. Guest type 5 counts any
						// dish as correct.
						if (record.upgradeOpen[15]) {
							if (rail[i].cookedDish != rail[i].guestOrder
									&& rail[i].guestType != 5) {
								// X
								comboCount = 0;
								if (config.soundOn) {
									// A combostimer of -1 stops the countdown near the end of the
									// step, which only runs while the value is above 0.
									combostimer = -1;
									if (mBGMCombo.isPlaying()) {
										mBGMCombo.pause();
										mBGMCombo.seekTo(0);
									}
									mBGM.play();
								}
							} else {
								// O
								comboCount++;
								if (comboCount >= 3) {
									setNewMessage(
											5,
											rail[i].x, rail[i].y,
											comboCount);
								}
								if (comboCount >= 10) {
									// The combo music switches only on exactly the 10th hit.
									// Setting combostimer to 30 starts mBGMCombo 30 ticks later.
									if (comboCount == 10 && config.soundOn) {
										if (mBGM.isPlaying())
											mBGM.pause();
										mBGMCombos.play();
										combostimer = 30;
									}

									rail[i].tipCount++;
									// Tips per rail are capped at 6 because only that many tip
									// sprites are shown.
									if (rail[i].tipCount > 6)
										rail[i].tipCount = 6;

									for (int j = 0; j < rail[i].tipCount; j++)
										rail[i].spr_tip[j].setVisible(true);
								}
							}
						}

						if (rail[i].cookedDish != rail[i].guestOrder
								&& rail[i].guestType != 5) {
							if (config.soundOn)
								mSushibad.play();
						} else {
							if (config.soundOn)
								mSushigood.play();
						}

						// 돈 날아가는 거 그려주고
						setFungEffect(rail[i].x, 208, 0);

						rail[i].guestState = 2;
						rail[i].guestActTimer = 0;
					
						if (tutorOn) {
							if (tutorTurn == 12) {
								tutorTurn = 13;
								spr_tutor_txt[9].setVisible(false);
								spr_tutor_txt[10].setVisible(true);
								spr_tutor_txt[10].setPosition(getCocosX(308, mTutorTxtRegion[10].getWidth()), getCocosY(60, mTutorTxtRegion[10].getHeight()));
								spr_tutor_circle.setPosition(getCocosX(452, mTutorCircleRegion.getWidth()), getCocosY(27, mTutorCircleRegion.getHeight()));
							}
						}
					} else {
						if (config.soundOn)
							mSushibad.play();

						// A failed dish resets the combo whether or not upgrade 15 is open, and
						// costs 1 vos.
						comboCount = 0;
						if (config.soundOn) {
							mSushibad.play();

							combostimer = -1;
							if (mBGMCombo.isPlaying()) {
								mBGMCombo.pause();
								mBGMCombo.seekTo(0);
							}
							mBGM.play();
						}

						record.vos--;

						setNewMessage(3, rail[i].x, 251, 1);
						if (record.vos <= 0) {
							record.vos = 0;
							if (config.soundOn) {
								if (mBGM.isPlaying()) {
									mBGM.pause();
									mBGM.seekTo(0);
								}
								mGameover.play();
							}
							gameOver = true;
							gameOverTimer = 30;
							spr_gameover.setVisible(true);
						}

						temps = record.vos + "/" + record.max_vos;
						vos_txt.setText(temps);
					}

					rail[i].spr_ingreSbap.setVisible(true);
				}
			}// Cooking--

			// Guest
			if (rail[i].guestIn) {
				tt = rail[i].guestTimer / (float) rail[i].guestTimerMax;
				rail[i].spr_gauge[1].setScaleY(tt);

				// Types 6 and 8 never lose patience here, so they never time out in this step.
				// Every 90 ticks, type 6 takes 1 money and type 8 takes 1 vos, but type 8 never
				// drains vos below 1.
				if (rail[i].guestType == 6) {
					if (gameTimer % 90 == 89) {
						lmm = 1;
						record.earnMoney -= lmm;

						temps = record.earnMoney + "";
						earn_txt.setText(temps);
						setNewMessage(2, rail[i].x, 251, lmm);
					}
				} else if (rail[i].guestType == 8) {
					if (gameTimer % 90 == 89) {
						if (record.vos > 1) {
							record.vos--;

							temps = record.vos + "/" + record.max_vos;
							vos_txt.setText(temps);
							setNewMessage(3, rail[i].x, 251, 1);
						}
					}
				} else {
					// Patience runs down only while the guest is not eating and nothing is cooking
					// on the rail.
					if (rail[i].guestState != 2
							&& !rail[i].cookingOn) {
						// This is an equality test, so the angry face and sound fire once, when
						// patience passes exactly one third of max.
						if (rail[i].guestTimer == rail[i].guestTimerMax / 3) {
							if (RAND(2) == 0) {
								if (config.soundOn)
									mGuestangry1.play();
							} else {
								if (config.soundOn)
									mGuestangry2.play();
							}
							rail[i].spr_guest[rail[i].guestType][0]
									.setVisible(false);
							rail[i].spr_guest[rail[i].guestType][2]
									.setVisible(true);
						}

						if (--rail[i].guestTimer <= 0) {
							rail[i].guestTimer = 0;

							// A timeout costs 10 vos for every type except 9.
							if (rail[i].guestType != 9) {
								record.vos -= 10;
								setNewMessage(3, rail[i].x, 251, 10);
							}
							if (record.vos <= 0) {
								record.vos = 0;
								if (config.soundOn) {
									if (mBGM.isPlaying()) {
										mBGM.pause();
										mBGM.seekTo(0);
									}
									if (mBGMCombo.isPlaying()) {
										mBGMCombo.pause();
										mBGMCombo.seekTo(0);
									}
									mGameover.play();
								}
								gameOver = true;
								gameOverTimer = 30;
								spr_gameover.setVisible(true);
							}

							guestOut(i);

							if (RAND(2) == 0) {
								if (config.soundOn)
									mGuestout1.play();
							} else {
								if (config.soundOn)
									mGuestout2.play();
							}

							temps = record.vos + "/" + record.max_vos;
							vos_txt.setText(temps);
						}
					}
				}

				if (rail[i].guestState == 2) {
					ata = 3;
					// The eating animation shows each frame for ata (3) ticks, through 19 steps.
					// At step 19 it goes back to the angry or normal face, depending on the
					// patience left.
					if (rail[i].guestActTimer / ata == 0) {
						rail[i].spr_guest[rail[i].guestType][0].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][3].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 1) {
						rail[i].spr_guest[rail[i].guestType][3].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][4].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 2) {
						rail[i].spr_guest[rail[i].guestType][4].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][5].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 3) {
						rail[i].spr_guest[rail[i].guestType][5].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][6].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 4) {
						rail[i].spr_guest[rail[i].guestType][6].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][7].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 5) {
						rail[i].spr_guest[rail[i].guestType][7].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][6].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 6) {
						rail[i].spr_guest[rail[i].guestType][6].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][7].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 7) {
						rail[i].spr_guest[rail[i].guestType][7].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][6].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 8) {
						rail[i].spr_guest[rail[i].guestType][6].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][7].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 9) {
						rail[i].spr_guest[rail[i].guestType][7].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][0].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 10) {
						rail[i].spr_guest[rail[i].guestType][0].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][3].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 11) {
						rail[i].spr_guest[rail[i].guestType][3].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][4].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 12) {
						rail[i].spr_guest[rail[i].guestType][4].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][5].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 13) {
						rail[i].spr_guest[rail[i].guestType][5].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][6].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 14) {
						rail[i].spr_guest[rail[i].guestType][6].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][7].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 15) {
						rail[i].spr_guest[rail[i].guestType][7].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][6].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 16) {
						rail[i].spr_guest[rail[i].guestType][6].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][7].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 17) {
						rail[i].spr_guest[rail[i].guestType][7].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][6].setVisible(true);
					} else if (rail[i].guestActTimer / ata == 18) {
						rail[i].spr_guest[rail[i].guestType][6].setVisible(false);
						rail[i].spr_guest[rail[i].guestType][7].setVisible(true);
					} else if (rail[i].guestActTimer / ata >= 19) {
						rail[i].spr_guest[rail[i].guestType][7].setVisible(false);
						if (rail[i].guestTimer <= rail[i].guestTimerMax / 3)
							rail[i].spr_guest[rail[i].guestType][2].setVisible(true);
						else
							rail[i].spr_guest[rail[i].guestType][0].setVisible(true);
					}

					// Eating ends once guestActTimer reaches 58 (3*19+1). Only then is the dish
					// paid for or penalized.
					if (++rail[i].guestActTimer >= ata * 19 + 1) {
						rail[i].guestState = 1;

						rail[i].spr_dish[rail[i].cookedDish - 1].setVisible(false);
						if (rail[i].cookedDish == rail[i].guestOrder
								|| rail[i].guestType == 5) {
							// Pay by type: 5 pays double, 6, 7 and 8 pay nothing, 9 pays ten
							// times, and all others pay the listed price.
							if (rail[i].guestType == 5) {
								record.earnMoney += getDishPrice(rail[i].cookedDish) * 2;
								setNewMessage(1, rail[i].x, 251, getDishPrice(rail[i].cookedDish) * 2);
							} else if (rail[i].guestType == 6
									|| rail[i].guestType == 7
									|| rail[i].guestType == 8) {
								// these guests pay nothing for the dish
							} else if (rail[i].guestType == 9) {
								record.earnMoney += getDishPrice(rail[i].cookedDish) * 10;
								setNewMessage(1, rail[i].x, 251, getDishPrice(rail[i].cookedDish) * 10);
							} else {
								record.earnMoney += getDishPrice(rail[i].cookedDish);
								setNewMessage(1, rail[i].x, 251, getDishPrice(rail[i].cookedDish));
							}
							if (config.soundOn)
								mIncome.play();

							rail[i].guestFullCount++;
							for (int j = 0; j < rail[i].guestFullCount; j++)
								rail[i].spr_fulltag[j].setVisible(true);

							// 얼마 시간이 추가될지 계산
							if (record.upgradeOpen[9])
								rail[i].guestTimer += 4;
							else
								rail[i].guestTimer += 3;

							if (rail[i].guestTimer > rail[i].guestTimerMax)
								rail[i].guestTimer = rail[i].guestTimerMax;

							// Once all orders are served, type 7 restores 10 vos up to max_vos,
							// tips are paid out, and the guest leaves.
							if (rail[i].guestFullCount == rail[i].guestOrderCount) {
								if (rail[i].guestType == 7) {
									record.vos += 10;
									if (record.vos > record.max_vos)
										record.vos = record.max_vos;
									setNewMessage(4, rail[i].x, 251, 10);

									temps = record.vos + "/" + record.max_vos;
									vos_txt.setText(temps);
								}

								if (rail[i].tipCount > 0) {
									record.earnMoney += rail[i].tipCount;
									setNewMessage(6, rail[i].x, 251 - 20,
											rail[i].tipCount);
								}

								guestOut(i);

								if (RAND(2) == 0) {
									if (config.soundOn)
										mGuestpayout1.play();
								} else {
									if (config.soundOn)
										mGuestpayout2.play();
								}
							}

							temps = record.earnMoney + "";
							earn_txt.setText(temps);
						} else {
							record.vos--;
							setNewMessage(3, rail[i].x, 251, 1);

							if (record.vos <= 0) {
								record.vos = 0;
								if (config.soundOn) {
									if (mBGM.isPlaying()) {
										mBGM.pause();
										mBGM.seekTo(0);
									}
									if (mBGMCombo.isPlaying()) {
										mBGMCombo.pause();
										mBGMCombo.seekTo(0);
									}
									mGameover.play();
								}
								gameOver = true;
								gameOverTimer = 30;
								spr_gameover.setVisible(true);
							}

							temps = record.vos + "/" + record.max_vos;
							vos_txt.setText(temps);
						}

						// guestOut may have just emptied the seat. A new order is drawn only if
						// the guest is still there.
						if (rail[i].guestIn) {
							rail[i].cookedDish = 0; // 요리 없애기
							rail[i].guestOrder = getWantDish();
							for (int j = 0; j < 10; j++)
								rail[i].spr_orderdish[j].setVisible(false);
							// Type 5 gets no order bubble, since any dish is accepted.
							if (rail[i].guestType != 5) // order
								// bubble
								rail[i].spr_orderdish[rail[i].guestOrder - 1]
										.setVisible(true);
						}
					} // guest stading timer
				}
			}
		} // each rail

		// With upgrade 8, the sake returns to its home spot (450,157) when its cooldown expires
		// and any drag is cancelled. Otherwise it follows sakeX/sakeY while dragged.
		if (record.upgradeOpen[8]) {
			if (sakeTimer > 0) {
				if (--sakeTimer <= 0) {
					sakeTimer = 0;
					spr_sake.setVisible(true);
					spr_sake.setPosition(getCocosX(450, mSakeRegion.getWidth()), getCocosY(157, mSakeRegion.getHeight()));
					sakeDragOn = false;
				}
			} else {
				if (sakeDragOn) {
					spr_sake.setPosition(getCocosX(sakeX, mSakeRegion.getWidth()), getCocosY(sakeY, mSakeRegion.getHeight()));
				}
			}
		}

		// Guest Comes.
		if (tutorOn) {
			// The tutorial brings exactly one guest, at tick 60. Otherwise guests arrive every 300
			// ticks (upgrade 9 or 2) or every 450 ticks, offset by 60. None arrive once playTimer
			// is 5 or below.
			if (gameTimer == 1 * 60)
				guestComes();
		} else if (record.upgradeOpen[9]) {
			if (gameTimer % (5 * 60) == 1 * 60 && playTimer > 5)
				guestComes();
		} else if (record.upgradeOpen[2]) {
			if (gameTimer % (5 * 60) == 1 * 60 && playTimer > 5)
				guestComes();
		} else {
			if (gameTimer % (7 * 60 + 30) == 1 * 60 && playTimer > 5)
				guestComes();
		}

		// main timer minus
		if (gameTimer % 30 == 29) {
			// The tick sound plays for playTimer values 5 down to 1, before the decrement.
			if (playTimer <= 5 && playTimer > 0) {
				if (config.soundOn)
					mTimetick.play();
			}
			if (--playTimer <= 0) {
				playTimer = 0;

				boolean anycook = false;
				// The stage clears only when no guests remain. Until then playTimer stays at 0 and
				// this check repeats every 30 ticks.
				if (NoGuests())
					anycook = true;

				if (anycook) {
					gameClear = true;
					gameClearTimer = 30;
					if (config.soundOn) {
						if (mBGM.isPlaying()) {
							mBGM.pause();
							mBGM.seekTo(0);
						}
						if (mBGMCombo.isPlaying()) {
							mBGMCombo.pause();
							mBGMCombo.seekTo(0);
						}
					}
					// Earnings go into totalMoney whether or not the goal was met.
					record.totalMoney += record.earnMoney;
					spr_result.setVisible(true);

					if (record.earnMoney >= record.goal) {
						if (config.soundOn)
							mMissionsucc.play();
						spr_resft[0].setVisible(true);
						spr_resgirl[0].setVisible(true);
						temps = record.earnMoney + "";
						resmoney_txt.setText(temps);
						resmoney_txt.setVisible(true);

						// Meeting the goal restores 10 vos, capped at max_vos. Missing it costs 10
						// vos and can end the game.
						record.vos += 10;
						setNewMessage(4, 285, 88, 10);
						if (record.vos > record.max_vos)
							record.vos = record.max_vos;

						temps = record.vos + "/" + record.max_vos;
						vos_txt.setText(temps);
					} else {
						spr_resft[1].setVisible(true);
						spr_resgirl[1].setVisible(true);
						temps = record.earnMoney + "";
						resmoney_txt.setText(temps);
						resmoney_txt.setVisible(true);

						record.vos -= 10;
						setNewMessage(3, 285, 88, 10);
						if (record.vos <= 0) {
							record.vos = 0;
							if (config.soundOn)
								mGameover.play();
							gameOver = true;
							gameOverTimer = 30;
							spr_gameover.setVisible(true);
						} else if (config.soundOn)
							mMissionfail.play();

						temps = record.vos + "/" + record.max_vos;
						vos_txt.setText(temps);
					}
				}
			}

			// playTimer is shown as m:ss with the seconds zero-padded, so 65 shows as "1:05".
			if (playTimer % 60 < 10)
				temps = (playTimer / 60 + ":0" + playTimer % 60);
			else
				temps = (playTimer / 60 + ":" + playTimer % 60);
			timer_txt.setText(temps);
		}

		if (combostimer > 0) {
			if (--combostimer <= 0) {
				combostimer = -1;
				if (config.soundOn)
					mBGMCombo.play();
			}
		}

		gameTimer++;

		return GameplayStepReturn;
	}

}
