/*
 * Drives the title menu and its panels with taps at game coordinates, and checks images, texts,
 * music and requested pages through Device. reopen shows that a setting or record lives in the
 * files, because it builds a new activity. The shop and ending tests reach those screens through
 * play and toShop.
 */
package net.privovik.sushidashlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends GameBase {
	@Test
	public void soundSettingIsKeptAcrossRestarts() {
		toMenu();
		// This tap turns sound off, so no music plays.
		d.tap(170, 230);
		assertTrue(d.shows("sound_off.png"));
		assertFalse(d.shows("sound_on.png"));
		assertTrue(d.playing().isEmpty());
		// The new activity must read the sound setting back from sushiDash.cfg.
		reopen();
		toMenu();
		assertTrue(d.shows("sound_off.png"));
		assertTrue(d.playing().isEmpty());
		d.tap(170, 230);
		assertTrue(d.shows("sound_on.png"));
		reopen();
		toMenu();
		assertTrue(d.playing().contains("0title.ogg"));
	}

	@Test
	public void recordPanelOpensAndCloses() {
		toMenu();
		d.tap(90, 180);
		assertTrue(d.shows("record.png"));
		// The record panel shows the text ---, and tapping the corner closes it again.
		assertTrue(d.showsText("---"));
		d.tap(10, 10);
		assertFalse(d.shows("record.png"));
		assertFalse(d.showsText("---"));
	}

	@Test
	public void helpPagesStopAtFirstAndEleventh() {
		toMenu();
		d.tap(260, 180);
		assertTrue(d.shows("help_sdfree1.png"));
		// Tapping back on page 1 stays on page 1.
		d.tap(450, 280);
		assertTrue(d.shows("help_sdfree1.png"));
		d.tap(450, 50);
		assertTrue(d.shows("help_sdfree2.png"));
		assertFalse(d.shows("help_sdfree1.png"));
		d.tap(450, 280);
		assertTrue(d.shows("help_sdfree1.png"));
		// Twelve forward taps from page 1 would pass page 11, but help stops there.
		for (int i = 0; i < 12; i++) {
			d.tap(450, 50);
		}
		assertTrue(d.shows("help_sdfree11.png"));
		// This tap closes help and removes every help page.
		d.tap(450, 160);
		assertFalse(d.visible().toString().contains("help_sdfree"));
	}

	@Test
	public void otherGamesOpenTheirMarketPages() {
		toMenu();
		// Discards pages from startup, so only the six taps below count.
		d.pages.clear();
		int[][] taps = { { 80, 290 }, { 260, 290 }, { 420, 280 }, { 420, 200 }, { 420, 120 }, { 420, 40 } };
		for (int[] t : taps) {
			d.tap(t[0], t[1]);
		}
		// One page for each tap, in tap order.
		assertEquals(Arrays.asList("market://details?id=com.example.icecreamdashlite", "market://details?id=com.example.buffetdashlite",
				"market://details?id=com.example.bvpbaseball2011lite", "market://details?id=com.example.parkinglotmasterlite",
				"market://details?id=com.example.dinnerrush2011lite", "market://details?id=com.example.sushitycoonlite"), d.pages);
	}

	@Test
	public void newGameShowsTheFirstMissionWithItsProlog() {
		toMenu();
		d.tap(90, 130);
		assertTrue(d.shows("ready_ui.png"));
		assertTrue(d.shows("prolog.png"));
		assertEquals(1, g.record.turn);
		assertEquals(0, g.record.totalMoney);
		assertEquals(1, g.record.goal);
		assertTrue(d.showsText("0"));
		d.tap(240, 160);
		// A centre tap does not close the prolog; only the tap at 430,20 does.
		assertTrue(d.shows("prolog.png"));
		d.tap(430, 20);
		assertFalse(d.shows("prolog.png"));
		d.tap(240, 160);
		assertTrue(d.shows("scene1.png"));
		assertFalse(d.shows("ready_ui.png"));
	}

	@Test
	public void continueNeedsASavedRecord() {
		toMenu();
		d.tap(260, 130);
		assertTrue(d.shows("titlemenu.png"));
		// The record is written after the menu is already shown, so continue reads the file when
		// it is tapped.
		saveRecord(3, 120, 50);
		d.tap(260, 130);
		assertTrue(d.shows("ready_ui.png"));
		assertFalse(d.shows("prolog.png"));
		assertTrue(d.showsText("3"));
		assertTrue(d.showsText("120"));
		// The goal for turn 3 is drawn from 45 to 50.
		assertTrue(g.record.goal >= 45 && g.record.goal <= 50);
		assertTrue(d.showsText("" + g.record.goal));
	}

	@Test
	public void upgradeShopBuysInOrderWithTheMoney() {
		play(2, 60, 0);
		toShop();
		assertTrue(d.shows("upgrade_ui.png"));
		assertTrue(d.showsText("60"));
		d.tap(168, 147);
		assertTrue(d.shows("ugw1.png"));
		d.tap(296, 70);
		assertTrue(d.shows("q_upgrade.png"));
		// Cancelling buys nothing.
		d.tap(293, 190);
		assertFalse(d.shows("q_upgrade.png"));
		assertFalse(g.record.upgradeOpen[0]);
		d.tap(168, 147);
		d.tap(296, 70);
		d.tap(185, 190);
		assertFalse(d.shows("q_upgrade.png"));
		// The first upgrade costs 50, so 60 drops to 10; the purchase is saved to the record file
		// at once.
		assertTrue(d.showsText("10"));
		assertTrue(d.shows("ug1.png"));
		RecordData saved = new RecordData(RuntimeEnvironment.getApplication());
		assertTrue(saved.load("sushiDash.dat"));
		assertTrue(saved.upgradeOpen[0]);
		assertEquals(10, saved.totalMoney);
		d.tap(254, 147);
		assertTrue(d.shows("ugw2.png"));
		d.tap(296, 70);
		// The second upgrade cannot be bought, and a second tap closes the notice.
		assertTrue(d.shows("upgrade_not.png"));
		d.tap(296, 70);
		assertFalse(d.shows("upgrade_not.png"));
		assertFalse(d.shows("q_upgrade.png"));
		d.tap(340, 147);
		d.tap(296, 70);
		assertTrue(d.shows("upgrade_not.png"));
		d.tap(10, 300);
		d.tap(430, 20);
		// Leaving the shop moves on to turn 3's ready screen.
		assertTrue(d.shows("ready_ui.png"));
		assertTrue(d.showsText("3"));
	}

	@Test
	public void endingStoresTheBestRecord() {
		play(2, 0, 0, 4);
		toShop();
		d.tap(430, 20);
		// With upgrade 4 open, leaving the shop shows the buy screen instead of the next turn, and
		// hi_turn 2 is stored.
		assertTrue(d.shows("buy_sdfree2.png"));
		ConfigData config = new ConfigData(RuntimeEnvironment.getApplication());
		assertTrue(config.load("sushiDash.cfg"));
		assertEquals(2, config.hi_turn);
		d.tap(420, 290);
		assertTrue(d.pages.contains("market://details?id=com.example.sushidash"));
		d.tap(420, 20);
		assertTrue(d.shows("titlemenu.png"));
		d.tap(90, 180);
		assertTrue(d.showsText("2"));
		reopen();
		play(5, 0, 0, 4);
		toShop();
		d.tap(430, 20);
		assertTrue(config.load("sushiDash.cfg"));
		// A second ending, reached from turn 5, still leaves hi_turn at 2 in the file.
		assertEquals(2, config.hi_turn);
	}
}
