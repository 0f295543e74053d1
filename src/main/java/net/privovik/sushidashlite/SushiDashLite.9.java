package net.privovik.sushidashlite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class SushiDashLite extends LayoutGameActivity implements
		Scene.IOnSceneTouchListener, Constants {

	Sprite spr_tutor_arrow;
	Sprite[] spr_tutor_txt;
	Sprite spr_sake;
	private Sprite spr_railsel;
	int railselected;
	private TextureRegion mSakeRegion;
	int sakeY;
	int sakeX;
	int sakeTimer;
	boolean sakeDragOn;
	private Music mSake;
	private Music mMoveingre;

	boolean railtouching;
	int railtouchX;
	int railtouchY;

	RailInfo[] rail;

	ConfigData config;

	boolean tutorOn;
	int tutorTurn;
	boolean tutorPause;

	public void ccTouchesMoved(float x, float y) {
		CGPoint location = new CGPoint();
		location.x = x;
		location.y = y;

		// 레일 조작
		if (railtouching) {
			if (tutorOn) {
				// 튜토리얼
				if (tutorTurn == 9) {
					// 밥넣어!!
					if (location.y < (railtouchY - 20)) {
						// 위로 끌어올리면 조리 시작
						if (rail[railselected].on
								&& rail[railselected].state == 1
								&& rail[railselected].ingre_count > 0
								&& rail[railselected].readycook_count < 3
								&& rail[railselected].cookedDish == 0
								&& rail[railselected].guestIn
								&& !rail[railselected].cookingOn) {
							if (config.soundOn)
								mMoveingre.play();
							rail[railselected].state = 4;
							rail[railselected].timer = 5;
							// Clearing the selection after cooking starts stops later move events
							// in this gesture from acting on the same rail.
							railselected = -1;
							spr_railsel.setVisible(false);
						}
						railtouching = false;

						// The tutorial moves on to turn 10 on any upward drag, even if cooking did
						// not start.
						tutorTurn = 10;
						// 안내 숨기고 튜토리얼 재개
						spr_tutor_arrow.setVisible(false);
						spr_tutor_txt[7].setVisible(false);
						tutorPause = false;
					}
				}
			} else {
				// 밥넣기
				if (location.y < (railtouchY - 20)) {
					// 위로 끌어올리면 조리 시작
					if (railselected >= 0
							&& rail[railselected].on
							&& rail[railselected].state == 1
							&& rail[railselected].ingre_count > 0
							&& rail[railselected].readycook_count < 3
							&& rail[railselected].cookedDish == 0
							&& rail[railselected].guestIn
							&& !rail[railselected].cookingOn) {
						if (config.soundOn)
							mMoveingre.play();
						rail[railselected].state = 4;
						rail[railselected].timer = 5;
						railselected = -1;
						spr_railsel.setVisible(false);
					}
					// An upward drag always ends this gesture, whether or not cooking started.
					railtouching = false;
				} else {
					// Horizontal drags of 20 px or less do nothing, and the touch stays active.
					if (location.x < (railtouchX - 20)) {
						// 왼쪽으로 이동
						if (railselected > 0 && rail[railselected - 1].on) {
							if ((rail[railselected].ingre_count > 0)
									&& (rail[railselected - 1].ingre_count < 6)) {
								if (config.soundOn)
									mMoveingre.play();
								rail[railselected].state = 2; // 이동중
								rail[railselected].timer = 10; // 이동시간
								rail[railselected].dest = railselected - 1; // 목적지
								// The source rail gets state 2, a timer of 10 and a dest, while
								// the neighbour gets state 3.
								rail[railselected - 1].state = 3;
							}
							// The selection is dropped once a neighbour exists, even if the move
							// was refused for ingredient counts.
							railselected = -1;
							spr_railsel.setVisible(false);
							railtouching = false;
						}
					} else if (location.x > (railtouchX + 20)) {
						// 오른쪽으로 이동
						if (railselected < 5 && rail[railselected + 1].on) {
							if (rail[railselected].ingre_count > 0
									&& (rail[railselected + 1].ingre_count < 6)) {
								if (config.soundOn)
									mMoveingre.play();
								rail[railselected].state = 2; // 이동중
								rail[railselected].timer = 10; // 이동시간
								rail[railselected].dest = railselected + 1; // 목적지
								rail[railselected + 1].state = 3;
							}
							railselected = -1;
							spr_railsel.setVisible(false);
							railtouching = false;
						}
					}
				}
			}
		}

		if (sakeDragOn == true) {
			sakeX = (int) location.x;
			// The 35 px offset keeps the sake sprite below the finger.
			sakeY = (int) (location.y) + 35;
		}
	}

	public void ccTouchesEnded(float x, float y) {
		CGPoint location = new CGPoint();
		location.x = x;
		location.y = y;

		if (sakeDragOn == true) {
			// 술을 직접놓아야함!!
			for (int i = 0; i < 5; i++) {
				// 손님 자리 위에 놓였는지 확인
				if (rail[i].on && location.x > (rail[i].x - 30)
						&& location.x < (rail[i].x + 30)
						&& location.y > (480 - 289)
						&& location.y < (480 - 169)) {
					if (rail[i].guestIn) {
						if (config.soundOn)
							mSake.play();
						sakeDragOn = false;
						// 술타이머 설정 (15 + RAND(6))초, 30프레임 단위
						sakeTimer = (RAND(6) + 15) * 30;

						spr_sake.setVisible(false);

						// 잔량여분이 있을경우 기본 손님됨
						if (rail[i].guestTimer <= (rail[i].guestTimerMax / 3)
								&& rail[i].guestState != 2) {
							rail[i].spr_guest[rail[i].guestType][0]
									.setVisible(true);
							rail[i].spr_guest[rail[i].guestType][2]
									.setVisible(false);
						}
						rail[i].guestTimer = rail[i].guestTimerMax;

						// For example, rail 2 puts the effect at x 238, y 251.
						setSakeEffect(((i * 105) + 28), (480 - 229), 0);

					}
				}
			}

			// 손님에게 놓지 못하면 제자리로
			if (sakeDragOn == true) {
				sakeDragOn = false;
				spr_sake.setPosition(getCocosX(450, mSakeRegion.getWidth()),
						getCocosY(157, mSakeRegion.getHeight()));
			}
		}
	}

}
