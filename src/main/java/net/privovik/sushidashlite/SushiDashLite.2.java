package net.privovik.sushidashlite;

import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Activity that drives every screen from touches, switched on GameMode: 0 title and full-version
 * ad, 1 main menu, 2 mission, 3 upgrade shop, 4 gameplay.
 */
public class SushiDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {

	private Sprite spr_title;
	private Sprite spr_on;
	private Sprite spr_off;
	private Sprite[] spr_help = new Sprite[11];

	private Music mTitle;
	private Music mBtn1;
	private Music mUpgrade;

	private int GameMode;
	private boolean onLoadingRes;

	private boolean touchReturn;
	private boolean GameplayStepReturn;

	int GameNextLayer;

	RecordData record;
	ConfigData config;

	String recFile;
	String cfgFile;

	private int helppage;
	private boolean helpshowOn;

	Sprite spr_record;
	Sprite spr_qupgrade;
	Sprite spr_prolog;
	Sprite spr_upwarn;
	Sprite spr_fullad;		//FULLVERSION Graphics Add

	ChangeableText record_txt;
	ChangeableText up_money_txt;
	Sprite spr_upicon[];
	Sprite[] spr_upinfo;

	int selectedUpg;
	boolean q_upgradeOn;

	boolean prologOn;
	boolean epilogOn;

	/**
	 * All work is posted to the update thread, so the value returned is whatever an earlier event
	 * left in touchReturn, not the result of this touch.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		this.runOnUpdateThread(new Runnable() {
			public void run() {
				CGPoint location = new CGPoint();
				boolean GameplayLoopOn = false;

				// flip Y so the origin is at the bottom of the 320px high screen
				location.x = pSceneTouchEvent.getX();
				location.y = 320.0F - pSceneTouchEvent.getY();

				if (GameMode == 0) {
					touchReturn = false;

					//FULLVERSION Graphics Add
					if (!spr_fullad.isVisible()) {
						spr_title.setVisible(false);
						spr_fullad.setVisible(true);
					} else {
						// Screen corners after the Y flip: y below 53 is the bottom edge, y above
						// 270 the top edge.
						if (location.x > 370 && location.y < 53) {
							Intent itt = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.sushidash"));
							startActivity(itt);
						} else if (location.x > 370 && location.y > 270) {
							// Title sprites are dropped for good; GameMode never returns to 0 in
							// this handler.
							pScene.getLayer(0).removeEntity(spr_title);
							spr_title = null;

							pScene.getLayer(0).removeEntity(spr_fullad);
							spr_fullad = null;

							if (config.soundOn) {
								mTitle.play();
							}

							LoadMainmenuRes();

							GameMode = 1;
						}
					}

				} else if (GameMode == 1) {
					touchReturn = false;

					if (helpshowOn) {
						if (pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_DOWN) {
							// The right strip at x >= 430 is split by height: prev below 106,
							// close from 106 to 215, next above 215. y of exactly 215 or 106
							// counts as close.
							if (location.x >= 430 && location.y <= 215 && location.y >= 106) {//closed
								helpshowOn = false;

								for (int i = 0; i < 11; ++i) {
									spr_help[i].setVisible(false);
								}

								if (config.soundOn) {
									mBtn1.play();
								}
							} else if (location.x >= 430 && location.y >= 215) {//next
								spr_help[helppage].setVisible(false);

								helppage++;
								// Clamped to 0..10 to match the 11 help sprites; next on the last
								// page re-shows the same sprite.
								if (helppage > 10) {
									helppage = 10;
								}

								spr_help[helppage].setVisible(true);

								if (config.soundOn) {
									mBtn1.play();
								}

							} else if (location.x >= 430 && location.y <= 106) {//prev
								spr_help[helppage].setVisible(false);

								helppage--;
								if (helppage < 0) {
									helppage = 0;
								}

								spr_help[helppage].setVisible(true);

								if (config.soundOn) {
									mBtn1.play();
								}
							}
						}
					} else if (spr_record.isVisible()) {
						if (pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_DOWN) {
							spr_record.setVisible(false);
							record_txt.setVisible(false);

							if (config.soundOn) {
								mBtn1.play();
							}
						}
					} else {
						if (pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_DOWN) {
							if (location.x > 80 && location.x < 267 && location.y > 64 && location.y < 114) {
								if (config.soundOn) {
									spr_on.setVisible(false);
									spr_off.setVisible(true);

									config.soundOn = false;

								} else {
									spr_on.setVisible(true);
									spr_off.setVisible(false);

									config.soundOn = true;

									if (config.soundOn) {
										mBtn1.play();
									}
								}

								// The sound setting is written out on every toggle.
								config.save(cfgFile);
							} //MUSIC

							else if (location.x > 0 && location.x < 173 && location.y > 114 && location.y < 162) {//Record
								spr_record.setVisible(true);
								record_txt.setVisible(true);

								if (config.soundOn) {
									mBtn1.play();
								}
							} else if (location.x > 173 && location.x < 349 && location.y > 114 && location.y < 162) {//Help
								if (config.soundOn) {
									mBtn1.play();
								}

								helpshowOn = true;
								helppage = 0;
								spr_help[helppage].setVisible(true);
							} else if (location.x > 0 && location.x < 173 && location.y > 162 && location.y < 222) {//Start
								if (config.soundOn) {
									if (mTitle.isPlaying()) {
										mTitle.pause();
									}
								}

								// Title music is paused first so only the button sound plays.
								if (config.soundOn) {
									mBtn1.play();
								}

								{//init data
									// A new game resets the record in memory only; it is not saved
									// here.
									record.totalMoney = 0;
									record.vos = 100;
									record.max_vos = 100;
									record.turn = 1;
									record.goal = 20;
									record.earnMoney = 0;
									record.lastplay = false;

									for (int i = 0; i < 16; ++i) {
										record.upgradeOpen[i] = false;
									}
								}

								RemoveMainmenuRes();

								GameMode = 2;

								LoadMissionRes();

							} else if (location.x > 173 && location.x < 349 && location.y > 162 && location.y < 222) {//Continue
								if (config.soundOn) {
									if (mTitle.isPlaying()) {
										mTitle.pause();
									}
								}

								if (config.soundOn) {
									mBtn1.play();
								}

								// Continue leaves the main menu only when a saved record loads.
								if (record.load(recFile)) {
									RemoveMainmenuRes();

									GameMode = 2;

									LoadMissionRes();
								}
							} else if (location.x < 161 && location.y < 61) {
								if (config.soundOn) {
									mBtn1.play();
								}

								Intent itt = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.icecreamdashlite"));//Ice Cream Dash
								startActivity(itt);
							} else if (location.x > 192 && location.x < 342 && location.y < 61) {
								if (config.soundOn) {
									mBtn1.play();
								}

								Intent itt = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.buffetdashlite"));//Buffet Dash
								startActivity(itt);
							}

							else if (location.x > 358 && location.y > 0 && location.y < 80) {
								if (config.soundOn) {
									mBtn1.play();
								}

								Intent itt = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.bvpbaseball2011lite"));//BVP 2011
								startActivity(itt);
							} else if (location.x > 358 && location.y > 80 && location.y < 160) {
								if (config.soundOn) {
									mBtn1.play();
								}

								Intent itt = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.parkinglotmasterlite"));//Parking Lot Master
								startActivity(itt);
							} else if (location.x > 358 && location.y > 160 && location.y < 240) {
								if (config.soundOn) {
									mBtn1.play();
								}

								Intent itt = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.dinnerrush2011lite"));//Dinner Rush 2011
								startActivity(itt);
							} else if (location.x > 358 && location.y > 240 && location.y < 320) {
								if (config.soundOn) {
									mBtn1.play();
								}

								Intent itt = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.sushitycoonlite"));//Sushi Tycoon
								startActivity(itt);
							}

						}
					}
				} else if (GameMode == 2) {
					touchReturn = false;

					if (pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_DOWN) {
						if (prologOn) {
							if (location.x > 379 && location.y > 277) {
								if (config.soundOn) {
									mBtn1.play();
								}

								spr_prolog.setVisible(false);
								prologOn = false;
							}
						} else if (epilogOn) {
							if (location.x > 370 && location.y < 53) {
								if (config.soundOn) {
									mBtn1.play();
								}

								Intent itt = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.sushidash"));
								startActivity(itt);
							} else if (location.x > 370 && location.y > 270) {
								if (config.soundOn) {
									mBtn1.play();
								}

								RemoveMissionRes();

								GameMode = 1;

								LoadMainmenuRes();
							}
						} else {
							if (config.soundOn) {
								mBtn1.play();
							}

							// Outside the prolog and epilog, any tap on the mission screen starts
							// gameplay.
							RemoveMissionRes();

							GameMode = 4;

							LoadGameplayRes();

							// GameplayLoopOn makes the code below register the 30 Hz gameplay
							// timer for this touch only.
							GameplayStepReturn = true;
							GameplayLoopOn = true;
						}
					}
				} else if (GameMode == 3) {
					touchReturn = false;

					if (pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_DOWN) {

						// Price of each upgrade slot by index 0..15, one per grid cell.
						int up_money[] = { 50, 50, 100, 200, 200, 200, 300, 300, 300, 500, 500, 1000, 1000, 1000,
								1000, 1500 };

						if (!q_upgradeOn) {
							if (spr_upwarn.isVisible()) {
								spr_upwarn.setVisible(false);
								// A tap that closes the warning does nothing else.
								return;
							}

							if (location.x > 375 && location.y > 275) {
								if (config.soundOn) {
									mBtn1.play();
								}

								RemoveUpgradeRes();

								GameMode = 2;

								LoadMissionRes();
							}

							for (int i = 0; i < 16; ++i) {
								// 4x4 grid of 60x40 hit boxes centred on x = 168 + 86*(i%4), y =
								// 173 - 50*(i/4). For i = 5 the centre is (254, 123), so it takes
								// x 224..284 and y 103..143.
								if (location.x > (168 + ((i % 4) * 86)) - 30 && location.x < (168 + ((i % 4) * 86)) + 30 && location.y > 173 - ((i / 4) * 50) - 20 && location.y < 173 - ((i / 4) * 50) + 20) {
									if (record.upgradeOpen[i]) {
										for (int j = 0; j < 16; ++j) {
											if (!record.upgradeOpen[j]) {
												spr_upicon[j].setVisible(false);
											}
											spr_upinfo[j].setVisible(false);
										}

										spr_upinfo[i].setVisible(true);

										// An owned slot only shows its info and clears the
										// selection; continue skips the select toggle.
										selectedUpg = -1;
										continue;
									} else {
										if (config.soundOn) {
											mBtn1.play();
										}
									}

									// Tapping the selected slot again deselects it.
									if (selectedUpg != i) {
										for (int j = 0; j < 16; ++j) {
											if (!record.upgradeOpen[j]) {
												spr_upicon[j].setVisible(false);
											}
											spr_upinfo[j].setVisible(false);
										}

										selectedUpg = i;

										spr_upicon[i].setVisible(true);
										spr_upinfo[i].setVisible(true);

									} else {
										spr_upicon[selectedUpg].setVisible(false);
										spr_upinfo[selectedUpg].setVisible(false);
										selectedUpg = -1;
									}

								}
							}

							// Slot 0 needs only the money. Every other slot also needs the slot
							// before it opened, so upgrades are bought in index order.
							if (selectedUpg >= 0 && location.x > 238 && location.x < 354 && location.y > 218 && location.y < 275) {
								if (selectedUpg == 0) {
									if (record.totalMoney >= up_money[selectedUpg]) {
										if (config.soundOn) {
											mBtn1.play();
										}

										q_upgradeOn = true;
										spr_qupgrade.setVisible(true);
									} else {
										spr_upwarn.setVisible(true);
									}
								} else {
									if (record.totalMoney >= up_money[selectedUpg] && record.upgradeOpen[selectedUpg - 1]) {
										if (config.soundOn) {
											mBtn1.play();
										}

										q_upgradeOn = true;
										spr_qupgrade.setVisible(true);
									} else {
										spr_upwarn.setVisible(true);
									}
								}
							}
						} else {
							if (location.x < 240 && location.x > 130 && location.y > 95 && location.y < 160)//YES
							{
								if (config.soundOn) {
									mUpgrade.play();
								}

								// The price was checked against totalMoney when the confirm dialog
								// opened.
								record.totalMoney -= up_money[selectedUpg];

								String temps = "" + record.totalMoney;
								up_money_txt.setText(temps);

								record.upgradeOpen[selectedUpg] = true;

								// Slot 10 raises the maximum to 150 and refills vos to it.
								if (selectedUpg == 10) {
									record.max_vos = 150;
									record.vos = record.max_vos;
								}

								spr_upinfo[selectedUpg].setVisible(false);
								selectedUpg = -1;

								q_upgradeOn = false;
								spr_qupgrade.setVisible(false);

								// Each purchase is saved at once.
								record.save(recFile);
							}

							// YES ends below x = 240 and NO starts above it, so one tap never hits
							// both; x of exactly 240 hits neither.
							if (location.x > 240 && location.x < 346 && location.y > 95 && location.y < 160)//NO
							{
								if (config.soundOn) {
									mBtn1.play();
								}

								q_upgradeOn = false;
								spr_qupgrade.setVisible(false);

								spr_upicon[selectedUpg].setVisible(false);
								spr_upinfo[selectedUpg].setVisible(false);
								selectedUpg = -1;
							}
						}
					}
				} else if (GameMode == 4) {
					// Only gameplay reports the touch as consumed.
					touchReturn = true;

					location.x = pSceneTouchEvent.getX();
					location.y = 320.0F - pSceneTouchEvent.getY();

					if (pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_DOWN) {
						ccTouchesBegan(location.x, location.y);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
						ccTouchesMoved(location.x, location.y);
					}

					// A separate if, not else-if, so UP is checked on every event.
					if (pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_UP) {
						ccTouchesEnded(location.x, location.y);
					}
				}

				if (GameplayLoopOn) {
					// Repeats every 1/30 s, about 30 steps a second, until GameplayStep returns
					// false.
					pScene.registerUpdateHandler(new TimerHandler((1f / 30f), true, new ITimerCallback() {
						public void onTimePassed(final TimerHandler pTimerHandler) {
							if (!onLoadingRes) {
								if (GameMode == 4) {
									if (GameplayStep() == false) {
										pScene.unregisterUpdateHandler(pTimerHandler);
										// Set while screens are swapped so any tick that still
										// fires does nothing.
										onLoadingRes = true;

										RemoveGameplayRes();

										if (GameNextLayer == 3) {
											LoadUpgradeRes();
											GameMode = 3;
										} else if (GameNextLayer == 1) {
											LoadMainmenuRes();
											GameMode = 1;
										}

										onLoadingRes = false;
									}
								}
							}
						}
					}));
				}

			}
		});

		return touchReturn;
	}
}
