package net.privovik.sushidashlite;

import android.graphics.Color;
import android.graphics.Typeface;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Main game activity. Sets up the engine, camera, fonts, sounds and scene,
 * handles the ad banner, and pauses or resumes background music with the
 * activity lifecycle.
 */
public class SushiDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants
{
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 320;

	Sprite spr_prolog, spr_fullad;
	Sprite spr_pausetip, spr_pause;
	Sprite spr_upframe, spr_upwarn;
	/**
	 * Indexed in parallel with mUpgradeIconRegion and mUpgradeInfoRegion, 16 entries each.
	 */
	Sprite[] spr_upicon = new Sprite[16];
	Sprite[] spr_upinfo = new Sprite[16];

	Sprite spr_result, spr_record;
	Sprite spr_qupgrade, spr_readyui;
	Sprite spr_gameover, spr_sake;
	Sprite spr_tutor_arrow, spr_tutor_circle;

	ChangeableText mission_turn_txt, mission_money_txt, mission_goal_txt;
	ChangeableText timer_txt, vos_txt, earn_txt;
	ChangeableText turn_txt, goal_txt, up_money_txt;
	ChangeableText resmoney_txt, record_txt, epil_rec_txt;
	ChangeableText buyTotal_txt, buyNow_txt;

	private Camera mCamera;

	private Texture mTitleTexture;
	private TextureRegion mTitleRegion;

	private Texture mFontTexture;
	private Font mFont;

	private Texture mChgFontTexture;
	private Font mChgFont;

	private Texture mGame1Texture;
	private Texture mGame2Texture;
	private Texture mGame3Texture;
	private Texture mGame4Texture;

	private TextureRegion[] mHelpRegion = new TextureRegion[11];
	private Texture mHelp1Texture, mHelp2Texture;
	private Sprite[] spr_help = new Sprite[11];

	private TextureRegion[] mIngBRegion = new TextureRegion[7];
	private TextureRegion[] mIngSRegion = new TextureRegion[7];
	private TextureRegion[] mDishRegion = new TextureRegion[10];
	private TextureRegion[] mRollboardRegion = new TextureRegion[6];

	private TextureRegion[][] mGuestRegion = new TextureRegion[10][8];
	private TextureRegion[] mFullRegion = new TextureRegion[2];
	private TextureRegion[] mGaugeRegion = new TextureRegion[2];

	private TextureRegion mPauseTipRegion;
	private TextureRegion mPauseRegion;

	private TextureRegion mSakeRegion;
	private TextureRegion mPrologRegion;
	private TextureRegion mTeleFrameRegion;
	private TextureRegion[] mTeleBtnRegion = new TextureRegion[7];

	private TextureRegion mBapRegion;
	private TextureRegion mEpilogRegion;
	private TextureRegion mFulladOpenRegion, mFulladEndRegion;
	private AdView ad;

	private TextureRegion[] mUpgradeIconRegion = new TextureRegion[16];
	private TextureRegion[] mUpgradeInfoRegion = new TextureRegion[16];
	private TextureRegion mQUpgradeRegion;
	private TextureRegion mReadyUIRegion;
	private TextureRegion mUpgradeUIRegion;
	private TextureRegion mUpgradeNotRegion;
	private TextureRegion[] mSakeEffectRegion = new TextureRegion[9];
	private TextureRegion mTutorArrowRegion;
	private TextureRegion mTutorCircleRegion;
	private TextureRegion mRecordRegion;
	private TextureRegion mResultRegion;
	private TextureRegion[] mResftRegion = new TextureRegion[2];
	private TextureRegion[] mResgirlRegion = new TextureRegion[2];
	
	private TextureRegion mBalloonRegion;
	private TextureRegion mBonustagRegion;
	private TextureRegion mAnythingRegion;
	private TextureRegion[] mMenupanRegion = new TextureRegion[4];
	private TextureRegion[] mMenuArrowRegion = new TextureRegion[2];
	private TextureRegion mOnRegion, mOffRegion;
	private TextureRegion mRailRegion, mRailselRegion;
	
	private TextureRegion mHallRegion;
	private Sprite spr_hall;
	private TextureRegion mBlindRegion;
	
	private Music mBGM, mBGMCombo, mBGMCombos;
	private Music mTitle, mBtn1, mTeleon, mTimetick;
	private Music mGuestin1, mGuestin2;
	private Music mGuestout1, mGuestout2, mGuestout3;
	private Music mGuestpayout1, mGuestpayout2;
	private Music mGuestangry1, mGuestangry2;
	private Music mMenupan, mUpgrade, mMoveingre, mIncome, mSake;
	private Music mSushigood, mSushibad, mReady, mGameclear, mGameover;
	private Music mMissionsucc, mMissionfail;

	private Music mSGSon, mSGPalgye, mSGGang, mSGVamp, mSGDog, mSGAlien;

	private TextureRegion mGameoverRegion;
	private Texture mMainmenuTexture;
	private TextureRegion mMainmenuRegion;

	private TextureRegion[] mFungEffectRegion = new TextureRegion[8];
	private TextureRegion[] mTutorTxtRegion = new TextureRegion[13];

	private Sprite spr_mainmenu;
	private Sprite spr_title, spr_on, spr_off, spr_railsel;
	private Sprite spr_teleframe;
	private Sprite[] spr_telebtn = new Sprite[7];

	private PhoneStateListener phoneStateListener;
	private TelephonyManager telephonyManager;
	private boolean callOn;

	/**
	 * onPause and onResume treat 1 and 4 specially. Only mode 4 triggers the pause overlay.
	 */
	private int GameMode = 0;

	int GameNextLayer;
	private int gameTimer = 0;

	int playTimer, combostimer;
	int tutorTurn; boolean tutorOn, tutorPause;

	int gameOverTimer, gameClearTimer;
	int howManyGuests;
	boolean epilogOn, pauseOn, gameOver, gameClear;
	boolean menupanOn, q_upgradeOn; int menupanpage;
	int selectedUpg;

	boolean railtouching; int railtouchX, railtouchY, railselected;
	int teleSel, teleBuyMax, teleBuyTotal, comboCount;
	boolean teleOn, prologOn;
	private boolean touchReturn;

	boolean gangDone, vampDone;

	private boolean onLoadingRes = false;
	private boolean GameplayStepReturn;

	RecordData record = new RecordData(this);
	ConfigData config = new ConfigData(this);
	
	String cfgFile = "sushiDash.cfg";
	String recFile = "sushiDash.dat";

	Message_Info[] msgInfo = new Message_Info[8];

	private boolean helpshowOn = false;
	private int helppage=0;
	/**
	 * Which track onPause stopped: 0 for none, 1 for the main BGM, 2 for the combo BGM. onResume
	 * restarts only the track named here.
	 */
	private int pausebgm=0;
	RailInfo[] rail = new RailInfo[5];
	FungEffectInfo[] fungeffect = new FungEffectInfo[5];
	SakeEffectInfo[] sakeeffect = new SakeEffectInfo[2];
	int sakeX, sakeY; int sakeTimer; boolean sakeDragOn;
	int[] teleBuyIngre = new int[7]; ChangeableText[] buyIngre_txt = new ChangeableText[7];
	Sprite[] spr_menupan = new Sprite[4];
	Sprite[] spr_menuarrow = new Sprite[2];
	Sprite[] spr_resft = new Sprite[2];
	Sprite[] spr_resgirl = new Sprite[2];
	Sprite[] spr_tutor_txt = new Sprite[13];

	@Override
	protected int getLayoutID() {
		// This layout must also contain the render surface view returned by
		// getRenderSurfaceViewID.
		return R.layout.xmllayoutexample;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}


	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the 480x320 (3:2) view and letterboxes other screen shapes.
		// setNeedsMusic must be true or the music manager used in onLoadResources isn't available.
		return new Engine( new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera).setNeedsMusic(true) );
	}

	@Override
	public void onLoadResources()
	{
		// On Loading Resources / Textures / Fonts
		FontFactory.setAssetBasePath("font/");
		this.mFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "arial.ttf", 24, true, Color.WHITE);
		// A font only renders once both its texture and the font itself are loaded into the engine
		// managers.
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		// The bold 14px font gets its own 256x256 texture, separate from the 24px asset font's
		// 512x512.
		this.mChgFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mChgFont = new Font(this.mChgFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 14, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mChgFontTexture);
		this.mEngine.getFontManager().loadFont(this.mChgFont);

		// Pre loading files
		LoadPreRes();

		MusicFactory.setAssetBasePath("sound/");
		// All sounds share one try block. If one asset fails, it and every sound after it stay
		// null and the error is only logged, so the later isPlaying calls would throw.
		try {
			this.mBtn1 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "btn.ogg");
			this.mBGM = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0bgm.ogg");
			// The main and combo tracks loop until paused. The other sounds play once per call.
			this.mBGM.setLooping(true);
			this.mBGMCombo = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0bgmcombo.ogg");
			this.mBGMCombo.setLooping(true);
			this.mBGMCombos = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0bgmcombos.ogg");

			this.mGameclear = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0gameclear.ogg");
			this.mGameover = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0gameover.ogg");

			this.mGuestangry1 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0guestangry1.ogg");
			this.mGuestangry2 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0guestangry2.ogg");
			this.mGuestin1 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0guestin1.ogg");
			this.mGuestin2 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0guestin2.ogg");
			this.mGuestout1 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0guestout1.ogg");
			this.mGuestout2 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0guestout2.ogg");
			this.mGuestout3 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0guestout3.ogg");
			this.mGuestpayout1 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0guestpayout1.ogg");
			this.mGuestpayout2 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0guestpayout2.ogg");

			this.mIncome = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0income.ogg");
			this.mMenupan = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0menupan.ogg");
			this.mMissionfail = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0missionfail.ogg");
			this.mMissionsucc = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0missionsucc.ogg");
			this.mMoveingre = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0moveingre.ogg");
			this.mReady = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0ready.ogg");
			this.mSake = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0sake.ogg");

			this.mSGAlien = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0sgalien.ogg");
			this.mSGDog = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0sgdog.ogg");
			this.mSGGang = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0sggang.ogg");
			this.mSGPalgye = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0sgpalgye.ogg");
			this.mSGSon = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0sgson.ogg");
			this.mSGVamp = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0sgvamp.ogg");

			this.mSushibad = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0sushibad.ogg");
			this.mSushigood = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0sushigood.ogg");
			this.mTeleon = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0teleon.ogg");
			this.mTimetick = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0timetick.ogg");

			this.mTitle = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0title.ogg");
			this.mUpgrade = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0upgrade.ogg");
		} catch (final IOException e) {
			Debug.e("Error", e);
		}

		// When the config file can't be loaded, sound defaults to on and hi_turn to 1000.
		if(!config.load(cfgFile))
		{
			config.soundOn = true;
			config.hi_turn = 1000;
		}
		
		// These arrays hold nulls until filled here. Loop bounds must match their lengths of 8, 5,
		// 5 and 2.
		for(int i=0;i<8;i++)
			msgInfo[i] = new Message_Info();
			
		for(int i=0;i<5;i++)
			rail[i] = new RailInfo();
			
		for(int i=0;i<5;i++)
			fungeffect[i] = new FungEffectInfo();
		
		for(int i=0;i<2;i++)
			sakeeffect[i] = new SakeEffectInfo();

		// Starts cleared on every resource load.
		callOn	= false;
	}

	@Override
	public Scene onLoadScene()
	{
		// The scene is built with 21 layers. Only layer 0 is filled here.
		final Scene mainScene = new Scene(2 + 19);
		mainScene.setBackground(new ColorBackground(0.0f, 0.0f, 0.0f));

		SushiDashLite.this.spr_title = new Sprite(0, 0, this.mTitleRegion);
		mainScene.getLayer(0).addEntity(SushiDashLite.this.spr_title);
		// Added after the title, so it draws on top of it in layer 0. It starts hidden.
		SushiDashLite.this.spr_fullad = new Sprite(0, 0, this.mFulladOpenRegion);
		mainScene.getLayer(0).addEntity(SushiDashLite.this.spr_fullad);
		SushiDashLite.this.spr_fullad.setVisible(false);
		// Scene touches go to this activity's onSceneTouch.
		mainScene.setOnSceneTouchListener(this);
		
		GameplayStepReturn	= true;
		return mainScene;
	}

	@Override
	public void onLoadComplete()
	{
		this.ad = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID"); // Banner = 320x50
		// The banner shown is the AdView declared in the layout under R.id.ad. The layout must
		// contain it or loadAd throws.
		this.ad = (AdView) this.findViewById(R.id.ad);
		this.ad.loadAd(new AdRequest());
	}

	@Override
	public void onPause()
	{
		// Title music is paused here but onResume never restarts it.
		if(GameMode==1 && config.soundOn)
			if(this.mTitle.isPlaying())
				this.mTitle.pause();
		// Auto-pause applies only in mode 4 while the round is still running. Once it is over or
		// cleared, the screen and music are left alone.
		if(GameMode==4 && !gameOver && !gameClear)
		{
			pauseOn	= true;
			spr_pause.setVisible(true);
			spr_pausetip.setVisible(true);
			// Reset on every pause so a stale value can't restart music that wasn't playing. With
			// sound off it stays 0.
			pausebgm=0;
        	if(config.soundOn)
        	{			
	        	if(this.mBGM.isPlaying())
				{
					pausebgm=1;
					this.mBGM.pause();
				}
	        	// Checked after the main track, so if both are playing the stored value ends as 2
	        	// and only the combo track is restarted on resume, though both get paused.
	        	if(this.mBGMCombo.isPlaying())
				{
					pausebgm=2;
					this.mBGMCombo.pause();
				}
        	}
		}
		super.onPause();
	}

	@Override
	public void onResume()
	{
		// Must use the same condition as onPause, or the overlay and music flags get out of step.
		if(GameMode==4 && !gameOver && !gameClear)
		{
			pauseOn	= false;
			spr_pause.setVisible(false);
			spr_pausetip.setVisible(false);
	        if(config.soundOn)
	        {
				if(pausebgm==1)
					this.mBGM.play();
				if(pausebgm==2)
					this.mBGMCombo.play();
	        }
		}
		super.onResume();
	}

}
