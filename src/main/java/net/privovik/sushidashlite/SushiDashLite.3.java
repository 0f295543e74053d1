package net.privovik.sushidashlite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class SushiDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {

	// ===========================================================
	// Fields
	// ===========================================================

	/* 게임내용을 구성하는 Texture */
	private Texture mTitleTexture;
	private Texture mMainmenuTexture;
	private Texture mGame1Texture;
	private Texture mGame2Texture;
	private Texture mGame3Texture;
	private Texture mGame4Texture;
	private Texture mHelp1Texture;
	private Texture mHelp2Texture;

	/* 기타 UI 를 구성하는 TUR 들 */
	private TextureRegion mTitleRegion;
	private TextureRegion mMainmenuRegion;
	private TextureRegion mOnRegion;
	private TextureRegion mOffRegion;
	private TextureRegion mPauseRegion;
	private TextureRegion mPauseTipRegion;
	private TextureRegion mReadyUIRegion;
	private TextureRegion mGameoverRegion;
	private TextureRegion mBonustagRegion;
	private TextureRegion mResultRegion;
	private TextureRegion mQUpgradeRegion;
	private TextureRegion mUpgradeUIRegion;
	private TextureRegion mUpgradeNotRegion;
	private TextureRegion mPrologRegion;
	private TextureRegion mEpilogRegion;
	private TextureRegion mFulladOpenRegion;
	private TextureRegion mFulladEndRegion;

	/* Scene 1 (main Game) 관련 TUR */
	private TextureRegion mHallRegion;
	private TextureRegion mTeleFrameRegion;
	private TextureRegion mBalloonRegion;
	private TextureRegion mBapRegion;
	private TextureRegion mRailRegion;
	private TextureRegion mRailselRegion;
	private TextureRegion mTutorArrowRegion;
	private TextureRegion mTutorCircleRegion;
	private TextureRegion mBlindRegion;
	private TextureRegion mAnythingRegion;

	/* 메뉴판 관련 TUR */
	private TextureRegion[] mMenupanRegion;
	private TextureRegion[] mMenuArrowRegion;

	/* 튜토리얼 안내 TUR */
	private TextureRegion[] mTutorTxtRegion;

	/* 도움말 및 기타 TUR */
	private TextureRegion[] mHelpRegion = new TextureRegion[11];
	private TextureRegion mRecordRegion;
	private TextureRegion mSakeRegion;

	/* 여러 장의 이미지로 구성된 TUR 배열 */
	private TextureRegion[][] mGuestRegion;
	private TextureRegion[] mIngBRegion = new TextureRegion[7];
	private TextureRegion[] mIngSRegion = new TextureRegion[7];
	private TextureRegion[] mDishRegion = new TextureRegion[10]; // dish_?.png
	private TextureRegion[] mRollboardRegion = new TextureRegion[6]; // rollboard?.png
	private TextureRegion[] mFullRegion; // feelfull#.png
	private TextureRegion[] mGaugeRegion; // gauge#.png
	private TextureRegion[] mTeleBtnRegion; // pur#.png
	private TextureRegion[] mUpgradeIconRegion; // ug#.png
	private TextureRegion[] mUpgradeInfoRegion; // ugw#.png
	private TextureRegion[] mResftRegion; // result_ ok,fail w.png
	private TextureRegion[] mResgirlRegion; // result_ ok,fail p.png
	private TextureRegion[] mFungEffectRegion; // dish_showup#.png
	private TextureRegion[] mSakeEffectRegion;

	/* grp/ 아래의 모든 이미지를 텍스처에 배치하고 로드한다. */
	public void LoadPreRes() {

		// The base path is a static setting on the factory, so it must be set before the first
		// createFromAsset; every file name below is relative to grp/.
		TextureRegionFactory.setAssetBasePath("grp/");

		mTitleTexture = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTitleRegion = TextureRegionFactory.createFromAsset(mTitleTexture, this, "title.png", 0, 0);
		mFulladOpenRegion = TextureRegionFactory.createFromAsset(mTitleTexture, this, "buy_sdfree1.png", 481, 0);
		mEngine.getTextureManager().loadTextures(mTitleTexture);

		mMainmenuTexture = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMainmenuRegion = TextureRegionFactory.createFromAsset(mMainmenuTexture, this, "titlemenu.png", 0, 0);
		mOnRegion = TextureRegionFactory.createFromAsset(mMainmenuTexture, this, "sound_on.png", 0, 321);
		mOffRegion = TextureRegionFactory.createFromAsset(mMainmenuTexture, this, "sound_off.png", 191, 321);
		mFulladEndRegion = TextureRegionFactory.createFromAsset(mMainmenuTexture, this, "buy_sdfree2.png", 481, 0);
		mEngine.getTextureManager().loadTextures(mMainmenuTexture);

		mGame1Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mHallRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "scene1.png", 0, 0);
		mRailRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "rail.png", 481, 0);
		mRailselRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "railsel.png", 481, 135);
		// Big ingredients sit 31 px apart from x 531, so the seventh starts at 717 and the row
		// ends at 748, where the small ingredients begin.
		for (int i = 0; i < 7; i++) {
			mIngBRegion[i] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "ing_" + (i + 1) + "b.png",
					531 + i * 31, 28);
			mIngSRegion[i] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "ing_" + (i + 1) + "s.png",
					748 + i * 22, 28);
		}
		mBapRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "bap.png", 902, 28);
		// Dishes step 46 px along the top row; dish_10 (i=9) starts at x 945.
		for (int i = 0; i < 10; i++) {
			mDishRegion[i] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "dish_" + (i + 1) + ".png",
					531 + i * 46, 0);
		}
		for (int i = 0; i < 6; i++) {
			mRollboardRegion[i] = TextureRegionFactory.createFromAsset(mGame1Texture, this,
					"rollboard" + (i + 1) + ".png", 531 + i * 46, 49);
		}
		mBalloonRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "balloon.png", 808, 321);
		mTeleFrameRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "tele_calling.png", 541, 89);
		mFullRegion[0] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "feelfull0.png", 931, 28);
		mFullRegion[1] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "feelfull1.png", 924, 28);
		mGaugeRegion[0] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "gauge1.png", 990, 0);
		mGaugeRegion[1] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "gauge2.png", 999, 0);
		// Guest frames are 101 px apart and rows 89 px apart from y 321. Eight frames reach x 808,
		// where the balloon, blind and sono_anything images start, and four rows reach y 677,
		// where result_ui begins.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 8; j++) {
				mGuestRegion[i][j] = TextureRegionFactory.createFromAsset(mGame1Texture, this,
						"guest" + (i + 1) + "_" + (j + 1) + ".png", 0 + j * 101, 321 + i * 89);
			}
		}
		for (int i = 0; i < 7; i++) {
			mTeleBtnRegion[i] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "pur" + (i + 1) + ".png",
					971, 89 + i * 34);
		}
		mResultRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "result_ui.png", 0, 677);
		mSakeRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "sake.png", 185, 896);
		mGameoverRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "gameover.png", 428, 677);
		mBonustagRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "tipmark.png", 208, 896);
		mResftRegion[0] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "result_successw.png", 0, 896);
		mResftRegion[1] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "result_failurew.png", 0, 932);
		mResgirlRegion[0] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "result_successp.png", 226, 677);
		mResgirlRegion[1] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "result_failurep.png", 327, 677);
		mTutorArrowRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "arrow.png", 954, 321);
		mTutorCircleRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "tutorCircle.png", 874, 321);
		mBlindRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "blind.png", 808, 377);
		mAnythingRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "sono_anything.png", 808, 404);
		mPauseRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "pause.png", 481, 278);
		mEngine.getTextureManager().loadTextures(mGame1Texture);

		mGame2Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMenupanRegion[0] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "menupan1.png", 0, 0);
		mMenupanRegion[1] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "menupan2.png", 267, 0);
		mMenupanRegion[2] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "menupan3.png", 0, 225);
		mMenupanRegion[3] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "menupan4.png", 267, 225);
		mMenuArrowRegion[0] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "menupan_arrow1.png", 534, 0);
		mMenuArrowRegion[1] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "menupan_arrow2.png", 594, 0);
		for (int i = 0; i < 8; i++) {
			mFungEffectRegion[i] = TextureRegionFactory.createFromAsset(mGame2Texture, this,
					"dish_showup" + (i + 1) + ".png", 534 + i * 59, 60);
		}
		mPrologRegion = TextureRegionFactory.createFromAsset(mGame2Texture, this, "prolog.png", 534, 125);
		mEpilogRegion = TextureRegionFactory.createFromAsset(mGame2Texture, this, "epilog.png", 0, 450);
		mReadyUIRegion = TextureRegionFactory.createFromAsset(mGame2Texture, this, "ready_ui.png", 481, 450);
		mQUpgradeRegion = TextureRegionFactory.createFromAsset(mGame2Texture, this, "q_upgrade.png", 810, 450);
		// A 4-column grid of 56x42 cells from y 771; ug6 (i=5) lands at (56, 813). The grid spans
		// x 0-224, which is where the sake effects start.
		for (int i = 0; i < 16; i++) {
			mUpgradeIconRegion[i] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "ug" + (i + 1) + ".png",
					0 + i % 4 * 56, 0 + i / 4 * 42 + 771);
		}
		// Effects sit 78 px apart on the same row as the upgrade icons; the ninth starts at x 848.
		for (int i = 0; i < 9; i++) {
			mSakeEffectRegion[i] = TextureRegionFactory.createFromAsset(mGame2Texture, this,
					"sake_effect" + (i + 1) + ".png", 224 + i * 78, 771);
		}
		mEngine.getTextureManager().loadTextures(mGame2Texture);

		mGame3Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mUpgradeUIRegion = TextureRegionFactory.createFromAsset(mGame3Texture, this, "upgrade_ui.png", 0, 0);
		// ugw1-8 go in two 233 px columns at x 481 and 714, 54 px per row; ugw8 (i=7) lands at
		// (714, 162).
		for (int i = 0; i < 8; i++) {
			mUpgradeInfoRegion[i] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "ugw" + (i + 1) + ".png",
					481 + i % 2 * 233, 0 + i / 2 * 54);
		}
		// ugw9-16 go in four 233 px columns starting at y 321; i=13 gives (233, 375).
		for (int i = 8; i < 16; i++) {
			mUpgradeInfoRegion[i] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "ugw" + (i + 1) + ".png",
					0 + (i - 8) % 4 * 233, 0 + (i - 8) / 4 * 54 + 321);
		}
		mTutorTxtRegion[0] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutorTxt1.png", 0, 429);
		mTutorTxtRegion[1] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutorTxt2.png", 0, 522);
		mTutorTxtRegion[2] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutorTxt3.png", 0, 574);
		mTutorTxtRegion[3] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutorTxt4.png", 0, 632);
		mTutorTxtRegion[4] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutorTxt5.png", 0, 678);
		mTutorTxtRegion[5] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutorTxt6.png", 0, 799);
		mTutorTxtRegion[6] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutorTxt7.png", 0, 829);
		mTutorTxtRegion[7] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutorTxt8.png", 322, 429);
		mTutorTxtRegion[8] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutorTxt9.png", 322, 516);
		mTutorTxtRegion[9] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutorTxt10.png", 322, 587);
		mTutorTxtRegion[10] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutorTxt11.png", 322, 643);
		mTutorTxtRegion[11] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutorTxt12.png", 322, 700);
		mTutorTxtRegion[12] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutorTxt13.png", 0, 905);
		mUpgradeNotRegion = TextureRegionFactory.createFromAsset(mGame3Texture, this, "upgrade_not.png", 481, 216);
		mPauseTipRegion = TextureRegionFactory.createFromAsset(mGame3Texture, this, "pause_tip.png", 600, 429);
		mEngine.getTextureManager().loadTextures(mGame3Texture);

		mGame4Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// guest5-10 fill rows 4-9 from y 0; six 89 px rows end at y 534, where help_sdfree1 and
		// help_sdfree2 begin.
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 8; j++) {
				mGuestRegion[i + 4][j] = TextureRegionFactory.createFromAsset(mGame4Texture, this,
						"guest" + (i + 5) + "_" + (j + 1) + ".png", 0 + j * 101, 0 + i * 89);
			}
		}
		mHelpRegion[0] = TextureRegionFactory.createFromAsset(mGame4Texture, this, "help_sdfree1.png", 0, 534);
		mHelpRegion[1] = TextureRegionFactory.createFromAsset(mGame4Texture, this, "help_sdfree2.png", 481, 534);
		mRecordRegion = TextureRegionFactory.createFromAsset(mGame4Texture, this, "record.png", 0, 855);
		mEngine.getTextureManager().loadTextures(mGame4Texture);

		mHelp1Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 2x3 grid of 481x321 cells. The file number is i+3 while the index is i+2, so
		// help_sdfree3 lands in mHelpRegion[2]; i=5 gives (481, 642).
		for (int i = 0; i < 6; i++) {
			mHelpRegion[i + 2] = TextureRegionFactory.createFromAsset(mHelp1Texture, this,
					"help_sdfree" + (i + 3) + ".png", 0 + i % 2 * 481, 0 + i / 2 * 321);
		}
		mEngine.getTextureManager().loadTextures(mHelp1Texture);

		mHelp2Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mHelpRegion[8] = TextureRegionFactory.createFromAsset(mHelp2Texture, this, "help_sdfree9.png", 0, 0);
		mHelpRegion[9] = TextureRegionFactory.createFromAsset(mHelp2Texture, this, "help_sdfree10.png", 481, 0);
		mHelpRegion[10] = TextureRegionFactory.createFromAsset(mHelp2Texture, this, "help_sdfree11.png", 0, 321);
		mEngine.getTextureManager().loadTextures(mHelp2Texture);
	}
}
