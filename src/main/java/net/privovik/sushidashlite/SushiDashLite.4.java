package net.privovik.sushidashlite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Builds and tears down the main menu, mission and upgrade screens. Each Remove method must take
 * entities off the same layer numbers its Load method added them to.
 */
public class SushiDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {

	// main
	private Font mFont;
	// mainmenu
	private TextureRegion mMainmenuRegion;
	private Sprite spr_mainmenu;
	private TextureRegion mOnRegion;
	private Sprite spr_on;
	private TextureRegion mOffRegion;
	private Sprite spr_off;
	// help
	private TextureRegion[] mHelpRegion = new TextureRegion[11];
	private Sprite[] spr_help = new Sprite[11];
	private TextureRegion mRecordRegion;
	Sprite spr_record;
	ChangeableText record_txt;
	// mission
	private Music mReady;
	private Music mGameclear;
	private TextureRegion mReadyUIRegion;
	Sprite spr_readyui;
	ChangeableText mission_turn_txt;
	ChangeableText mission_money_txt;
	ChangeableText mission_goal_txt;
	private TextureRegion mPrologRegion;
	private TextureRegion mFulladEndRegion;
	Sprite spr_prolog;
	ChangeableText epil_rec_txt;
	boolean prologOn;
	boolean epilogOn;
	// upgrade
	private TextureRegion mUpgradeUIRegion;
	Sprite spr_upframe;
	private TextureRegion mQUpgradeRegion;
	Sprite spr_qupgrade;
	private TextureRegion[] mUpgradeIconRegion;
	Sprite[] spr_upicon;
	private TextureRegion[] mUpgradeInfoRegion;
	Sprite[] spr_upinfo;
	ChangeableText up_money_txt;
	int selectedUpg;
	private TextureRegion mUpgradeNotRegion;
	Sprite spr_upwarn;

	private boolean helpshowOn;
	private int helppage;

	RecordData record;
	ConfigData config;
	String cfgFile;

	public void LoadMainmenuRes() {
		spr_mainmenu = new Sprite(0, 0, mMainmenuRegion);		
		// The on and off sprites share one spot. Only the one matching soundOn is visible.
		spr_on = new Sprite(getCocosX(173, mOnRegion.getWidth()), getCocosY(90, mOnRegion.getHeight()), mOnRegion);
		spr_off = new Sprite(getCocosX(173, mOffRegion.getWidth()), getCocosY(90, mOffRegion.getHeight()), mOffRegion);
		mEngine.getScene().getLayer(0).addEntity(spr_mainmenu);
		mEngine.getScene().getLayer(1).addEntity(spr_on);
		mEngine.getScene().getLayer(1).addEntity(spr_off);
		if (config.soundOn) {
			spr_on.setVisible(true);
			spr_off.setVisible(false);
		} else {
			spr_on.setVisible(false);
			spr_off.setVisible(true);
		}
		
		// The 11 help pages start hidden on layer 10, above the menu. Paging starts from page 1.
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
		record_txt = new ChangeableText(0, 0, mFont, temps);
		record_txt.setColor(0.0f, 0.0f, 0.0f);
		mEngine.getScene().getLayer(20).addEntity(record_txt);		
		// Subtracting half the size centres the text on (240, 164), whatever its digit count.
		record_txt.setPosition(240 - record_txt.getWidth() / 2, 164 - record_txt.getHeight() / 2);
		record_txt.setVisible(false);
		
		helpshowOn = false;
		helppage = 1;
	}
	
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
		// Runs after all references are cleared, so the dropped sprites can be collected.
		System.gc();
	}
		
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
		// Turn 1 always has a goal of 1. Later goals scale last turn's earnMoney by a random
		// percent, with a wider spread once upgrade 2 or 9 is open. Integer division truncates, so
		// earnMoney 250 at 93 percent gives 232.
		if (record.turn == 1) {
			record.goal = 1;
		} else {
			if (!record.upgradeOpen[2] && !record.upgradeOpen[9]) {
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

		// The ending shows only after upgrade 4 is open. The first load after that sets lastplay
		// and plays a normal mission; the next load shows the ending.
		boolean endOn = false;
		if (!record.upgradeOpen[4]) {
			endOn = false;
		} else {
			if (!record.lastplay) {
				endOn = false;
				record.lastplay = true;
			} else {
				endOn = true;
			}
		}
		
		if (endOn) {
			// The ending reuses spr_prolog, so RemoveMissionRes frees it when either prologOn or
			// epilogOn is set.
			spr_prolog = new Sprite(0, 0, mFulladEndRegion);
			mEngine.getScene().getLayer(11).addEntity(spr_prolog);
			// Storing turn - 1 replaces the 1000 "no record" value, so the menu shows a number
			// from then on. Saving here keeps the record even if the ending is never dismissed.
			config.hi_turn = record.turn - 1;
			epilogOn = true;
			config.save(cfgFile);		
			temps = config.hi_turn + "";
			epil_rec_txt = new ChangeableText(0, 0, mFont, temps);
			epil_rec_txt.setColor(0.0f, 0.0f, 0.0f);
			mEngine.getScene().getLayer(11).addEntity(epil_rec_txt);
			epil_rec_txt.setPosition(277 - epil_rec_txt.getWidth() / 2,
					275 - epil_rec_txt.getHeight() / 2);
			// Starts hidden; the ending image shows without the record text at first.
			epil_rec_txt.setVisible(false);
		}

		// Only one jingle plays: the ready tune for a normal mission, the clear tune for the
		// ending. Neither plays when sound is off.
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

	public void LoadUpgradeRes() {
		spr_upframe = new Sprite(0, 0, mUpgradeUIRegion);
		mEngine.getScene().getLayer(0).addEntity(spr_upframe);
		spr_qupgrade = new Sprite(0, 0, mQUpgradeRegion);
		mEngine.getScene().getLayer(10).addEntity(spr_qupgrade);
		spr_qupgrade.setPosition(getCocosX(240, mQUpgradeRegion.getWidth()), getCocosY(160, mQUpgradeRegion.getHeight()));
		spr_qupgrade.setVisible(false);
		
		// Sixteen upgrades form a 4x4 grid, 85 apart across and 49 apart down. For example, i = 6
		// gives column 2, row 1, so x = 338 and y = 124. The icon and info arrays must already
		// hold 16 entries.
		for (int i = 0; i < 16; i++) {
			spr_upicon[i] = new Sprite(0, 0, mUpgradeIconRegion[i]);
			spr_upicon[i].setPosition(getCocosX(168 + (i % 4) * 85, mUpgradeIconRegion[i].getWidth()), 
			 		getCocosY(173 - (i / 4) * 49, mUpgradeIconRegion[i].getHeight()));
			mEngine.getScene().getLayer(2).addEntity(spr_upicon[i]);
			// Only unlocked upgrades show an icon. All info panels start hidden.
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
		// -1 matches no icon index, so nothing starts selected.
		selectedUpg = -1;
	}
	
	public void RemoveUpgradeRes() {
		mEngine.getScene().getLayer(0).removeEntity(spr_upframe);
		spr_upframe = null;
		mEngine.getScene().getLayer(10).removeEntity(spr_qupgrade);
		spr_qupgrade = null;
		for (int i = 0; i < 16; i++) {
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
}
