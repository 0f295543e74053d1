/*
 * Plays short rounds and checks the in-game tools: teleport orders, menu board pages, sake,
 * combos, the fifth guest, upgrades that add rails or raise points, and ignored drags. Tests act
 * through taps, drags and waits on d, at times setting g.record directly, then check what d shows
 * and the fields of g.
 */
package net.privovik.sushidashlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ToolsTest extends GameBase {
	int ingredients() {
		int n = 0;
		// Rails that are not on are left out, whatever their ingre_count holds.
		for (RailInfo r : g.rail) {
			n += r.on ? r.ingre_count : 0;
		}
		return n;
	}

	@Test
	public void teleportShop() {
		play(2, 0, 0);
		int max = g.getTeleMax(), before = ingredients();
		d.tap(450, 300);
		assertTrue(d.shows("tele_calling.png") && d.shows("pur1.png"));
		assertTrue(d.showsText("0 / " + max));
		d.tap(133, 210);
		assertTrue(d.shows("pur2.png") && !d.shows("pur1.png"));
		// Two taps back from pur2 reach pur7, so the picture choice wraps past pur1.
		d.tap(67, 210);
		d.tap(67, 210);
		assertTrue(d.shows("pur7.png"));
		// One tap more than max shows that the count stops at max.
		for (int i = 0; i <= max; i++) {
			d.tap(215, 175);
		}
		assertTrue(d.showsText(max + " / " + max));
		d.tap(286, 195);
		assertTrue(d.showsText("0 / " + max));
		for (int i = 0; i < max - 5; i++) {
			d.tap(215, 175);
		}
		// After max - 5 single adds, one tap here fills the count to max.
		d.tap(215, 220);
		assertTrue(d.showsText(max + " / " + max));
		d.tap(215, 220);
		assertEquals(max, g.teleBuyTotal);
		// Closing here adds no ingredients, while the tap at 390,220 below adds the 2 ordered.
		d.tap(390, 170);
		assertFalse(d.shows("tele_calling.png"));
		assertEquals(before, ingredients());
		d.tap(450, 300);
		d.tap(133, 210);
		d.tap(215, 175);
		d.tap(215, 175);
		d.tap(390, 220);
		assertFalse(d.shows("tele_calling.png"));
		assertEquals(before + 2, ingredients());
		int found = 0;
		for (RailInfo r : g.rail) {
			for (int j = 0; r.on && j < r.ingre_count; j++) {
				found += r.ingre_type[j] == 1 ? 1 : 0;
			}
		}
		assertTrue(found >= 2);
	}

	@Test
	public void menuBoardPagesWrapOverWhatUpgradesOpen() {
		play(2, 0, 0);
		d.tap(450, 225);
		assertTrue(d.shows("menupan1.png"));
		assertFalse(d.shows("menupan_arrow1.png"));
		d.tap(373, 50);
		assertTrue(d.shows("menupan1.png"));
		d.tap(450, 225);
		assertFalse(d.shows("menupan1.png"));
		g.record.upgradeOpen[1] = true;
		d.tap(450, 225);
		assertTrue(d.shows("menupan_arrow1.png") && d.shows("menupan_arrow2.png"));
		// Each pair is an upgrade to open and the page count it brings: 1 gives 2 pages, 5 gives
		// 3, 11 gives 4.
		int[][] wraps = { { 1, 2 }, { 5, 3 }, { 11, 4 } };
		for (int[] w : wraps) {
			g.record.upgradeOpen[w[0]] = true;
			for (int page = 2; page <= w[1]; page++) {
				d.tap(373, 50);
				assertTrue(d.shows("menupan" + page + ".png"));
			}
			d.tap(373, 50);
			assertTrue(d.shows("menupan1.png"));
			// Going back from page 1 wraps to the last page, and the forward tap after it returns
			// to page 1 for the next pair.
			d.tap(107, 50);
			assertTrue(d.shows("menupan" + w[1] + ".png"));
			d.tap(373, 50);
		}
		d.tap(310, 250);
		assertFalse(d.visible().toString().contains("menupan"));
	}

	@Test
	public void sakeRefillsASeatedGuest() {
		play(2, 0, 0, 8);
		// The sake shows between 4.5 and 5.5 seconds into the round.
		d.waitSeconds(4.5);
		assertFalse(d.shows("sake.png"));
		d.waitSeconds(1);
		assertTrue(d.visible().contains("sake.png 439,141"));
		d.drag(450, 160, 240, 300);
		d.waitSeconds(0.1);
		assertTrue(d.visible().contains("sake.png 439,141"));
		RailInfo guest = g.rail[0];
		assertTrue(guest.guestTimer < guest.guestTimerMax);
		d.drag(450, 160, 37, 70);
		assertEquals(guest.guestTimerMax, guest.guestTimer, 3);
		assertFalse(d.shows("sake.png"));
		assertTrue(d.visible().toString().contains("sake_effect"));
		// Once used, the sake stays away for at least 14.5 seconds and is back within 6 more.
		d.waitSeconds(14.5);
		assertFalse(d.shows("sake.png"));
		waitFor("sake.png", 6);
	}

	/** Serves the right dish to the first guest waiting for one, waiting for a guest if none is. */
	void serveRight() {
		for (int t = 0; t < 40; t++) {
			for (int i = 0; i < 3; i++) {
				RailInfo r = g.rail[i];
				if (r.guestIn && r.guestState == 1 && r.cookedDish == 0 && !r.cookingOn) {
					cook(i, r.guestOrder);
					d.waitSeconds(2.7);
					return;
				}
			}
			d.waitSeconds(0.5);
		}
	}

	@Test
	public void threeRightDishesInARowAreACombo() {
		play(2, 0, 0, 15);
		serveRight();
		serveRight();
		assertFalse(d.showsText("3 Combo"));
		serveRight();
		assertTrue(d.showsText("3 Combo"));
		assertEquals(3, g.comboCount);
	}

	@Test
	public void theFifthGuestIsTheSpecialOneThatTheUpgradeOpens() {
		play(2, 0, 0, 3);
		waitFor("guest5_1.png", 80);
		assertEquals(5, g.howManyGuests);
	}

	@Test
	public void upgradesOpenRailsAndBringGuestsSooner() {
		play(2, 0, 0, 2);
		// Splitting on rail.png gives one piece more than there are matches, so 4 and then 5 rails
		// are counted.
		assertEquals(4, d.visible().toString().split("rail.png").length - 1);
		reopen();
		play(2, 0, 0, 9);
		assertEquals(5, d.visible().toString().split("rail.png").length - 1);
		// The guest on rail 1 arrives between 11.8 and 12.3 seconds in.
		d.waitSeconds(11.8);
		assertFalse(g.rail[1].guestIn);
		d.waitSeconds(0.5);
		assertTrue(g.rail[1].guestIn);
	}

	@Test
	public void draggingRightFromTheFifthRailOrAfterADropDoesNothing() {
		play(2, 0, 0, 9);
		d.waitSeconds(2.2);
		drop(0, 0);
		assertEquals(-1, g.railselected);
		int left = g.playTimer;
		d.drag(82, 170, 182, 170);
		d.waitSeconds(2);
		assertTrue(g.playTimer < left);
		int count = g.rail[4].ingre_count;
		// A rightward drag on the fifth rail leaves its ingredients and its state of 1 as they
		// were.
		d.drag(457, 160, 485, 160);
		d.waitSeconds(0.5);
		assertEquals(count, g.rail[4].ingre_count);
		assertEquals(1, g.rail[4].state);
	}

	@Test
	public void buyingUpgradeTenRaisesPointsTo150() {
		play(2, 1000, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
		toShop();
		// This is cell i = 10 of the 4 by 4 grid: 168 + 86 * 2 = 340 and 147 + 50 * 2 = 247.
		d.tap(340, 247);
		d.tap(296, 70);
		d.tap(185, 190);
		assertTrue(g.record.upgradeOpen[10]);
		assertEquals(150, g.record.max_vos);
		assertEquals(150, g.record.vos);
	}
}
