/*
 * Runs a sushi-serving arcade game as one AndEngine LayoutGameActivity. onLoadResources loads
 * fonts, all texture atlases and sounds, onLoadScene shows the title, and every scene touch is
 * queued onto the update thread and dispatched by GameMode. Each screen is built by a Load...Res
 * method and torn down by its Remove...Res partner, which must remove the same entities from the
 * same scene layers. Starting a round registers a repeating 1/30 s TimerHandler that calls
 * GameplayStep; once that returns false, the handler unregisters itself, removes the round's
 * entities and loads the upgrade shop or main menu named by GameNextMode. During a round, touches
 * select rails, move ingredients, start cooking or open overlays, and each tick animates those
 * actions, guests, effects and the countdown through shared fields and the RailInfo array.
 * Progress lives in RecordData and settings in ConfigData, saved to the files named by recFile and
 * cfgFile.
 */
package net.privovik.sushidashlite;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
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
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.MathUtils;

/**
 * Main game activity. Sets up the engine, camera, fonts, sounds and scene,
 * handles the ad banner, and pauses or resumes background music with the
 * activity lifecycle.
 *
 * Activity that drives every screen from touches, switched on GameMode: 0 title and full-version
 * ad, 1 main menu, 2 mission, 3 upgrade shop, 4 gameplay.
 *
 * Builds and tears down the main menu, mission and upgrade screens. Each Remove method must take
 * entities off the same layer numbers its Load method added them to.
 */
@SuppressWarnings("unused")
public class SushiDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants
{
	/**
	 * Logical screen size in pixels. The touch code flips Y against the 320 height, and getCocosY
	 * converts with the same 320, so both must change together with this value.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 320;

	/**
	 * spr_prolog holds either the first-turn prolog page or the end page built in LoadMissionRes,
	 * never both at once. spr_fullad is the second page of the title screen, shown after the first
	 * tap.
	 */
	Sprite spr_prolog, spr_fullad;
	Sprite spr_pausetip, spr_pause;
	Sprite spr_upframe, spr_upwarn;
	/**
	 * Filled by LoadUpgradeRes and nulled by RemoveUpgradeRes; indexed by upgrade number like
	 * record.upgradeOpen.
	 */
	Sprite[] spr_upicon = new Sprite[MAX_UPGRADE];
	Sprite[] spr_upinfo = new Sprite[MAX_UPGRADE];

	Sprite spr_result, spr_record;
	Sprite spr_qupgrade, spr_readyui;
	Sprite spr_gameover, spr_sake;
	Sprite spr_tutor_arrow, spr_tutor_circle;

	/**
	 * Each of these texts is created by one Load...Res method, nulled by its Remove...Res partner,
	 * and is only valid while that screen is active.
	 */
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

	/**
	 * Eleven help pages: pages 0 and 1 sit on mGame4Texture, pages 2 to 7 on mHelp1Texture and
	 * pages 8 to 10 on mHelp2Texture.
	 */
	private TextureRegion[] mHelpRegion = new TextureRegion[11];
	private Texture mHelp1Texture, mHelp2Texture;
	private Sprite[] spr_help = new Sprite[11];

	/**
	 * Indexed by ingredient type 0 to 6. The large images are stacked on a rail; the small ones
	 * are drawn on the rice once an ingredient is dropped for cooking.
	 */
	private TextureRegion[] mIngBRegion = new TextureRegion[7];
	private TextureRegion[] mIngSRegion = new TextureRegion[7];
	/**
	 * Indexed by dish number minus one, so dish 1 is element 0 and dish 10 is element 9.
	 */
	private TextureRegion[] mDishRegion = new TextureRegion[10];
	/**
	 * Six frames of the rolling-mat animation that GameplayStep steps through while a rail is
	 * cooking.
	 */
	private TextureRegion[] mRollboardRegion = new TextureRegion[6];

	/**
	 * First index is the guest type 0 to 9 and the second the animation frame 0 to 7. Types 0 to 3
	 * come from mGame1Texture and types 4 to 9 from mGame4Texture.
	 */
	private TextureRegion[][] mGuestRegion = new TextureRegion[10][8];
	/**
	 * Element 0 is the base marker drawn once per ordered dish, and element 1 the tag drawn over
	 * it once per dish the guest has eaten.
	 */
	private TextureRegion[] mFullRegion = new TextureRegion[2];
	/**
	 * Gauge frame and gauge fill; GameplayStep scales the fill by the guest's remaining patience.
	 */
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

	private TextureRegion[] mUpgradeIconRegion = new TextureRegion[MAX_UPGRADE];
	private TextureRegion[] mUpgradeInfoRegion = new TextureRegion[MAX_UPGRADE];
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
	
	/**
	 * Every sound is a Music object made in onLoadResources; mBGM and mBGMCombo loop, the rest
	 * play once per call.
	 */
	private Music mBGM, mBGMCombo, mBGMCombos;
	private Music mTitle, mBtn1, mTeleon, mTimetick;
	private Music mGuestin1, mGuestin2;
	private Music mGuestout1, mGuestout2, mGuestout3;
	private Music mGuestpayout1, mGuestpayout2;
	private Music mGuestangry1, mGuestangry2;
	private Music mMenupan, mUpgrade, mMoveingre, mIncome, mSake;
	private Music mSushigood, mSushibad, mReady, mGameclear, mGameover;
	private Music mMissionsucc, mMissionfail;

	/**
	 * Arrival sounds that guestComes picks by guest type: mSGPalgye for 4, mSGSon for 5, mSGGang
	 * for 6, mSGDog for 7, mSGVamp for 8 and mSGAlien for 9.
	 */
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
	 * Current screen; read by the touch runnable and by the gameplay timer callback.
	 */
	private int GameMode = MODE_TITLE;

	/**
	 * Set by ccTouchesBegan just before GameplayStepReturn is cleared; the timer callback reads it
	 * to choose the upgrade shop or the main menu.
	 */
	int GameNextMode;
	/**
	 * Gameplay tick counter at 30 ticks per second, reset by LoadGameplayRes. Guest arrivals, the
	 * one-second countdown, the 3-second drains and the tutorial blink are all derived from it
	 * with modulo.
	 */
	private int gameTimer = 0;

	/**
	 * playTimer is the seconds left in the round. combostimer counts ticks until the combo loop
	 * starts, with -1 meaning no start is pending.
	 */
	int playTimer, combostimer;
	/**
	 * tutorTurn is the tutorial step, from 1 to 15. While tutorPause is set, GameplayStep only
	 * animates effects and the tutorial circle.
	 */
	int tutorTurn; boolean tutorOn, tutorPause;

	/**
	 * Set to 30 when a round ends, then counted down by GameplayStep; a touch only leaves the
	 * round once the matching timer reaches 0.
	 */
	int gameOverTimer, gameClearTimer;
	/**
	 * Counts arrivals this round; when its value modulo 5 is 4, guestComes picks a special guest
	 * type.
	 */
	int howManyGuests;
	boolean epilogOn, pauseOn, gameOver, gameClear;
	/**
	 * menupanpage is the menu page shown in the in-game menu overlay and is reset to 0 at the
	 * start of each round.
	 */
	boolean menupanOn, q_upgradeOn; int menupanpage;
	/**
	 * Index of the upgrade picked in the shop, or -1 for none; it must be valid whenever
	 * q_upgradeOn is set because the price and unlock use it.
	 */
	int selectedUpg;

	/**
	 * railselected is the selected rail index or -1; railtouchX and railtouchY hold the touch-down
	 * point that drags in ccTouchesMoved are measured from.
	 */
	boolean railtouching; int railtouchX, railtouchY, railselected;
	/**
	 * teleSel is the ingredient type shown in the purchase window. teleBuyTotal is the sum of
	 * teleBuyIngre and never exceeds teleBuyMax, the free stack slots counted when the window
	 * opened.
	 */
	int teleSel, teleBuyMax, teleBuyTotal, comboCount;
	boolean teleOn, prologOn;
	/**
	 * Written inside the queued runnable, so onSceneTouchEvent returns whatever value the most
	 * recently run runnable left.
	 */
	private boolean touchReturn;

	/**
	 * Each allows at most one guest of type 6 and one of type 8 per round; LoadGameplayRes clears
	 * both.
	 */
	boolean gangDone, vampDone;

	/**
	 * True while gameplay resources are being built or removed; the timer callback skips ticks
	 * while it is set.
	 */
	private boolean onLoadingRes = false;
	/**
	 * Returned by every GameplayStep call; ccTouchesBegan sets it false to end the round, and
	 * entering a round sets it back to true.
	 */
	private boolean GameplayStepReturn;

	/**
	 * Both objects are created with this activity; their load and save methods take the file names
	 * below.
	 */
	RecordData record = new RecordData(this);
	ConfigData config = new ConfigData(this);
	
	String cfgFile = "sushiDash.cfg";
	String recFile = "sushiDash.dat";

	/**
	 * Eight slots for floating score texts, allocated once in onLoadResources; their text sprites
	 * are rebuilt for each round.
	 */
	Message_Info[] msgInfo = new Message_Info[8];

	private boolean helpshowOn = false;
	private int helppage=0;
	/**
	 * Which loop was paused: 0 none, 1 mBGM, 2 mBGMCombo. Resume code restarts only the loop named
	 * here.
	 */
	private int pausebgm=0;
	/**
	 * Five rail slots allocated once; only those with on set get sprites in LoadGameplayRes, and
	 * every rail loop skips the others.
	 */
	RailInfo[] rail = new RailInfo[5];
	FungEffectInfo[] fungeffect = new FungEffectInfo[5];
	SakeEffectInfo[] sakeeffect = new SakeEffectInfo[2];
	/**
	 * sakeX and sakeY are the sake position in bottom-up coordinates while dragging, 35 px above
	 * the finger. sakeTimer counts ticks until the sake can be used, with 0 meaning it is
	 * available.
	 */
	int sakeX, sakeY; int sakeTimer; boolean sakeDragOn;
	/**
	 * Units of each ingredient type picked in the current purchase, added to rails one by one when
	 * the purchase is confirmed.
	 */
	int[] teleBuyIngre = new int[7]; ChangeableText[] buyIngre_txt = new ChangeableText[7];
	Sprite[] spr_menupan = new Sprite[4];
	Sprite[] spr_menuarrow = new Sprite[2];
	Sprite[] spr_resft = new Sprite[2];
	Sprite[] spr_resgirl = new Sprite[2];
	Sprite[] spr_tutor_txt = new Sprite[13];

	/**
	 * The layout holds the render surface and the ad banner view looked up in onLoadComplete.
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.xmllayoutexample;
	}

	/**
	 * Id of the surface inside that layout that AndEngine renders into.
	 */
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}


	/**
	 * Fixed landscape camera; RatioResolutionPolicy keeps the 480:320 ratio on any screen. Music
	 * support is enabled because every sound here is created as Music.
	 */
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine( new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera).setNeedsMusic(true) );
	}

	/**
	 * Loads both fonts, all atlases through LoadPreRes, all sounds and the saved settings, then
	 * allocates the holder objects that LoadGameplayRes fills. It runs before onLoadScene, so
	 * every region exists before any sprite is made.
	 */
	@Override
	public void onLoadResources()
	{
		// On Loading Resources / Textures / Fonts
		FontFactory.setAssetBasePath("font/");
		// The font atlas must be loaded into both the texture manager and the font manager before
		// any text can be drawn with it.
		this.mFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "arial.ttf", 24, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		// Bold 14-point system font used for the in-game texts and the floating messages.
		this.mChgFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mChgFont = new Font(this.mChgFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 14, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mChgFontTexture);
		this.mEngine.getFontManager().loadFont(this.mChgFont);

		// Pre loading files
		LoadPreRes();

		// All sounds load in one try block, so an IOException on any file skips the rest and
		// leaves the later Music fields null.
		MusicFactory.setAssetBasePath("sound/");
		try {
			this.mBtn1 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "btn.ogg");
			this.mBGM = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "0bgm.ogg");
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

		// When no settings file can be read, sound starts on and hi_turn is 1000, the value the
		// main menu shows as no record.
		if(!config.load(cfgFile))
		{
			config.soundOn = true;
			config.hi_turn = 1000;
		}
		
		// These holders are created once and reused by every round; only the sprites they hold are
		// rebuilt.
		for(int i=0;i<8;i++)
			msgInfo[i] = new Message_Info();
			
		for(int i=0;i<5;i++)
			rail[i] = new RailInfo();
			
		for(int i=0;i<5;i++)
			fungeffect[i] = new FungEffectInfo();
		
		for(int i=0;i<2;i++)
			sakeeffect[i] = new SakeEffectInfo();

		callOn	= false;
	}

	/**
	 * Builds the only scene, with MAX_LAYERS layers; every later screen adds to and removes from
	 * this scene's numbered layers.
	 */
	@Override
	public Scene onLoadScene()
	{
		final Scene mainScene = new Scene(MAX_LAYERS);
		mainScene.setBackground(new ColorBackground(0.0f, 0.0f, 0.0f));

		SushiDashLite.this.spr_title = new Sprite(0, 0, this.mTitleRegion);
		mainScene.getLayer(0).addEntity(SushiDashLite.this.spr_title);
		// The second title page starts hidden; the first tap on the title shows it.
		SushiDashLite.this.spr_fullad = new Sprite(0, 0, this.mFulladOpenRegion);
		mainScene.getLayer(0).addEntity(SushiDashLite.this.spr_fullad);
		SushiDashLite.this.spr_fullad.setVisible(false);
		// Routes every touch to onSceneTouchEvent.
		mainScene.setOnSceneTouchListener(this);
		
		GameplayStepReturn	= true;
		return mainScene;
	}

	/**
	 * Fetches the banner view from the layout and requests an ad once loading is complete.
	 */
	@Override
	public void onLoadComplete()
	{
		this.ad = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID"); // Banner = 320x50
		this.ad = (AdView) this.findViewById(R.id.ad);
		this.ad.loadAd(new AdRequest());
	}

	/**
	 * Leaving the activity pauses the title music on the main menu. During a running round it
	 * enters the same paused state as the pause button and records which loop to resume.
	 */
	@Override
	public void onPause()
	{
		if(GameMode==MODE_MAINMENU && config.soundOn)
			if(this.mTitle.isPlaying())
				this.mTitle.pause();
		if(GameMode==MODE_GAMEPLAY && !gameOver && !gameClear)
		{
			pauseOn	= true;
			spr_pause.setVisible(true);
			spr_pausetip.setVisible(true);
			pausebgm=0;
        	if(config.soundOn)
        	{			
	        	if(this.mBGM.isPlaying())
				{
					pausebgm=1;
					this.mBGM.pause();
				}
	        	// If both loops play, this check runs last, so pausebgm ends as 2 and only
	        	// mBGMCombo is restarted on resume.
	        	if(this.mBGMCombo.isPlaying())
				{
					pausebgm=2;
					this.mBGMCombo.pause();
				}
        	}
		}
		super.onPause();
	}

	/**
	 * Coming back unpauses a running round and restarts the loop recorded by onPause; on other
	 * screens nothing is restored here.
	 */
	@Override
	public void onResume()
	{
		if(GameMode==MODE_GAMEPLAY && !gameOver && !gameClear)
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


	/**
	 * Every touch is handled on the update thread through runOnUpdateThread, so scene entities are
	 * only added, removed or changed between engine updates and not while a frame is being
	 * updated.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		this.runOnUpdateThread(new Runnable() {
			public void run() {
				CGPoint location = new CGPoint();
				boolean GameplayLoopOn = false;

				// flip Y so the origin is at the bottom of the 320px high screen
				location.x = pSceneTouchEvent.getX();
				// Example: a touch at screen y 20 near the top becomes 300, and one at y 300 near
				// the bottom becomes 20.
				location.y = 320.0F - pSceneTouchEvent.getY();

				// The title screen only reacts to ACTION_DOWN, so moves and releases are ignored.
				if (GameMode == MODE_TITLE && pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_DOWN) {
					touchReturn = false;

					//FULLVERSION Graphics Add
					if (!spr_fullad.isVisible()) {
						// The first tap replaces the title with the second page; after that only
						// its two right-hand corners react.
						spr_title.setVisible(false);
						spr_fullad.setVisible(true);
					} else {
						// In bottom-up coordinates, x > 370 and y < 53 is the bottom-right corner,
						// which opens a store listing; y > 270 is the top-right corner, which
						// continues to the menu.
						if (location.x > 370 && location.y < 53) {
							Intent itt = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.sushidash"));
							startActivity(itt);
						} else if (location.x > 370 && location.y > 270) {
							// The title sprites are removed and nulled because no code returns to
							// MODE_TITLE.
							pScene.getLayer(0).removeEntity(spr_title);
							spr_title = null;

							pScene.getLayer(0).removeEntity(spr_fullad);
							spr_fullad = null;

							if (config.soundOn) {
								mTitle.play();
							}

							// Menu sprites are built before GameMode changes, so the next touch
							// already finds them.
							LoadMainmenuRes();

							GameMode = MODE_MAINMENU;
						}
					}

				} else if (GameMode == MODE_MAINMENU) {
					touchReturn = false;

					// While help is open, only the strip x >= 430 reacts: the band from 106 to 215
					// closes it, above 215 goes to the next page and below 106 to the previous
					// one.
					if (helpshowOn) {
						if (pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_DOWN) {
							if (location.x >= 430 && location.y <= 215 && location.y >= 106) {//closed
								helpshowOn = false;

								// Hides all pages, because helppage may point to any of them.
								for (int i = 0; i < 11; ++i) {
									spr_help[i].setVisible(false);
								}

								if (config.soundOn) {
									mBtn1.play();
								}
							} else if (location.x >= 430 && location.y >= 215) {//next
								// Page moves are clamped to 0..10: next on page 10 shows page 10
								// again, and previous on page 0 stays on 0.
								spr_help[helppage].setVisible(false);

								helppage++;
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
						// Any tap closes the record panel; no button area is checked.
						if (pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_DOWN) {
							spr_record.setVisible(false);
							record_txt.setVisible(false);

							if (config.soundOn) {
								mBtn1.play();
							}
						}
					} else {
						if (pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_DOWN) {
							// Sound toggle area. The new setting is saved at once with
							// config.save, so it survives a restart.
							if (location.x > 80 && location.x < 267 && location.y > 64 && location.y < 114) {
								if (config.soundOn) {
									spr_on.setVisible(false);
									spr_off.setVisible(true);

									config.soundOn = false;

									if (mTitle.isPlaying()) {
										mTitle.pause();
									}

								} else {
									spr_on.setVisible(true);
									spr_off.setVisible(false);

									config.soundOn = true;

									mBtn1.play();
									mTitle.play();
								}

								config.save(cfgFile);
							} //MUSIC

							else if (location.x > 0 && location.x < 173 && location.y > 114 && location.y < 162) {//Record
								// Shows the best-turn panel; record_txt was filled when the menu
								// was built.
								spr_record.setVisible(true);
								record_txt.setVisible(true);

								if (config.soundOn) {
									mBtn1.play();
								}
							} else if (location.x > 173 && location.x < 349 && location.y > 114 && location.y < 162) {//Help
								if (config.soundOn) {
									mBtn1.play();
								}

								// Help always opens at page 0.
								helpshowOn = true;
								helppage = 0;
								spr_help[helppage].setVisible(true);
							} else if (location.x > 0 && location.x < 173 && location.y > 162 && location.y < 222) {//Start
								if (config.soundOn) {
									if (mTitle.isPlaying()) {
										mTitle.pause();
									}
								}

								if (config.soundOn) {
									mBtn1.play();
								}

								{//init data
									// Start overwrites the record with a fresh game: 100 of 100
									// vos, turn 1 and no upgrades. The goal set here is replaced
									// when the mission screen is built, because LoadMissionRes
									// sets goal to 1 on turn 1.
									record.totalMoney = 0;
									record.vos = 100;
									record.max_vos = 100;
									record.turn = 1;
									record.goal = 20;
									record.earnMoney = 0;
									record.lastplay = false;

									for (int i = 0; i < MAX_UPGRADE; ++i) {
										record.upgradeOpen[i] = false;
									}
								}

								// The menu sprites are removed before the mission screen is loaded
								// so both never share the layers.
								RemoveMainmenuRes();

								GameMode = MODE_MISSION;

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

								// Continue only leaves the menu when the record file loads;
								// otherwise the tap has no effect beyond the click sound.
								if (record.load(recFile)) {
									RemoveMainmenuRes();

									GameMode = MODE_MISSION;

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
				} else if (GameMode == MODE_MISSION) {
					touchReturn = false;

					if (pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_DOWN) {
						// On turn 1 the prolog covers the card, and only its top-right corner (x >
						// 379, y > 277) dismisses it; other taps are ignored.
						if (prologOn) {
							if (location.x > 379 && location.y > 277) {
								if (config.soundOn) {
									mBtn1.play();
								}

								spr_prolog.setVisible(false);
								prologOn = false;
							}
						} else if (epilogOn) {
							// The end page uses the same two corners as the second title page:
							// bottom-right opens a store listing, top-right returns to the main
							// menu.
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

								GameMode = MODE_MAINMENU;

								LoadMainmenuRes();
							}
						} else {
							// Any other tap starts the round: the mission card is removed, the
							// round is built, and the timer is registered below.
							if (config.soundOn) {
								mBtn1.play();
							}

							RemoveMissionRes();

							GameMode = MODE_GAMEPLAY;

							LoadGameplayRes();

							// GameplayLoopOn makes the code after the mode switch register the
							// gameplay timer for this entry into the round.
							GameplayStepReturn = true;
							GameplayLoopOn = true;
						}
					}
				} else if (GameMode == MODE_UPGRADE) {
					touchReturn = false;

					if (pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_DOWN) {

						// Prices indexed by upgrade number, so this table needs at least
						// MAX_UPGRADE entries. Example: upgrade 3 costs 200.
						int up_money[] = { 50, 50, 100, 200, 200, 200, 300, 300, 300, 500, 500, 1000, 1000, 1000,
								1000, 1500 };

						if (!q_upgradeOn) {
							// While the not-enough-money warning shows, the next tap only hides
							// it; return leaves the runnable so nothing else reacts.
							if (spr_upwarn.isVisible()) {
								spr_upwarn.setVisible(false);
								return;
							}

							// Back button. The icon and buy checks below still run for this tap,
							// but none of their areas reach x > 375 and y > 275, so they do not
							// touch the removed sprites.
							if (location.x > 375 && location.y > 275) {
								if (config.soundOn) {
									mBtn1.play();
								}

								RemoveUpgradeRes();

								GameMode = MODE_MISSION;

								LoadMissionRes();
							}

							for (int i = 0; i < MAX_UPGRADE; ++i) {
								// Each icon's hit box is 60 by 40 around a centre of x = 168 +
								// column*86 and y = 173 - row*50, with four icons per row.
								// Example: upgrade 5 is column 1, row 1, centred at (254, 123).
								if (location.x > (168 + ((i % 4) * 86)) - 30 && location.x < (168 + ((i % 4) * 86)) + 30 && location.y > 173 - ((i / 4) * 50) - 20 && location.y < 173 - ((i / 4) * 50) + 20) {
									// Tapping an upgrade that is already bought only shows its
									// description; the selection is cleared so it cannot be bought
									// again.
									if (record.upgradeOpen[i]) {
										for (int j = 0; j < MAX_UPGRADE; ++j) {
											if (!record.upgradeOpen[j]) {
												spr_upicon[j].setVisible(false);
											}
											spr_upinfo[j].setVisible(false);
										}

										spr_upinfo[i].setVisible(true);

										selectedUpg = -1;
										continue;
									} else {
										if (config.soundOn) {
											mBtn1.play();
										}
									}

									// A first tap on an unbought upgrade selects it and shows its
									// icon and text; a second tap on the same one deselects it.
									if (selectedUpg != i) {
										for (int j = 0; j < MAX_UPGRADE; ++j) {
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

							// Buy button. Upgrades must be bought in index order: upgrade i also
							// needs upgrade i-1 open, and the price must not exceed totalMoney;
							// otherwise the warning appears instead of the confirm dialog.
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
							// YES in the confirm dialog charges the price, opens the upgrade and
							// saves the record. Example: 300 money and upgrade 3 leaves 100.
							if (location.x < 240 && location.x > 130 && location.y > 95 && location.y < 160)//YES
							{
								if (config.soundOn) {
									mUpgrade.play();
								}

								record.totalMoney -= up_money[selectedUpg];

								String temps = "" + record.totalMoney;
								up_money_txt.setText(temps);

								record.upgradeOpen[selectedUpg] = true;

								// This upgrade raises the vos cap from 100 to 150 and refills vos
								// to the new cap.
								if (selectedUpg == UPG_VOS100) {
									record.max_vos = 150;
									record.vos = record.max_vos;
								}

								spr_upinfo[selectedUpg].setVisible(false);
								selectedUpg = -1;

								q_upgradeOn = false;
								spr_qupgrade.setVisible(false);

								// The record is saved straight away, so a purchase persists even
								// if the app is closed in the shop.
								record.save(recFile);
							}

							// NO closes the dialog and clears the selection without charging
							// anything.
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
				} else if (GameMode == MODE_GAMEPLAY) {
					// Gameplay returns true so the touch counts as handled.
					touchReturn = true;

					// Down, move and up events are forwarded separately in bottom-up coordinates
					// to the three ccTouches handlers.
					if (pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_DOWN) {
						ccTouchesBegan(location.x, location.y);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
						ccTouchesMoved(location.x, location.y);
					}

					if (pSceneTouchEvent.getMotionEvent().getAction() == TouchEvent.ACTION_UP) {
						ccTouchesEnded(location.x, location.y);
					}
				}

				// A fresh TimerHandler firing every 1/30 s is registered each time a round starts;
				// it unregisters itself when the round ends, so only one runs per round.
				if (GameplayLoopOn) {
					pScene.registerUpdateHandler(new TimerHandler((1f / 30f), true, new ITimerCallback() {
						public void onTimePassed(final TimerHandler pTimerHandler) {
							// Ticks that arrive while resources are being built or removed are
							// skipped entirely.
							if (!onLoadingRes) {
								if (GameMode == MODE_GAMEPLAY) {
									if (GameplayStep() == false) {
										// The handler is unregistered and onLoadingRes set before
										// removal, so no further GameplayStep runs against the
										// removed sprites.
										pScene.unregisterUpdateHandler(pTimerHandler);
										onLoadingRes = true;

										RemoveGameplayRes();

										if (GameNextMode == MODE_UPGRADE) {
											LoadUpgradeRes();
											GameMode = MODE_UPGRADE;
										} else if (GameNextMode == MODE_MAINMENU) {
											LoadMainmenuRes();
											GameMode = MODE_MAINMENU;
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

	/* grp/ 아래의 모든 이미지를 텍스처에 배치하고 로드한다. */
	public void LoadPreRes() {

		// Every image below sits at a fixed pixel offset in its atlas; a new image needs a free
		// area that overlaps no other region and fits inside the atlas size.
		TextureRegionFactory.setAssetBasePath("grp/");

		// Each atlas is loaded with loadTextures after all its regions are placed, so every region
		// is usable by the time onLoadScene runs.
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
		// Large ingredient images sit 31 px apart from x 531 and small ones 22 px apart from x
		// 748; type 6 lands at x 717 and x 880 respectively.
		for (int i = 0; i < 7; i++) {
			mIngBRegion[i] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "ing_" + (i + 1) + "b.png",
					531 + i * 31, 28);
			mIngSRegion[i] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "ing_" + (i + 1) + "s.png",
					748 + i * 22, 28);
		}
		mBapRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "bap.png", 902, 28);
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
		// Guest types 0 to 3 take rows 89 px high from y 321, with their eight frames 101 px apart
		// in each row.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 8; j++) {
				mGuestRegion[i][j] = TextureRegionFactory.createFromAsset(mGame1Texture, this,
						"guest" + (i + 1) + "_" + (j + 1) + ".png", 0 + j * 101, 321 + i * 89);
			}
		}
		// The seven purchase-window button images are stacked in one column, 34 px apart.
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
		// Upgrade icons are packed four per row in 56 by 42 cells from y 771. Example: icon 13 is
		// at (56, 897).
		for (int i = 0; i < MAX_UPGRADE; i++) {
			mUpgradeIconRegion[i] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "ug" + (i + 1) + ".png",
					0 + i % 4 * 56, 0 + i / 4 * 42 + 771);
		}
		for (int i = 0; i < 9; i++) {
			mSakeEffectRegion[i] = TextureRegionFactory.createFromAsset(mGame2Texture, this,
					"sake_effect" + (i + 1) + ".png", 224 + i * 78, 771);
		}
		mEngine.getTextureManager().loadTextures(mGame2Texture);

		mGame3Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mUpgradeUIRegion = TextureRegionFactory.createFromAsset(mGame3Texture, this, "upgrade_ui.png", 0, 0);
		// The first eight descriptions go two per row at x 481 or 714, the rest four per row from
		// y 321. Example: description 9 is at (233, 321).
		for (int i = 0; i < 8; i++) {
			mUpgradeInfoRegion[i] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "ugw" + (i + 1) + ".png",
					481 + i % 2 * 233, 0 + i / 2 * 54);
		}
		for (int i = 8; i < MAX_UPGRADE; i++) {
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
		// Guest types 4 to 9 fill six rows on this atlas, using the same 101 by 89 grid as types 0
		// to 3.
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
		// Help pages 2 to 7 go two per row in cells 481 wide and 321 high.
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

	/**
	 * Builds the main menu on layers 0, 1, 5, 10 and 20, the same layers RemoveMainmenuRes clears.
	 * The sound toggle shows the saved setting, and help and record overlays start hidden.
	 */
	public void LoadMainmenuRes() {
		spr_mainmenu = new Sprite(0, 0, mMainmenuRegion);		
		// getCocosX and getCocosY turn a centre point in bottom-up coordinates into the top-left
		// position a Sprite expects. Example: a centre of (173, 90) for a region h pixels high
		// gives y = 320 - 90 - h/2.
		spr_on = new Sprite(getCocosX(173, mOnRegion.getWidth()), getCocosY(90, mOnRegion.getHeight()), mOnRegion);
		spr_off = new Sprite(getCocosX(173, mOffRegion.getWidth()), getCocosY(90, mOffRegion.getHeight()), mOffRegion);
		mEngine.getScene().getLayer(0).addEntity(spr_mainmenu);
		mEngine.getScene().getLayer(1).addEntity(spr_on);
		mEngine.getScene().getLayer(1).addEntity(spr_off);
		// Only one of the two toggle images is visible at a time; the touch code swaps them.
		if (config.soundOn) {
			spr_on.setVisible(true);
			spr_off.setVisible(false);
		} else {
			spr_on.setVisible(false);
			spr_off.setVisible(true);
		}
		
		// All help pages are stacked on layer 10 and hidden; the help overlay shows one at a time.
		for (int i = 0; i < 11; i++) {
			spr_help[i] = new Sprite(0, 0, mHelpRegion[i]);
			mEngine.getScene().getLayer(10).addEntity(spr_help[i]);
			spr_help[i].setVisible(false);
		}
		
		spr_record = new Sprite(137, 136, mRecordRegion);
		mEngine.getScene().getLayer(5).addEntity(spr_record);
		spr_record.setVisible(false);
		String temps = "";
		// a best turn of 1000 means no record yet
		if (config.hi_turn == 1000) {
			temps = "---";
		} else {
			temps = config.hi_turn + "";
		}
		// The initial text fixes how many characters this text can later hold. It is centred on
		// (240, 164) after it is added, because its width is known only once the text exists.
		record_txt = new ChangeableText(0, 0, mFont, temps);
		record_txt.setColor(0.0f, 0.0f, 0.0f);
		mEngine.getScene().getLayer(20).addEntity(record_txt);		
		record_txt.setPosition(240 - record_txt.getWidth() / 2, 164 - record_txt.getHeight() / 2);
		record_txt.setVisible(false);
		
		helpshowOn = false;
		// Help opens by setting helppage to 0, so this value is replaced before any page is shown.
		helppage = 1;
	}
	
	/**
	 * Removes exactly what LoadMainmenuRes added, from the same layers, and nulls each field so
	 * stale sprites cannot be touched.
	 */
	public void RemoveMainmenuRes() {
		mEngine.getScene().getLayer(0).removeEntity(spr_mainmenu);
		spr_mainmenu = null;
		mEngine.getScene().getLayer(1).removeEntity(spr_on);
		spr_on = null;
		mEngine.getScene().getLayer(1).removeEntity(spr_off);
		spr_off = null;
		for (int i = 0; i < 11; i++) {
			mEngine.getScene().getLayer(10).removeEntity(spr_help[i]);
			spr_help[i] = null;
		}
		mEngine.getScene().getLayer(5).removeEntity(spr_record);
		spr_record = null;
		mEngine.getScene().getLayer(20).removeEntity(record_txt);
		record_txt = null;
		System.gc();
	}
		
	/**
	 * Builds the mission card for the current turn on layers 0, 10 and 11, sets the turn's goal,
	 * and decides whether the prolog, the end page or neither covers it.
	 */
	public void LoadMissionRes() {
		spr_readyui = new Sprite(0, 0, mReadyUIRegion);
		spr_readyui.setPosition(getCocosX(234, mReadyUIRegion.getWidth()), getCocosY(148, mReadyUIRegion.getHeight()));
		mEngine.getScene().getLayer(0).addEntity(spr_readyui);
		String temps = record.turn + "";
		mission_turn_txt = new ChangeableText(0, 0, mFont, temps);
		mission_turn_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(10).addEntity(mission_turn_txt);		
		mission_turn_txt.setPosition(250 - mission_turn_txt.getWidth() / 2, 72 - mission_turn_txt.getHeight() / 2);
		temps = record.totalMoney + "";
		mission_money_txt = new ChangeableText(0, 0, mFont, temps);
		mission_money_txt.setColor(0.0f, 0.0f, 0.0f);
		mEngine.getScene().getLayer(10).addEntity(mission_money_txt);		
		mission_money_txt.setPosition(322 - mission_money_txt.getWidth() / 2, 123 - mission_money_txt.getHeight() / 2);
		// Turn 1 has a goal of 1. Later turns draw a goal from the previous round's earnings: 90
		// to 100 percent without extra rails, or 70 to 120 percent with either rail upgrade,
		// truncated by integer division. Example: earnings 50 at 97 percent give 48.
		if (record.turn == 1) {
			record.goal = 1;
		} else {
			// The goal is recomputed every time this screen is built, including on the return from
			// the upgrade shop, using the earnMoney left from the last round.
			if (!record.upgradeOpen[UPG_RAIL4] && !record.upgradeOpen[UPG_RAIL5]) {
				record.goal = (record.earnMoney * (90 + RAND(11)) / 100);
			} else {				
				record.goal = (record.earnMoney * (70 + RAND(51)) / 100);
			}
		}
		temps = record.goal + "";
		mission_goal_txt = new ChangeableText(0, 0, mFont, temps);
		mission_goal_txt.setColor(0.0f, 0.0f, 0.0f);
		mEngine.getScene().getLayer(10).addEntity(mission_goal_txt);		
		mission_goal_txt.setPosition(322 - mission_goal_txt.getWidth() / 2, 184 - mission_goal_txt.getHeight() / 2);

		prologOn = false;
		epilogOn = false;
		if (record.turn == 1) {
			spr_prolog = new Sprite(0, 0, mPrologRegion);
			mEngine.getScene().getLayer(11).addEntity(spr_prolog);
			prologOn = true;
		}

		// The end page needs UPG_SONOGONG open. The first visit after buying it only sets
		// lastplay, leaving one more round; the next visit shows the end page. lastplay is stored
		// on the next record save.
		boolean endOn = false;
		if (!record.upgradeOpen[UPG_SONOGONG]) {
			endOn = false;
		} else {
			if (!record.lastplay) {
				endOn = false;
				record.lastplay = true;
			} else {
				endOn = true;
			}
		}
		
		// The end page reuses spr_prolog on layer 11, so prolog and end page cannot be shown
		// together.
		if (endOn) {
			spr_prolog = new Sprite(0, 0, mFulladEndRegion);
			mEngine.getScene().getLayer(11).addEntity(spr_prolog);
			// The fewer of turn - 1 and the best so far is kept, so the 1000 "no record" value is
			// replaced and the menu shows a number from then on. Saving here keeps the record even
			// if the ending is never dismissed.
			config.hi_turn = Math.min(config.hi_turn, record.turn - 1);
			epilogOn = true;
			config.save(cfgFile);		
			temps = config.hi_turn + "";
			epil_rec_txt = new ChangeableText(0, 0, mFont, temps);
			epil_rec_txt.setColor(0.0f, 0.0f, 0.0f);
			mEngine.getScene().getLayer(11).addEntity(epil_rec_txt);
			epil_rec_txt.setPosition(277 - epil_rec_txt.getWidth() / 2,
					275 - epil_rec_txt.getHeight() / 2);
			epil_rec_txt.setVisible(false);
		}

		// Plays the ready jingle for a normal card or the clear jingle for the end page.
		if (!epilogOn) {
			if (config.soundOn) {
				mReady.play();
			}
		} else {
			if (epilogOn && config.soundOn) {
				mGameclear.play();
			}
		}
	}
	
	/**
	 * Removes the card and texts from the layers LoadMissionRes used. spr_prolog and epil_rec_txt
	 * are removed according to prologOn and epilogOn as they stand when this runs.
	 */
	public void RemoveMissionRes() {
		mEngine.getScene().getLayer(0).removeEntity(spr_readyui);
		spr_readyui = null;
		mEngine.getScene().getLayer(10).removeEntity(mission_turn_txt);
		mission_turn_txt = null;
		mEngine.getScene().getLayer(10).removeEntity(mission_money_txt);
		mission_money_txt = null;
		mEngine.getScene().getLayer(10).removeEntity(mission_goal_txt);
		mission_goal_txt = null;
		if (prologOn || epilogOn) {
			mEngine.getScene().getLayer(11).removeEntity(spr_prolog);
			spr_prolog = null;
		}
		if (epilogOn) {
			mEngine.getScene().getLayer(11).removeEntity(epil_rec_txt);
			epil_rec_txt = null;
		}
		System.gc();
	}

	/**
	 * Builds the shop on layers 0, 1, 2 and 10 with one icon and one description per upgrade.
	 * Bought upgrades show their icon, and the dialog, warning and every description start hidden.
	 */
	public void LoadUpgradeRes() {
		spr_upframe = new Sprite(0, 0, mUpgradeUIRegion);
		mEngine.getScene().getLayer(0).addEntity(spr_upframe);
		spr_qupgrade = new Sprite(0, 0, mQUpgradeRegion);
		mEngine.getScene().getLayer(10).addEntity(spr_qupgrade);
		spr_qupgrade.setPosition(getCocosX(240, mQUpgradeRegion.getWidth()), getCocosY(160, mQUpgradeRegion.getHeight()));
		spr_qupgrade.setVisible(false);
		
		for (int i = 0; i < MAX_UPGRADE; i++) {
			spr_upicon[i] = new Sprite(0, 0, mUpgradeIconRegion[i]);
			// Icons are drawn on a grid 85 px apart across and 49 px apart down from a centre of
			// (168, 173).
			spr_upicon[i].setPosition(getCocosX(168 + (i % 4) * 85, mUpgradeIconRegion[i].getWidth()), 
			 		getCocosY(173 - (i / 4) * 49, mUpgradeIconRegion[i].getHeight()));
			mEngine.getScene().getLayer(2).addEntity(spr_upicon[i]);
			if (record.upgradeOpen[i]) {
				spr_upicon[i].setVisible(true);
			} else {
				spr_upicon[i].setVisible(false);
			}
			spr_upinfo[i] = new Sprite(0, 0, mUpgradeInfoRegion[i]);
			spr_upinfo[i].setPosition(getCocosX(134, mUpgradeInfoRegion[i].getWidth()), 
					getCocosY(246, mUpgradeInfoRegion[i].getHeight()));
			mEngine.getScene().getLayer(2).addEntity(spr_upinfo[i]);
			spr_upinfo[i].setVisible(false);
		}
		
		String temps = record.totalMoney + "";
		up_money_txt = new ChangeableText(0, 0, mFont, temps);
		up_money_txt.setColor(0.6509804f, 0.89411765f, 0.972549f);
		mEngine.getScene().getLayer(1).addEntity(up_money_txt);		
		up_money_txt.setPosition(410 - up_money_txt.getWidth() / 2, 60 - up_money_txt.getHeight() / 2);
		spr_upwarn = new Sprite(0, 0, mUpgradeNotRegion);
		mEngine.getScene().getLayer(10).addEntity(spr_upwarn);
		spr_upwarn.setPosition(getCocosX(240, mUpgradeNotRegion.getWidth()), getCocosY(160, mUpgradeNotRegion.getHeight()));
		spr_upwarn.setVisible(false);
		// No upgrade is selected when the shop opens.
		selectedUpg = -1;
	}
	
	/**
	 * Removes exactly the entities LoadUpgradeRes added, layer by layer, and nulls the fields.
	 */
	public void RemoveUpgradeRes() {
		mEngine.getScene().getLayer(0).removeEntity(spr_upframe);
		spr_upframe = null;
		mEngine.getScene().getLayer(10).removeEntity(spr_qupgrade);
		spr_qupgrade = null;
		for (int i = 0; i < MAX_UPGRADE; i++) {
			mEngine.getScene().getLayer(2).removeEntity(spr_upicon[i]);
			spr_upicon[i] = null;
			mEngine.getScene().getLayer(2).removeEntity(spr_upinfo[i]);
			spr_upinfo[i] = null;
		}
		mEngine.getScene().getLayer(1).removeEntity(up_money_txt);
		up_money_txt = null;
		mEngine.getScene().getLayer(10).removeEntity(spr_upwarn);
		spr_upwarn = null;
		System.gc();
	}	

	//================================= 함수 ====================================


	//************************************************************************ 리소스
	
	public void LoadGameplayRes(){
		
		// Set while building so the gameplay timer skips any tick that arrives before the round is
		// fully built; cleared at the end of this method.
		onLoadingRes = true;
		
		//-------------------------------------- 메시지
		for(int i=0;i<8;i++){
			// Each message slot gets a black shadow text 1 px down and right of a coloured front
			// text. The 15 spaces fix the longest message at 15 characters.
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
		
		// Active rails follow the upgrades: five with UPG_RAIL5, four with UPG_RAIL4, otherwise
		// three. The choice stays fixed for the round, and RemoveGameplayRes relies on the same on
		// flags.
		if(record.upgradeOpen[UPG_RAIL5]){
			for(int i=0;i<5;i++) rail[i].on = true;
		}
		else if(record.upgradeOpen[UPG_RAIL4]){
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
			// Turn 1 is always the tutorial round.
			tutorOn = true;
			tutorTurn = 1;
			tutorPause = false;
		}
		else tutorOn = false;
		
		//-------------------------------------- 레일
		int gap = 105;
		
		for(int i=0;i<5;i++){
			if(!rail[i].on) continue;
			
			// Rails are 105 px apart, with centres at x 37, 142, 247, 352 and 457 in bottom-up
			// coordinates, all at y 129.
			rail[i].x = i*gap + 37;
			rail[i].y = 129;
			// Rail states: 1 idle, 2 sending its top ingredient to rail dest, 3 receiving one, 4
			// dropping its top ingredient onto the rice. Touch code only acts on rails in state 1.
			rail[i].state = 1;
			rail[i].ingre_count = 0;
			for(int j=0;j<6;j++) rail[i].ingre_type[j] = -1;
			
			rail[i].spr_rail = new Sprite(0, 0, mRailRegion);
			rail[i].spr_rail.setPosition(getCocosX(rail[i].x, mRailRegion.getWidth()), getCocosY(rail[i].y, mRailRegion.getHeight()));
			mEngine.getScene().getLayer(3).addEntity(rail[i].spr_rail);
			
			//	재료큰
			for(int j=0;j<6;j++){
				for(int k=0;k<7;k++){
					// One sprite per ingredient type is made for each of the six stack slots. Slot
					// j is drawn at y + 53 - j*20, so slot 0 is at 182 and slot 5 at 82; the stack
					// is shown by toggling visibility.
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
					// The three small slots on the rice sit at (+48, 41), (+25, 29) and (+48, 29)
					// from the rail's left offset; readycook_count picks the next slot.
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
				// Dish sprites are placed when cooking finishes; here they are only created
				// hidden.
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
			// Each rail starts with rolling-mat frame 0 and the rice showing.
			rail[i].spr_roll[0].setVisible(true);
			rail[i].spr_ingreSbap.setVisible(true);
			
			//	처음 재료 (튜토리얼은 고정)
			if(tutorOn){
				// The tutorial stacks are fixed at two of type 2 on rail 0, two of type 1 on rail
				// 1 and two of type 0 on rail 2.
				rail[i].ingre_count = 2;
				for(int j=0;j<rail[i].ingre_count;j++){
					if(i==0) rail[i].ingre_type[j] = 2;
					else if(i==1) rail[i].ingre_type[j] = 1;
					else if(i==2) rail[i].ingre_type[j] = 0;
					rail[i].spr_ingre[j][rail[i].ingre_type[j]].setVisible(true);
				}
			}
			else{
				// Otherwise each rail starts with 2 or 3 ingredients, each of type 0, 1 or 2.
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
					// Every guest type and frame gets its own sprite at one 100 by 88 spot above
					// the rail; guests are drawn by showing one frame sprite at a time.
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
			// The gauge uses raw top-down y values of 54 and 57 rather than getCocosY.
			rail[i].spr_gauge[0].setPosition(getCocosX(i*gap + 98, mGaugeRegion[0].getWidth()), 54);
			mEngine.getScene().getLayer(6).addEntity(rail[i].spr_gauge[0]);
			rail[i].spr_gauge[0].setVisible(false);
			
			rail[i].spr_gauge[1] = new Sprite(0, 0, mGaugeRegion[1]);
			rail[i].spr_gauge[1].setPosition(getCocosX(i*gap + 98, mGaugeRegion[1].getWidth()), 57);
			mEngine.getScene().getLayer(7).addEntity(rail[i].spr_gauge[1]);
			// Scaling around (1, 31) keeps the fill's lower end in place, so setScaleY(fraction)
			// shortens it from the top as patience falls.
			rail[i].spr_gauge[1].setScaleCenter(1, 31);
			rail[i].spr_gauge[1].setVisible(false);
			
			//	full (4 x 2)
			for(int j=0;j<8;j++){
				// Eight meal markers in two rows of four, 12 px apart across and 7 px apart down;
				// guests order at most 6 dishes, so at most six are used.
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
				// Six tip tags 4 px apart; tipCount shows that many from the left.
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
		
		for(int i=0;i<7;i++){
			spr_telebtn[i] = new Sprite(25, 49, mTeleBtnRegion[i]);
			mEngine.getScene().getLayer(17).addEntity(spr_telebtn[i]);
			// The seven ingredient buttons are laid out four per row, 102 px apart across and 44
			// px apart down, but only the selected one is shown.
			spr_telebtn[i].setPosition(getCocosX(i%4*102 + 60, mTeleBtnRegion[i].getWidth()), getCocosY(243 - i/4*44, mTeleBtnRegion[i].getHeight()));
			spr_telebtn[i].setVisible(false);
		}
		teleOn = false;
		
		//	텔레 재료갯수
		for(int i=0;i<7;i++){
			// "00" fixes each count at two characters; teleBuyMax is at most 30 (five rails of six
			// slots), so counts fit.
			buyIngre_txt[i] = new ChangeableText(0, 0, mChgFont, "00");
			buyIngre_txt[i].setColor(1.0f, 1.0f, 1.0f);
			mEngine.getScene().getLayer(18).addEntity(buyIngre_txt[i]);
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
		
		// A round lasts 120 seconds, or 40 seconds in the tutorial.
		if(tutorOn) playTimer = 40;
		else playTimer = 120;
		
		// "0000" reserves four characters before the text is set to 0.
		earn_txt = new ChangeableText(0, 0, mChgFont, "0000");
		earn_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(11).addEntity(earn_txt);
		earn_txt.setText("0");
		earn_txt.setPosition(451.0f - earn_txt.getWidth()/2.0f, 77.0f - earn_txt.getHeight()/2.0f);
		
		String temps = "" + record.turn;
		turn_txt = new ChangeableText(0, 0, mChgFont, temps);
		turn_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(11).addEntity(turn_txt);
		turn_txt.setPosition(440.0f - turn_txt.getWidth()/2.0f, 25.0f - turn_txt.getHeight()/2.0f);
		
		timer_txt = new ChangeableText(0, 0, mChgFont, "2:00");
		timer_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(11).addEntity(timer_txt);
		timer_txt.setPosition(451.0f - timer_txt.getWidth()/2.0f, 51.0f - timer_txt.getHeight()/2.0f);
		// Seconds are zero-padded as in the tick: 120 shows "2:00" and 40 shows "0:40". The result
		// must fit the 4 characters set by "2:00".
		temps = playTimer/60 + (playTimer%60 < 10 ? ":0" : ":") + playTimer%60;
		timer_txt.setText(temps);
		
		temps = "" + record.goal;
		goal_txt = new ChangeableText(0, 0, mChgFont, temps);
		goal_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(11).addEntity(goal_txt);
		goal_txt.setPosition(451.0f - goal_txt.getWidth()/2.0f, 103.0f - goal_txt.getHeight()/2.0f);
		
		vos_txt = new ChangeableText(0, 0, mChgFont, "000/000");
		vos_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(11).addEntity(vos_txt);
		// The vos text is squeezed to 70 percent width so "000/000" fits the panel.
		vos_txt.setScaleX(0.7f);
		vos_txt.setPosition(451.0f - vos_txt.getWidth()/2.0f, 130.0f - vos_txt.getHeight()/2.0f);
		temps = record.vos + "/" + record.max_vos;
		vos_txt.setText(temps);
		
		//-------------------------------------- 메뉴판
		for(int i=0;i<4;i++){
			// All four menu pages are centred on the screen; only menupanpage is shown while the
			// menu is open.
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
		
		// Each round opens the menu at page 0 and starts with no combo.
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
		// The sake exists only with UPG_SAKE. sakeTimer 150 keeps it hidden for the first 5
		// seconds of play.
		if(record.upgradeOpen[UPG_SAKE]){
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
			// Tutorial texts, circle and arrow are created only for the tutorial round, on layer
			// 16.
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
		
		// The pause image and tip use raw top-left coordinates, placing the pause image in the
		// top-right corner.
		spr_pause = new Sprite(461, 0, mPauseRegion);
		mEngine.getScene().getLayer(16).addEntity(spr_pause);
		spr_pause.setVisible(false);
		
		spr_pausetip = new Sprite(77, 76, mPauseTipRegion);
		mEngine.getScene().getLayer(16).addEntity(spr_pausetip);
		spr_pausetip.setVisible(false);
		
		//--------------------------------------
		howManyGuests = 0;
		railselected = -1;
		railtouching = false;
		gameTimer = 0;
		gangDone = false;
		vampDone = false;
		combostimer = -1;
		
		// Background music starts as the round is built.
		if(config.soundOn) mBGM.play();
		
		onLoadingRes = false;
	}

	/**
	 * Mirrors LoadGameplayRes layer for layer. Rail sprites are removed only for rails whose on
	 * flag is set, which still matches the load because the flags do not change during a round.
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

		// The sake sprite exists only when UPG_SAKE was open at load, and upgrades cannot change
		// during a round.
		if (record.upgradeOpen[UPG_SAKE])
		{
			mEngine.getScene().getLayer(10).removeEntity(spr_sake);		
			spr_sake = null;
		}

		for (i=0;i<5;i++)
		{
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

		// Tutorial sprites exist only after a turn-1 load; a clear raises the turn to 2 before
		// this runs, so turn 2 here marks a finished tutorial round.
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

		System.gc();
	}
	
	
	/**
	 * MathUtils.random takes inclusive bounds, so this gives 0 to r-1. Example: RAND(3) returns 0,
	 * 1 or 2. r must be at least 1.
	 */
	public int RAND(int r)
	{
		return MathUtils.random(0, r-1);
	}

	/**
	 * Converts a centre x and width to a left edge. Example: x 173 and width 190 give 78.
	 */
	public int getCocosX(int x, int wd)
	{
		return x - wd/2;
	}

	/**
	 * Converts a bottom-up centre y and height to the top-down top edge. Example: y 90 and height
	 * 50 give 320 - 90 - 25 = 205.
	 */
	public int getCocosY(int y, int hd)
	{
		return (320-y) - hd/2;
	}

	public float CC_DEGREES_TO_RADIANS(float angle)
	{
		return angle*((float)Math.PI/180f);
	}

	public float CC_RADIANS_TO_DEGREES(float angle)
	{
		return angle*(180f/(float)Math.PI);
	}

	/**
	 * Returns a 0 to 360 degree angle for pobj around center, measured against the line from
	 * center to pstart. The quadrant is taken from pobj alone, so the result reads as a bearing
	 * when pstart lies level with center.
	 */
	public float stGetAngleWith3point(CGPoint center, CGPoint pstart, CGPoint pobj)
	{
		float m1, m2, m3, ang3, resang;

		// Both slopes use float division, so a point straight above or below center gives an
		// infinite slope rather than an exception.
		m1 = (pstart.y-center.y)/(pstart.x-center.x);
		m2 = (pobj.y-center.y)/(pobj.x-center.x);

		ang3 = 0;

		// The acute angle between the two lines comes from tan = |(m2 - m1) / (1 + m1*m2)|; when
		// the denominator is 0 the lines are perpendicular and ang3 stays 0.
		if (m1*m2+1 != 0)
		{
			m3 = (m2-m1)/(m1*m2+1);
			if (m3<0) m3*=-1;
			ang3 = (float) Math.atan(m3);
		}

		resang = ang3*180/3.14159f;	// 0 <= x <= 90

		// Points on an axis through center get fixed angles: 0 to the right, 90 below (smaller y),
		// 180 to the left and 270 above.
		if (pobj.x==center.x && pobj.y>center.y)
			resang = 270;
		if (pobj.x==center.x && pobj.y<center.y)
			resang = 90;
		if (pobj.y==center.y && pobj.x<center.x)
			resang = 180;
		if (pobj.y==center.y && pobj.x>center.x)
			resang = 0;

		// The acute angle is mapped to its quadrant. Example: center (0,0), pstart (1,0), pobj
		// (-1,1) gives 45 degrees, then 180 + 45 = 225.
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
	 * Shows a floating text in the first free slot of eight; when all eight are busy the message
	 * is dropped. Unknown types keep the slot's previous text.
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
				// Callers pass bottom-up y; it is stored top-down because ChangeableText positions
				// use top-down coordinates.
				msgInfo[i].y = 320-y;
				// 60 ticks is 2 seconds, during which GameplayStep raises the text 1 px per tick.
				msgInfo[i].timer = 60;

				// Types: 1 money gained, 2 money lost, 3 points lost, 4 points gained, 5 combo
				// count, 6 tip. Example: type 1 with pt 3 shows "+$3.00" in white.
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
				msgInfo[i].mtext[0].setPosition(msgInfo[i].x+1, msgInfo[i].y+1);
				msgInfo[i].mtext[1].setPosition(msgInfo[i].x,   msgInfo[i].y);

				msgInfo[i].mtext[0].setVisible(true);
				msgInfo[i].mtext[1].setVisible(true);

				break;
			}
		}
	}

	/**
	 * Starts a dish-appearance effect in the first free slot of five, or does nothing when all are
	 * busy. stm is the number of ticks to wait before the first frame.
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

			// All eight frames share one position, centred on (x, y) for a 58 by 64 frame.
			for (i=0;i<8;i++)
				fungeffect[bi].spr_eff[i].setPosition(getCocosX(x, 58), getCocosY(y, 64));
		}
	}

	/**
	 * Same as setFungEffect with two slots and nine 77 by 82 frames.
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
	 * Pay per dish: dishes 1 to 3 pay 1, 4 to 6 pay 3, 7 and 8 pay 4, 9 and 10 pay 6. Any other
	 * value, including 0, pays 0.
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
	 * True when no active rail has a guest; the round can only end once this holds.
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
	 * True when every active rail is idle. The purchase window opens only then, because a purchase
	 * pushes onto stacks that a moving ingredient would also change.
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
	 * Picks an order among the dishes the player can make: 1 to 3 at first, 1 to 6 with UPG_DISH1,
	 * 1 to 8 with UPG_DISH2, 1 to 10 with UPG_DISH3.
	 */
	public int getWantDish()
	{
		int res;

		if (record.upgradeOpen[UPG_DISH3])
			res = RAND(10)+1;
		else if (record.upgradeOpen[UPG_DISH2])
			res = RAND(8)+1;
		else if (record.upgradeOpen[UPG_DISH1])
			res = RAND(6)+1;
		else
			res = RAND(3)+1;

		return res;
	}

	/**
	 * Returns the dish number for the rail's queued ingredients, or 0 if there is no match. Each
	 * ingredient index must be 0 to 6. Counts must be exactly 1, so a repeated ingredient never
	 * matches. Example: ingredients {3,4} with UPG_DISH1 open give 4.
	 */
	public int getCookResult(int i)
	{
		int j, res=0;

		// Counts how many times each ingredient type was dropped on the rice; a recipe matches
		// only when each of its types appears exactly once.
		int chkCount[] = new int[7];

		for (j=0;j<7;j++)
			chkCount[j]=0;

		for (j=0;j<rail[i].readycook_count;j++)
			chkCount[rail[i].readycook_ingre[j]]++;

		// One ingredient makes dish 1, 2 or 3 from types 0, 1 or 2.
		if (rail[i].readycook_count==1)
		{
			if (chkCount[0]==1) res=1;
			if (chkCount[1]==1) res=2;
			if (chkCount[2]==1) res=3;
		}
		else if (rail[i].readycook_count==2)
		{
			if (record.upgradeOpen[UPG_DISH1])	// unlocks dishes 4 to 6
			{
				if (chkCount[3]==1 && chkCount[4]==1) res=4;
				if (chkCount[5]==1 && chkCount[0]==1) res=5;
				if (chkCount[6]==1 && chkCount[4]==1) res=6;
			}
			if (record.upgradeOpen[UPG_DISH2])	// unlocks dishes 7 and 8
			{
				if (chkCount[3]==1 && chkCount[2]==1) res=7;
				if (chkCount[0]==1 && chkCount[1]==1) res=8;
			}
		}
		else if (rail[i].readycook_count==3)
		{
			if (record.upgradeOpen[UPG_DISH3])	// unlocks dishes 9 and 10
			{
				if (chkCount[1]==1 && chkCount[4]==1 && chkCount[6]==1) res=9;
				if (chkCount[2]==1 && chkCount[3]==1 && chkCount[5]==1) res=10;
			}
		}

		return res;
	}

	// Add Guest
	public void guestComes() {
		
		// Seats the guest at the first active rail without one; when all are taken nothing happens
		// and the guest count does not grow.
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
				
				// With the highest unlocked guest upgrade the type range is: 4 to 9, 4 to 8, 4 to
				// 7, 4 to 6, 4 to 5, or just 4. With none of these open, guestType keeps the value
				// left from this rail's previous guest.
				if (record.upgradeOpen[UPG_ALIEN]) rail[gi].guestType = 4 + RAND(6);
				else if (record.upgradeOpen[UPG_VAMP]) rail[gi].guestType = 4 + RAND(5);
				else if (record.upgradeOpen[UPG_DOG]) rail[gi].guestType = 4 + RAND(4);
				else if (record.upgradeOpen[UPG_GANG]) rail[gi].guestType = 4 + RAND(3);
				else if (record.upgradeOpen[UPG_SONOGONG]) rail[gi].guestType = 4 + RAND(2);
				else if (record.upgradeOpen[UPG_PALGYE]) rail[gi].guestType = 4;

				// A second type 6 or type 8 in the same round is replaced by type 4 or 5.
				if (rail[gi].guestType == 6) {
					if (!gangDone) gangDone = true;
					else { rail[gi].guestType = 4 + RAND(2); }
				}
				
				if (rail[gi].guestType == 8) {
					if (!vampDone) vampDone = true;
					else { rail[gi].guestType = 4 + RAND(2); }
				}
				
			} else { rail[gi].guestType = 0 + RAND(4); }
			
			// The tutorial always uses type 2, a plain guest who orders two dishes.
			if (tutorOn) { rail[gi].guestType = 2; }
			
			// Types 0 to 3 play one of two common arrival sounds at random; each special type has
			// its own sound.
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
			
			// Dishes ordered: 2 for types 2 and 3, 6 for type 4, 2 to 4 for types 5, 6 and 8, 4 to
			// 6 for type 7, 1 for type 9 and 3 for the rest.
			if ((rail[gi].guestType == 2) || (rail[gi].guestType == 3)) { rail[gi].guestOrderCount = 2; }
			else if (rail[gi].guestType == 4) { rail[gi].guestOrderCount = 6; }
			else if ((rail[gi].guestType == 5) || (rail[gi].guestType == 6) || (rail[gi].guestType == 8))
			{ rail[gi].guestOrderCount = 2 + RAND(3); }
			else if (rail[gi].guestType == 7) { rail[gi].guestOrderCount = 4 + RAND(3); }
			else if (rail[gi].guestType == 9) { rail[gi].guestOrderCount = 1; }
			else { rail[gi].guestOrderCount = 3; }
			
			rail[gi].guestFullCount = 0;
						
			// Type 9 orders dish 7 to 10 even if those recipes are locked.
			if (rail[gi].guestType == 9) { rail[gi].guestOrder = 7 + RAND(4); }
			else { rail[gi].guestOrder = getWantDish(); }
			
			if (tutorOn) { rail[gi].guestOrder = 1; }
			
			rail[gi].spr_guest[rail[gi].guestType][0].setVisible(true);
			rail[gi].spr_balloon.setVisible(true);
			
			// Type 9 hides its order behind a blind and type 5 shows the "anything" bubble; every
			// other type shows the ordered dish.
			if (rail[gi].guestType == 9) {
				rail[gi].spr_blind.setVisible(true);
			} else if (rail[gi].guestType == 5) {
				rail[gi].spr_anything.setVisible(true);
			} else {
				rail[gi].spr_orderdish[rail[gi].guestOrder-1].setVisible(true);
			}
			
			// Patience is ticks per ordered dish: 360 for types 4 and 5, 270 for 7 and 9, 450
			// otherwise. Example: a type 0 guest with 3 orders waits 1350 ticks, 45 seconds.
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
			
			for (int i=0; i<8; i++) { rail[gi].spr_fullbase[i].setVisible(false); rail[gi].spr_fulltag[i].setVisible(false); }
			// One base marker per ordered dish; the tags drawn on them later count dishes eaten.
			for (int i=0; i<rail[gi].guestOrderCount; i++) { rail[gi].spr_fullbase[i].setVisible(true); }
			
			// Leftover cooking state from the previous guest is cleared here rather than in
			// guestOut.
			rail[gi].cookedDish = 0;
			rail[gi].readycook_count = 0;
			rail[gi].tipCount = 0;
			for (int i=0; i<6; i++) {rail[gi].spr_tip[i].setVisible(false);}
			// Type 5 starts with three tips already earned.
			if (rail[gi].guestType == 5) {
				rail[gi].tipCount = 3;
				rail[gi].spr_tip[0].setVisible(true);
				rail[gi].spr_tip[1].setVisible(true);
				rail[gi].spr_tip[2].setVisible(true);
			}
			rail[gi].cookingOn = false;
			
			howManyGuests++;
			
			// The tutorial's first guest moves it to step 2 and pauses play on the order bubble.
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
		// Hides the guest, order, dishes, gauge, markers, tips and small ingredients. A rail that
		// is not active is left untouched.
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
			
			// Small ingredients are hidden but readycook_count is left as is; guestComes resets it
			// when the next guest sits down.
			for (int i=0;i<7;i++) {
				rail[gi].spr_ingreS[0][i].setVisible(false);
				rail[gi].spr_ingreS[1][i].setVisible(false);
				rail[gi].spr_ingreS[2][i].setVisible(false);
			}
			
		}
	}

	// Free ingredient slots on all active rails
	public int getTeleMax() {
		// Counts free stack slots on every active rail. Example: three rails holding 2, 3 and 6
		// give 4 + 3 + 0 = 7.
		int res = 0;

		for (int i=0; i<5; i++) {
			if (rail[i].on) {
				res += 6 - rail[i].ingre_count;
			}
		}
		
		return res;
	}
	
	// Add Ingre to Random Rails
	public void addIngreToRandomRail(int ingreType) {
		// Gathers the active rails with fewer than six ingredients and pushes ingreType onto a
		// random one. At least one such rail must exist, since RAND(0) has no valid result; the
		// purchase limit of teleBuyMax keeps that true.
		int[] rl = new int[5];
		int rlcount = 0;
		for (int i=0; i<5; i++) {
			if (rail[i].on && (rail[i].ingre_count < 6)) { rl[rlcount] = i; rlcount++; }
		}
		int ri = rl[RAND(rlcount)];
		rail[ri].ingre_type[rail[ri].ingre_count] = ingreType;
		rail[ri].spr_ingre[rail[ri].ingre_count][rail[ri].ingre_type[rail[ri].ingre_count]].setVisible(true);
		// The new top sprite is placed in slot ingre_count before the count is raised, at y + 53 -
		// count*20 from the bottom.
		rail[ri].spr_ingre[rail[ri].ingre_count][rail[ri].ingre_type[rail[ri].ingre_count]].setPosition(getCocosX(rail[ri].x, 30), getCocosY((rail[ri].y + 53 - (rail[ri].ingre_count * 20)), 20));
		
		rail[ri].ingre_count++;
	}

	/**
	 * Handles a touch-down during a round. Tutorial steps are advanced first; then exactly one
	 * branch runs: ended round, open menu, open purchase window, or normal play.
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
				// Tutorial step 2 advances to step 3 on any touch, pointing at the menu button.
				spr_tutor_txt[0].setVisible(false);
				spr_tutor_txt[1].setVisible(true);
				spr_tutor_txt[1].setPosition(getCocosX(310, mTutorTxtRegion[1].getWidth()), getCocosY(146, mTutorTxtRegion[1].getHeight()));
				spr_tutor_circle.setPosition(getCocosX(450, mTutorCircleRegion.getWidth()), getCocosY(95, mTutorCircleRegion.getHeight()));
				tutorPause = true;
				tutorTurn = 3;
			}
			
			// 메뉴판 보고 (화면의 터치가 끝난 다음)
			if(tutorTurn==5) {
				// Tutorial step 5 advances on any touch and consumes it, so the touch reaches
				// nothing else.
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
				// The last tutorial step ends the tutorial, leaves 5 seconds on the clock and
				// seats one more guest; because 5 seconds are left, no others arrive.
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
			// leaving for the upgrade shop, so it is stored only once per clear.
			if(gameClearTimer<=0) {
                record.turn++;
                record.save(recFile);

				GameNextMode = MODE_UPGRADE;
				GameplayStepReturn = false;			
			}
		
		} else if(gameOver) {
			// Game over waits for its timer in the same way, then goes back to the main menu.
			if(gameOverTimer<=0) {
				GameNextMode = MODE_MAINMENU;
				GameplayStepReturn = false;
			}
	
		// 메뉴판
		} else if(menupanOn) {
			// The "yes" area, or the menu button again, closes the menu. The previous/next checks
			// below still run for this touch, but their areas do not overlap it.
			if((location.x>256 && location.x<365 && location.y>45 && location.y<100) || (location.x>424 && location.y>56 && location.y<131)) {
				// 예	
				if(config.soundOn) mBtn1.play();
				
				
				// Closing the menu hides the current page but keeps menupanpage, so the next
				// opening shows the same page.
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
				// The number of menu pages depends on unlocks: UPG_DISH3 gives pages 0-3,
				// UPG_DISH2 0-2, UPG_DISH1 0-1, otherwise only page 0. With only UPG_DISH1 open,
				// "previous" from page 0 goes to -1 and wraps to 1.
				if(record.upgradeOpen[UPG_DISH3])  { menupanpage--; if(menupanpage<0) menupanpage = 3; }
				else if(record.upgradeOpen[UPG_DISH2]) { menupanpage--; if(menupanpage<0) menupanpage = 2; }
				else if(record.upgradeOpen[UPG_DISH1]) { menupanpage--; if(menupanpage<0) menupanpage = 1; }
				else menupanpage = 0;
				spr_menupan[menupanpage].setVisible(true);
				
			} else if(location.x>334 && location.x<412 && location.y>233 && location.y<310) {
				// 다음
				if(config.soundOn) mBtn1.play();
				
				spr_menupan[menupanpage].setVisible(false);
				// Same page limits as "previous", wrapping forward. With UPG_DISH2, page 2 moves to
				// 3 and wraps to 0.
				if(record.upgradeOpen[UPG_DISH3])  {  menupanpage++; if(menupanpage>3) menupanpage = 0; }
				else if(record.upgradeOpen[UPG_DISH2]) { menupanpage++; if(menupanpage>2) menupanpage = 0; }
				else if(record.upgradeOpen[UPG_DISH1]) { menupanpage++; if(menupanpage>1) menupanpage = 0; }
				else menupanpage = 0;
				spr_menupan[menupanpage].setVisible(true);
				
			}			
			
		// 텔레포트
		} else if(teleOn) {
			// Cancel closes the window without adding anything; the tutorial blocks it so the
			// player must buy.
			if(location.x>334 && location.x<443 && location.y>125 && location.y<174) {	
				// 취소
				if(tutorOn) return;
				
				if(config.soundOn) mBtn1.play();
				
				teleOn = false;
				spr_teleframe.setVisible(false);
				for(int i=0; i<7; i++) { spr_telebtn[i].setVisible(false); buyIngre_txt[i].setVisible(false); } 
				buyNow_txt.setVisible(false);
				buyTotal_txt.setVisible(false);				
				
			} else if(location.x>334 && location.x<443 && location.y>75 && location.y<125) {
				// 구매하기
				if(config.soundOn) mBtn1.play();
				
				// Each unit picked is pushed onto a random rail with space, one call per unit.
				// Example: two units of type 0 call addIngreToRandomRail(0) twice. The total never
				// exceeds the free slots counted on opening, and the rails cannot move while the
				// window is open.
				if(teleBuyTotal>0)
				{
					for(int i=0; i<7; i++) if(teleBuyIngre[i]>0) { for(int j=0; j<teleBuyIngre[i]; j++) addIngreToRandomRail(i); }					
				}
				
				teleOn = false;
				spr_teleframe.setVisible(false);
				for(int i=0; i<7; i++) { spr_telebtn[i].setVisible(false); buyIngre_txt[i].setVisible(false); } 
				buyNow_txt.setVisible(false);
				buyTotal_txt.setVisible(false);
				
				// 튜토리얼 처리
				if(tutorOn)
				{
					// Buying at tutorial step 14 leads to the final step, which waits for one more
					// touch.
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
				// Previous wraps from ingredient 0 to 6 and shows that ingredient's current count.
				spr_telebtn[teleSel].setVisible(false);
				teleSel--;
				if(teleSel<0) teleSel = 6;
				spr_telebtn[teleSel].setVisible(true);
				buyNow_txt.setText(teleBuyIngre[teleSel]+ "");
			} else if(location.x>100 && location.x<166 && location.y>80 && location.y<137) {
				// 다음
				if(config.soundOn) mBtn1.play();
				// Next wraps from ingredient 6 back to 0.
				spr_telebtn[teleSel].setVisible(false);
				teleSel++;
				if(teleSel>=7) teleSel = 0;
				spr_telebtn[teleSel].setVisible(true);
				buyNow_txt.setText(teleBuyIngre[teleSel]+ "");				
			// +1 + 5
			} else if(location.x>180 && location.x<250 && location.y>123 && location.y<169) {
				// 수량 +1
				if(config.soundOn) mBtn1.play();
				// +1 is refused once the total reaches teleBuyMax.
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
				// +5 is accepted while the total is at most max minus 5, so the total after
				// adding is at most max. With max 20, a total of 15 becomes 20, and a total of
				// 16 is refused.
				if(teleBuyTotal<=(teleBuyMax-5)) {
					teleBuyIngre[teleSel]=teleBuyIngre[teleSel] + 5;
					teleBuyTotal=teleBuyTotal + 5;
					buyNow_txt.setText(teleBuyIngre[teleSel]+ "");
					buyIngre_txt[teleSel].setText(teleBuyIngre[teleSel]+ "");
					buyTotal_txt.setText(teleBuyTotal+" / "+teleBuyMax);
				}				
			} else if(location.x>250 && location.x<323 && location.y>85 && location.y<162) {
				// 재설정
				if(config.soundOn) mBtn1.play();
				// Reset clears only the selected ingredient and takes its count back off the
				// total.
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
				// The same top-right area (x > 450, y > 290) pauses and unpauses. While paused, no
				// other area reacts.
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
				// A pause tap falls outside every rail, cooking, purchase, menu and sake area
				// tested below, so it triggers nothing else.
				if(location.x>450 && location.y>290) {
					pauseOn = true;
					spr_pause.setVisible(true);
					spr_pausetip.setVisible(true);
					
					// Records which loop is paused so the unpause tap restarts only that one; if
					// both play, mBGMCombo wins.
					pausebgm = 0;
					if(config.soundOn) {
						if(mBGM.isPlaying()) { mBGM.pause(); pausebgm = 1; }
						if(mBGMCombo.isPlaying()) { mBGMCombo.pause(); pausebgm = 2; }
					}
				}

				// 레일 터치 or 조리하기
				for(int i=0; i<5; i++)
				{	
					// A rail's touch box is 60 px wide and 120 px high around its centre (y 69 to
					// 189), and only idle rails react; its cooking area is the same width at y 0
					// to 60.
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
										// Tutorial step 6 allows selecting only rail 2, the one
										// holding type 0.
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
											// A move marks the source state 2 for 10 ticks and the
											// destination state 3; both ignore touches until
											// GameplayStep lands the ingredient.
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
								// Outside the tutorial, the first touch selects a rail, touching
								// it again deselects it, and touching any other idle rail sends
								// the top ingredient there; the rails need not be neighbours.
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
									if(railselected==i) {
										// 선택된 레일을 다시 터치하면 선택 해제
										if(config.soundOn) mBtn1.play();
										railselected = -1;
										spr_railsel.setVisible(false);
										railtouching = false;
									} else {
										// 이동
										if(rail[railselected].ingre_count>0 && rail[i].ingre_count<6) {
											// The move happens only if the source has an
											// ingredient and the destination has room; either way
											// the selection is cleared.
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
									// Tutorial step 11 cooks only on rail 0, once something is on
									// its rice and a guest is waiting.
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
									if(railselected==i && rail[railselected].on && rail[railselected].state==1 && rail[railselected].ingre_count>0 && rail[railselected].readycook_count<3 && rail[railselected].cookedDish==0 && rail[railselected].guestIn && !rail[railselected].cookingOn) {
										// 밥 넣기
										if(config.soundOn) mMoveingre.play();
										// Tapping the cooking area of the selected rail drops its
										// top ingredient onto the rice for 5 ticks instead of
										// cooking. At most three ingredients fit on the rice.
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
										// Cooking starts the mat animation in GameplayStep; the
										// rice and small ingredients are hidden until the dish is
										// done.
										rail[i].cookingOn = true;
										rail[i].cookingTimer = 0;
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
						// The tutorial opens the purchase window only at step 13.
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
							
							// The limit is fixed when the window opens, and play is frozen while
							// it is open.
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
					// The menu button toggles the overlay. Page arrows appear only when more than
					// one page is unlocked.
					if(!menupanOn) {
						if(config.soundOn) mMenupan.play();
						menupanOn = true;
						spr_menupan[menupanpage].setVisible(true);
						// Arrows are shown only when more than one page exists (UPG_DISH1).
						if(record.upgradeOpen[UPG_DISH1]) { spr_menuarrow[0].setVisible(true); spr_menuarrow[1].setVisible(true); }
						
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
				if(record.upgradeOpen[UPG_SAKE] && sakeTimer==0) {
					// The sake can only be picked up while sakeTimer is 0, inside its box around
					// (450, 157); it is drawn 35 px above the finger.
					if(location.x>423 && location.x<480 && location.y>137 && location.y<183) {
						sakeDragOn = true;
						sakeX = (int) location.x;
						sakeY = (int) location.y + 35;
					}
				}
			}
			
		}
		
	}

	/**
	 * Turns a drag from the touch-down point into a rail action once it passes 20 px, and moves
	 * the sake while it is being dragged.
	 */
	public void ccTouchesMoved(float x, float y) {
		CGPoint location = new CGPoint();
		location.x = x;
		location.y = y;

		// 레일 조작
		if (railtouching) {
			// A drag more than 20 px toward the bottom of the screen (smaller y) drops the
			// selected rail's top ingredient onto the rice. The vertical test comes first, so a
			// diagonal drag that passes both limits drops rather than moves.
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
							railselected = -1;
							spr_railsel.setVisible(false);
						}
						railtouching = false;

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
					railtouching = false;
				} else {
					// A sideways drag of more than 20 px sends the top ingredient to the
					// neighbouring rail, if that rail is active. Without an active neighbour
					// nothing happens and the selection stays; otherwise the selection is cleared
					// even when a stack count blocks the move.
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
								rail[railselected - 1].state = 3;
							}
							railselected = -1;
							spr_railsel.setVisible(false);
							railtouching = false;
						}
					} else if (location.x > (railtouchX + 20)) {
						// 오른쪽으로 이동
						if (railselected >= 0 && railselected < 4 && rail[railselected + 1].on) {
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

		// The sprite itself is moved to sakeX and sakeY in GameplayStep.
		if (sakeDragOn == true) {
			sakeX = (int) location.x;
			sakeY = (int) (location.y) + 35;
		}
	}

	public void ccTouchesEnded(float x, float y) {
		CGPoint location = new CGPoint();
		location.x = x;
		location.y = y;

		// Releasing the sake over a rail's column, with y between 191 and 311, serves it to that
		// rail's guest. Columns are 105 px apart and 60 px wide, so at most one rail matches.
		if (sakeDragOn == true) {
			// 술을 직접놓아야함!!
			for (int i = 0; i < 5; i++) {
				// 손님 자리 위에 놓였는지 확인
				if (rail[i].on && location.x > (rail[i].x - 30)
						&& location.x < (rail[i].x + 30)
						&& location.y > (480 - 289)
						&& location.y < (480 - 169)) {
					// Serving restores the guest's patience to full and restarts the cooldown at
					// 15 to 20 seconds, 450 to 600 ticks. A release over an empty seat does
					// nothing.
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
							// If the guest was already in the angry last third of patience and is
							// not eating, the normal face comes back.
							rail[i].spr_guest[rail[i].guestType][0]
									.setVisible(true);
							rail[i].spr_guest[rail[i].guestType][2]
									.setVisible(false);
						}
						rail[i].guestTimer = rail[i].guestTimerMax;

						// The effect is centred where the guest stands: x = i*105 + 28 and y = 480
						// - 229 = 251 in bottom-up coordinates.
						setSakeEffect(((i * 105) + 28), (480 - 229), 0);

					}
				}
			}

			// 손님에게 놓지 못하면 제자리로
			if (sakeDragOn == true) {
				// A sake that was not served goes back home; sakeTimer is still 0, so it can be
				// picked up again at once.
				sakeDragOn = false;
				spr_sake.setPosition(getCocosX(450, mSakeRegion.getWidth()),
						getCocosY(157, mSakeRegion.getHeight()));
			}
		}
	}

	/**
	 * Advances one 1/30 s tick: messages and effects always, then the tutorial hold, ended-round
	 * timers, overlays and pause, each of which can stop the rest. After that come rails, guests,
	 * the sake, arrivals and the countdown. The result is GameplayStepReturn.
	 */
	public boolean GameplayStep() {

		// Message
		for (int i = 0; i < 8; i++) {
			// y is top-down here, so decreasing it raises the text by 1 px per tick.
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
			// After its delay the effect shows frame timer/3, hiding the previous one, so each of
			// the 8 frames stays 3 ticks and the effect ends after 24 ticks. Example: at timer 3
			// frame 0 is hidden and frame 1 shown.
			if (fungeffect[i].on) {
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

		// Same scheme with 9 frames, ending after 27 ticks.
		for (int i = 0; i < 2; i++) {
			if (sakeeffect[i].on) {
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
				// On the listed steps the circle blinks on a 20-tick cycle: shown for 10 ticks,
				// hidden for 10.
				if (gameTimer % 20 < 10)
					spr_tutor_circle.setVisible(true);
				else
					spr_tutor_circle.setVisible(false);
			}

			// While the tutorial is paused only gameTimer advances, to keep the blink going;
			// guests, cooking and the clock stop.
			if (tutorPause) {
				gameTimer++;
				return GameplayStepReturn;
			}
		}
		// --------

		if (gameClear) {
			// After the round ends, only the timer runs down; leaving is done by the next touch
			// once it reaches 0.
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

		// An open menu or purchase window freezes guests, cooking and the clock; gameTimer
		// advances only in the tutorial, for the blink.
		if (teleOn || menupanOn) {
			if (tutorOn) {
				gameTimer++;
			}
			return GameplayStepReturn;
		}
		
		// Pause stops everything here, gameTimer included.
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

			// ry is the y of stack slot 0: 129 + 53 = 182.
			ry = rail[i].y + 53;

			// ingredient moving to another rail
			if (rail[i].state == 2) {
				// The top ingredient slides from its slot to the destination's next free slot in
				// 10 steps. Example: rail 0 to rail 1 moves 105/10 = 10 px per tick, reaching x
				// 127 on the last step and 142 on landing.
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
					// On arrival the type is copied into the destination's next slot before either
					// count changes; the source is then popped and the destination pushed, and
					// both go back to idle.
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

					// In the tutorial the first landing moves step 8 to 9 and pauses on the drag
					// hint.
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
				// A dropped ingredient falls from its slot to y 49 in 5 steps, then becomes the
				// next small ingredient on the rice.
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
					// readycook_count is at most 2 here, because a drop needs fewer than 3 on the
					// rice.
					rail[i].readycook_ingre[rail[i].readycook_count] = rail[i].ingre_type[rail[i].ingre_count - 1];

					rail[i].spr_ingreS[rail[i].readycook_count][rail[i].readycook_ingre[rail[i].readycook_count]]
							.setVisible(true);
					rail[i].readycook_count++;

					rail[i].state = 1;
					rail[i].spr_ingre[rail[i].ingre_count - 1][rail[i].ingre_type[rail[i].ingre_count - 1]]
							.setVisible(false);
					rail[i].ingre_count--;
					
					// In the tutorial the first drop moves step 10 to 11 and points at the cooking
					// area.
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
				// Cooking length: 60 ticks by default, 30 with upgrade 0 and 15 once upgrade 14 is
				// open.
				aa = 60;
				if (record.upgradeOpen[UPG_COOKSPD2]) {
					aa = 15;
				}else if (record.upgradeOpen[UPG_COOKSPD1]) {
					aa = 30;
				}

				// The mat opens over ticks 0 to 4, holds frame 5 until tick aa+5, then closes one
				// frame every 2 ticks. Cooking ends once the timer passes aa+15, so aa = 60 takes
				// 76 ticks.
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

					// The rice is always used up, even when no recipe matches.
					rail[i].cookedDish = getCookResult(i);
					rail[i].readycook_count = 0; // 재료 다 사용.

					// A valid dish is shown above the rail at y 213 and replaces the order bubble.
					if (rail[i].cookedDish != 0) {
						// 요리 완료 //손님에게 나갈 단계
						rail[i].spr_dish[rail[i].cookedDish - 1]
								.setVisible(true);
						rail[i].spr_dish[rail[i].cookedDish - 1].setPosition(
								getCocosX(rail[i].x, 45), getCocosY(213, 27));

						// 주문음식에서 제외
						rail[i].spr_orderdish[rail[i].guestOrder - 1]
								.setVisible(false);

						// Type 9's blind is lifted, showing what it wanted.
						if (rail[i].guestType == 9) {
							rail[i].spr_blind.setVisible(false);
							rail[i].spr_orderdish[rail[i].guestOrder - 1]
									.setVisible(true);
						}

						// With UPG_COMBO a wrong dish, except for type 5 which takes any dish,
						// resets the combo and returns to mBGM. A right dish raises it, shows the
						// count from 3, and from 10 adds one tip per dish up to 6.
						if (record.upgradeOpen[UPG_COMBO]) {
							if (rail[i].cookedDish != rail[i].guestOrder
									&& rail[i].guestType != 5) {
								// X
								comboCount = 0;
								if (config.soundOn) {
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
									if (comboCount == 10 && config.soundOn) {
										if (mBGM.isPlaying())
											mBGM.pause();
										mBGMCombos.play();
										// The combo jingle plays first; after 30 ticks, 1 second,
										// the looping combo music starts.
										combostimer = 30;
									}

									rail[i].tipCount++;
									if (rail[i].tipCount > 6)
										rail[i].tipCount = 6;

									for (int j = 0; j < rail[i].tipCount; j++)
										rail[i].spr_tip[j].setVisible(true);
								}
							}
						}

						// The good or bad sound uses the same rule as the combo: any dish counts
						// as right for type 5.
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

						// guestState 2 starts the eating animation; payment is decided when it
						// ends.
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
						// No recipe matched: the combo resets, one vos is lost, and reaching 0
						// ends the round as game over.
						if (config.soundOn)
							mSushibad.play();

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

					// The rice reappears ready for the next dish.
					rail[i].spr_ingreSbap.setVisible(true);
				}
			}// Cooking--

			// Guest
			if (rail[i].guestIn) {
				// The gauge fill is remaining patience over the maximum; example: 675 of 1350
				// shows half.
				tt = rail[i].guestTimer / (float) rail[i].guestTimerMax;
				rail[i].spr_gauge[1].setScaleY(tt);

				// Type 6 never loses patience; instead it takes 1 money every 90 ticks, 3 seconds.
				if (rail[i].guestType == 6) {
					if (gameTimer % 90 == 89) {
						lmm = 1;
						record.earnMoney -= lmm;

						temps = record.earnMoney + "";
						earn_txt.setText(temps);
						setNewMessage(2, rail[i].x, 251, lmm);
					}
				} else if (rail[i].guestType == 8) {
					// Type 8 never loses patience; it takes 1 vos every 3 seconds but never lowers
					// vos below 1.
					if (gameTimer % 90 == 89) {
						if (record.vos > 1) {
							record.vos--;

							temps = record.vos + "/" + record.max_vos;
							vos_txt.setText(temps);
							setNewMessage(3, rail[i].x, 251, 1);
						}
					}
				} else {
					// Other guests lose patience only while not eating and while nothing is
					// cooking on their rail.
					if (rail[i].guestState != 2
							&& !rail[i].cookingOn) {
						// Exactly at one third of the maximum, the face turns angry once with a
						// sound. Example: a maximum of 1350 turns angry at 450.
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

						// Running out of patience costs 10 vos, except for type 9, and sends the
						// guest away; reaching 0 vos ends the round as game over.
						if (--rail[i].guestTimer <= 0) {
							rail[i].guestTimer = 0;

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
					// The eating animation shows one step every 3 ticks: frames 3, 4, 5, then 6
					// and 7 alternating, a return to frame 0, the same again, and at step 19 the
					// normal or angry face. It ends after 58 ticks.
					ata = 3;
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

					// After eating: a right dish, or any dish for type 5, pays; a wrong one costs
					// 1 vos.
					if (++rail[i].guestActTimer >= ata * 19 + 1) {
						rail[i].guestState = 1;

						rail[i].spr_dish[rail[i].cookedDish - 1].setVisible(false);
						if (rail[i].cookedDish == rail[i].guestOrder
								|| rail[i].guestType == 5) {
							// Pay: type 5 double, types 6, 7 and 8 nothing, type 9 ten times,
							// others the listed price. Example: dish 9 to type 9 pays 6 * 10 = 60.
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

							// Each paid dish adds a tag and adds 3 ticks of patience (4 with
							// UPG_RAIL5), capped at the maximum.
							rail[i].guestFullCount++;
							for (int j = 0; j < rail[i].guestFullCount; j++)
								rail[i].spr_fulltag[j].setVisible(true);

							// 얼마 시간이 추가될지 계산
							if (record.upgradeOpen[UPG_RAIL5])
								rail[i].guestTimer += 4;
							else
								rail[i].guestTimer += 3;

							if (rail[i].guestTimer > rail[i].guestTimerMax)
								rail[i].guestTimer = rail[i].guestTimerMax;

							// When every ordered dish is eaten the guest pays tips and leaves;
							// type 7 also restores 10 vos, capped at max_vos.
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
							// A wrong dish costs 1 vos; reaching 0 ends the round as game over.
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

						// A guest who stays orders again from the unlocked dishes; type 5 keeps
						// its "anything" bubble with no dish shown.
						if (rail[i].guestIn) {
							rail[i].cookedDish = 0; // 요리 없애기
							rail[i].guestOrder = getWantDish();
							for (int j = 0; j < 10; j++)
								rail[i].spr_orderdish[j].setVisible(false);
							if (rail[i].guestType != 5) // order
								// bubble
								rail[i].spr_orderdish[rail[i].guestOrder - 1]
										.setVisible(true);
						}
					} // guest stading timer
				}
			}
		} // each rail

		// The sake cooldown runs only while the sake is used up. When it ends the sake reappears
		// at home; while it is available and dragged it follows the finger.
		if (record.upgradeOpen[UPG_SAKE]) {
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
			// The tutorial seats one guest at tick 60. Otherwise a guest comes at tick 60 and then
			// every 300 ticks (10 s) with extra rails, or every 450 ticks (15 s) without; none
			// come in the last 5 seconds.
			if (gameTimer == 1 * 60)
				guestComes();
		} else if (record.upgradeOpen[UPG_RAIL5]) {
			if (gameTimer % (5 * 60) == 1 * 60 && playTimer > 5)
				guestComes();
		} else if (record.upgradeOpen[UPG_RAIL4]) {
			if (gameTimer % (5 * 60) == 1 * 60 && playTimer > 5)
				guestComes();
		} else {
			if (gameTimer % (7 * 60 + 30) == 1 * 60 && playTimer > 5)
				guestComes();
		}

		// main timer minus
		if (gameTimer % 30 == 29) {
			// Runs once per 30 ticks, one second; the tick sound plays during the last 5 seconds.
			if (playTimer <= 5 && playTimer > 0) {
				if (config.soundOn)
					mTimetick.play();
			}
			// At 0 the round ends only once every seat is empty; until then the clock stays at 0
			// and this check repeats each second.
			if (--playTimer <= 0) {
				playTimer = 0;

				if (NoGuests()) {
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
					// Earnings are added to totalMoney whether or not the goal was met.
					record.totalMoney += record.earnMoney;
					spr_result.setVisible(true);

					// Meeting the goal gives 10 vos, capped at max_vos. Missing it costs 10 vos,
					// and reaching 0 turns the clear into a game over.
					if (record.earnMoney >= record.goal) {
						if (config.soundOn)
							mMissionsucc.play();
						spr_resft[0].setVisible(true);
						spr_resgirl[0].setVisible(true);
						temps = record.earnMoney + "";
						resmoney_txt.setText(temps);
						resmoney_txt.setVisible(true);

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
							gameClear = false;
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

			// Seconds are zero-padded. Example: 65 shows "1:05".
			if (playTimer % 60 < 10)
				temps = (playTimer / 60 + ":0" + playTimer % 60);
			else
				temps = (playTimer / 60 + ":" + playTimer % 60);
			timer_txt.setText(temps);
		}

		// Counts down the delay set when the combo reached 10, then starts the combo loop.
		if (combostimer > 0) {
			if (--combostimer <= 0) {
				combostimer = -1;
				if (config.soundOn)
					mBGMCombo.play();
			}
		}

		// gameTimer advances only on ticks that reach the end; the early returns above leave it
		// unchanged except in the tutorial cases.
		gameTimer++;

		return GameplayStepReturn;
	}
}
