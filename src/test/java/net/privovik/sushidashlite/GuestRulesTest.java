/*
 * Tests guest rules by calling the game's methods and fields directly inside a running round that
 * play has started from a saved record. guestComes and guestOut cycle guests on rail 0, eaten and
 * GameplayStep force one outcome at a time, and Device reads the result off the screen. Behaviours
 * are switched on by setting flags in g.record.upgradeOpen directly, not by buying them.
 */
package net.privovik.sushidashlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Which guests come, what they pay and drain, combos, and what upgrades change in a round. */
public class GuestRulesTest extends GameBase {
	/** Types of the guests seated on rail 0, one after another, from the given guest count on. */
	List<Integer> comers(int from, int guests) {
		List<Integer> types = new ArrayList<Integer>();
		// The guest count set here decides whether the next guest is a special one; each pass
		// seats a guest, reads rail 0 and empties it again so the next guestComes can use it.
		g.howManyGuests = from;
		for (int i = 0; i < guests; i++) {
			g.guestComes();
			types.add(g.rail[0].guestType);
			g.guestOut(0);
		}
		return types;
	}

	@Test
	public void everyFifthGuestIsSpecialAndGangAndVampireComeOnce() {
		play(2, 0, 0, 3);
		List<Integer> types = comers(0, 10);
		for (int i = 0; i < 10; i++) {
			// With counts 0 to 9 and only upgrade 3 open, the guests at positions 4 and 9 must be
			// type 4 and every other guest type 0 to 3.
			assertTrue(types.toString(), i % 5 == 4 ? types.get(i) == 4 : types.get(i) <= 3);
		}
		// Upgrade 13 widens the special guests to types 4 to 9.
		g.record.upgradeOpen[13] = true;
		List<Integer> specials = new ArrayList<Integer>();
		for (int i = 0; i < 300; i++) {
			// Each of the 300 draws starts at count 4, so every one of them is a special guest.
			specials.addAll(comers(4, 1));
		}
		for (int type = 4; type <= 9; type++) {
			assertTrue(specials.contains(type));
		}
		// Over all 300 draws, types 6 and 8 appear exactly once each; special() clears gangDone
		// and vampDone to get past this limit.
		assertEquals(1, specials.stream().filter(t -> t == 6).count());
		assertEquals(1, specials.stream().filter(t -> t == 8).count());
	}

	/** Seats a special guest of the given type on rail 0 of a running round. */
	RailInfo special(int type) {
		play(2, 0, 0, 13);
		RailInfo r = g.rail[0];
		while (!r.guestIn || r.guestType != type) {
			g.guestOut(0);
			// Clears the once-per-round flags and loops until the random draw seats the wanted
			// type.
			g.gangDone = g.vampDone = false;
			g.howManyGuests = 4;
			g.guestComes();
		}
		return r;
	}

	@Test
	public void guestSixTakesAnyDishForDoubleAndTips() {
		RailInfo r = special(5);
		assertTrue(d.shows("sono_anything.png"));
		assertEquals(3, r.tipCount);
		// Splitting on the image name gives one more piece than it has matches, so three tip marks
		// leave 4 pieces.
		assertEquals(3, d.visible().toString().split("tipmark.png").length - 1);
		r.guestOrder = 1;
		// This guest takes any dish and pays double: dish 9 costs 6, so the order of 1 still earns
		// 12.
		eaten(r, 9, false);
		assertEquals(12, g.record.earnMoney);
		assertTrue(d.showsText("+$12.00"));
		eaten(r, 2, true);
		assertFalse(r.guestIn);
		// Dish 2 pays 1 times 2, and leaving full adds the tip of 3, so earnings reach 12+2+3 =
		// 17.
		assertEquals(12 + 2 + 3, g.record.earnMoney);
		assertTrue(d.showsText("Tip +$3.00"));
	}

	@Test
	public void guestTenHidesHisOrderAndPaysTenTimes() {
		RailInfo r = special(9);
		assertTrue(d.shows("blind.png"));
		assertFalse(d.shows("dish_" + r.guestOrder + ".png"));
		// Ingredient mixes for orders 7 to 10 only; a -1 in the third slot means a two-ingredient
		// mix.
		int[][] mixes = { {}, {}, {}, {}, {}, {}, { 3, 2, -1 }, { 0, 1, -1 }, { 1, 4, 6 }, { 2, 3, 5 } };
		int[] mix = mixes[r.guestOrder - 1];
		r.readycook_count = mix[2] < 0 ? 2 : 3;
		System.arraycopy(mix, 0, r.readycook_ingre, 0, 3);
		// Upgrades 5 and 11 unlock dishes 7 to 10 in getCookResult.
		g.record.upgradeOpen[5] = g.record.upgradeOpen[11] = true;
		r.cookingOn = true;
		// Cooking from 0 takes 76 steps without upgrades, so starting at 76 finishes the dish in
		// this single step.
		r.cookingTimer = 76;
		g.GameplayStep();
		assertEquals(r.guestOrder, r.cookedDish);
		assertFalse(d.shows("blind.png"));
		int pay = g.getDishPrice(r.guestOrder) * 10;
		eaten(r, r.guestOrder, false);
		assertEquals(pay, g.record.earnMoney);
		assertTrue(d.showsText("+$" + pay + ".00"));
	}

	@Test
	public void gangTakesADollarAndVampireAPointEveryThreeSeconds() {
		RailInfo r = special(6);
		r.guestOrder = 1;
		// This guest pays nothing even for the right dish.
		eaten(r, 1, false);
		assertEquals(0, g.record.earnMoney);
		// Ninety steps cost exactly one dollar.
		for (int i = 0; i < 90; i++) {
			g.GameplayStep();
		}
		assertEquals(-1, g.record.earnMoney);
		assertTrue(d.showsText("-$1.00"));
		r.guestType = 8;
		g.record.vos = 2;
		// After 180 more steps as type 8, one point is gone and the money stays at -1.
		for (int i = 0; i < 180; i++) {
			g.GameplayStep();
		}
		assertEquals(1, g.record.vos);
		assertEquals(-1, g.record.earnMoney);
	}

	@Test
	public void dogRestoresTenPointsWhenFull() {
		RailInfo r = special(7);
		g.record.vos = 95;
		r.guestOrder = 1;
		eaten(r, 1, true);
		assertFalse(r.guestIn);
		assertEquals(0, g.record.earnMoney);
		// 95 plus 10 is capped at max_vos, which saveRecord sets to 100.
		assertEquals(100, g.record.vos);
		assertTrue(d.showsText("+10 PT"));
	}

	/** Cooks dish 1 on rail 0 until it is done, and counts the steps. */
	int cookingSteps(RailInfo r) {
		// A single ingredient 0 cooks dish 1; the loop counts steps until cooking ends.
		r.readycook_count = 1;
		r.readycook_ingre[0] = 0;
		r.cookedDish = 0;
		r.cookingOn = true;
		r.cookingTimer = 0;
		int steps = 0;
		while (r.cookingOn) {
			g.GameplayStep();
			steps++;
		}
		return steps;
	}

	@Test
	public void cookingSpeedsUpWithUpgradesZeroAndFourteen() {
		play(2, 0, 0);
		g.guestComes();
		RailInfo r = g.rail[0];
		// Upgrade 0 cuts cooking from 76 steps to 46, and upgrade 14 cuts it further to 31.
		assertEquals(76, cookingSteps(r));
		g.record.upgradeOpen[0] = true;
		assertEquals(46, cookingSteps(r));
		g.record.upgradeOpen[14] = true;
		assertEquals(31, cookingSteps(r));
	}

	@Test
	public void tenthRightDishSwitchesToComboMusicAndTips() {
		play(2, 0, 0, 15);
		g.guestComes();
		RailInfo r = g.rail[0];
		// Nine earlier right dishes, so the dish cooked next is the tenth.
		g.comboCount = 9;
		r.guestOrder = 1;
		cookingSteps(r);
		assertTrue(d.showsText("10 Combo"));
		assertTrue(d.playing().contains("0bgmcombos.ogg"));
		assertFalse(d.playing().contains("0bgm.ogg"));
		assertEquals(1, r.tipCount);
		assertTrue(d.shows("tipmark.png"));
		// Thirty steps later, the 0bgmcombos track has given way to 0bgmcombo.
		for (int i = 0; i < 30; i++) {
			g.GameplayStep();
		}
		assertTrue(d.playing().contains("0bgmcombo.ogg"));
		// Dish 1 is cooked against an order of 2, and this wrong dish resets the combo and the
		// music.
		r.guestState = 1;
		r.guestOrder = 2;
		cookingSteps(r);
		assertEquals(0, g.comboCount);
		assertFalse(d.playing().contains("0bgmcombo.ogg"));
		assertTrue(d.playing().contains("0bgm.ogg"));
	}

	@Test
	public void upgradesWidenTheDishesGuestsOrder() {
		play(2, 0, 0);
		// Pairs of {upgrade to open, highest dish}, applied one after another: none gives dishes 1
		// to 3, then 1 to 6, 1 to 8 and 1 to 10.
		int[][] ranges = { { -1, 3 }, { 1, 6 }, { 5, 8 }, { 11, 10 } };
		for (int[] range : ranges) {
			if (range[0] >= 0) {
				g.record.upgradeOpen[range[0]] = true;
			}
			boolean[] seen = new boolean[12];
			for (int i = 0; i < 500; i++) {
				// Five hundred draws; dishes 0 and 11 must never come up.
				seen[g.getWantDish()] = true;
			}
			for (int dish = 0; dish < 12; dish++) {
				assertEquals("dish " + dish, dish >= 1 && dish <= range[1], seen[dish]);
			}
		}
	}
}
