/*
 * Tests the round's rules by setting rail and record fields directly and calling getCookResult,
 * getDishPrice, guestComes and GameplayStep. The screen is then read through Device. play starts a
 * turn-2 round from a saved record, and the helpers seat guests or run the clock out from that
 * state.
 */
package net.privovik.sushidashlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules a round rests on, run through the game's own step and helpers. */
public class RoundRulesTest extends GameBase {
	/**
	 * Fills rail 0's ready-cook slots and asks getCookResult, where 0 means the mix makes no dish;
	 * no round needs to be running.
	 */
	int cookOf(int... ingredients) {
		RailInfo r = g.rail[0];
		r.readycook_count = ingredients.length;
		for (int i = 0; i < ingredients.length; i++) {
			r.readycook_ingre[i] = ingredients[i];
		}
		return g.getCookResult(0);
	}

	@Test
	public void mixesCookTheDishesThatUpgradesOpen() {
		// Ingredients 0, 1 and 2 alone make dishes 1 to 3; any other mix gives 0 until an upgrade
		// opens it, as 3 with 2 does at upgrade 5.
		assertEquals(1, cookOf(0));
		assertEquals(2, cookOf(1));
		assertEquals(3, cookOf(2));
		assertEquals(0, cookOf(3));
		assertEquals(0, cookOf(3, 4));
		g.record.upgradeOpen[1] = true;
		assertEquals(4, cookOf(4, 3));
		assertEquals(5, cookOf(5, 0));
		assertEquals(6, cookOf(6, 4));
		assertEquals(0, cookOf(0, 0));
		assertEquals(0, cookOf(3, 2));
		g.record.upgradeOpen[5] = true;
		assertEquals(7, cookOf(3, 2));
		assertEquals(8, cookOf(0, 1));
		assertEquals(0, cookOf(1, 4, 6));
		g.record.upgradeOpen[11] = true;
		assertEquals(9, cookOf(1, 4, 6));
		assertEquals(10, cookOf(5, 3, 2));
		assertEquals(0, cookOf(1, 1, 4));
	}

	@Test
	public void dishPrices() {
		// Dishes 0 and 11 are priced 0.
		int[] prices = { 0, 1, 1, 1, 3, 3, 3, 4, 4, 6, 6, 0 };
		for (int dish = 0; dish < prices.length; dish++) {
			assertEquals(prices[dish], g.getDishPrice(dish));
		}
	}

	/** Seats a guest on rail 0 of a running round, of the given type. */
	RailInfo seat(int type) {
		play(2, 0, 0);
		g.guestComes();
		RailInfo r = g.rail[0];
		// The type is set after seating, so the random draw does not matter.
		r.guestType = type;
		return r;
	}

	@Test
	public void aRightDishIsPaidAndAWrongOneCostsAPoint() {
		RailInfo r = seat(0);
		r.guestOrder = 2;
		eaten(r, 2, false);
		// Dish 2 pays 1 and counts one dish toward full.
		assertEquals(1, g.record.earnMoney);
		assertEquals(1, r.guestFullCount);
		assertTrue(d.showsText("+$1.00"));
		r.guestOrder = 2;
		eaten(r, 3, false);
		assertEquals(1, g.record.earnMoney);
		// A wrong dish pays nothing and costs a point: 100 becomes 99.
		assertEquals(99, g.record.vos);
		assertTrue(d.showsText("-1 PT"));
		r.guestOrder = 2;
		eaten(r, 2, true);
		assertFalse(r.guestIn);
	}

	@Test
	public void aGuestTurnsAngryThenLeavesForTenPoints() {
		RailInfo r = seat(1);
		// At a third of the patience left, guest type 1 shows its angry image guest2_3.
		r.guestTimer = r.guestTimerMax / 3;
		g.GameplayStep();
		assertTrue(d.shows("guest2_3.png"));
		r.guestTimer = 1;
		g.GameplayStep();
		assertFalse(r.guestIn);
		// Leaving angry costs 10 points: 100 becomes 90.
		assertEquals(90, g.record.vos);
		assertTrue(d.showsText("-10 PT"));
		assertTrue(d.showsText("90/100"));
		g.record.vos = 10;
		g.guestComes();
		r.guestType = 9;
		r.guestTimer = 1;
		g.GameplayStep();
		assertFalse(r.guestIn);
		// A type 9 guest leaves without costing points.
		assertEquals(10, g.record.vos);
		g.guestComes();
		r.guestType = 0;
		r.guestTimer = 1;
		g.GameplayStep();
		// 10 minus 10 leaves no points, which ends the game.
		assertTrue(g.gameOver);
		assertTrue(d.shows("gameover.png"));
	}

	/** Runs the round's step until its clock runs out with earnings of 4 and no guest left. */
	void runOut(int goal, int vos) {
		play(2, 0, 0);
		g.record.goal = goal;
		g.record.vos = vos;
		// Earnings of 4 are added to totalMoney 0, so 4 is checked afterwards.
		g.record.earnMoney = 4;
		g.playTimer = 1;
		for (int i = 0; i < 30 && !d.shows("result_ui.png"); i++) {
			g.GameplayStep();
		}
		assertTrue(d.shows("result_ui.png"));
		assertTrue(d.showsText("4"));
		assertEquals(4, g.record.totalMoney);
	}

	@Test
	public void meetingTheGoalRestoresTenPoints() {
		runOut(4, 95);
		assertTrue(d.shows("result_successw.png") && d.shows("result_successp.png"));
		// Goal 4 is met: 95 plus 10 is capped at 100.
		assertEquals(100, g.record.vos);
		assertTrue(d.showsText("+10 PT"));
	}

	@Test
	public void missingTheGoalCostsTenPoints() {
		runOut(5, 50);
		assertTrue(d.shows("result_failurew.png") && d.shows("result_failurep.png"));
		// Goal 5 is missed: 50 minus 10 leaves 40, which is not game over.
		assertEquals(40, g.record.vos);
		assertFalse(g.gameOver);
		assertTrue(d.playing().contains("0missionfail.ogg"));
	}

	@Test
	public void missingTheGoalWithTenPointsLeftIsGameOver() {
		runOut(5, 10);
		assertTrue(g.gameOver);
		assertTrue(d.shows("gameover.png"));
		assertTrue(d.playing().contains("0gameover.ogg"));
		d.waitSeconds(1.5);
		d.tap(240, 160);
		assertTrue(d.shows("titlemenu.png"));
		RecordData saved = new RecordData(RuntimeEnvironment.getApplication());
		assertTrue(saved.load("sushiDash.dat"));
		// After game over the saved record still holds turn 2.
		assertEquals(2, saved.turn);
	}

	@Test
	public void theClockShowsMinutesAndPaddedSeconds() {
		play(2, 0, 0);
		// A turn-2 round starts at 120 seconds.
		assertTrue(d.showsText("2:00"));
		g.playTimer = 66;
		// Steps until the clock drops one second, at most 30 steps: 66 becomes 65 and reads 1:05,
		// and 71 becomes 70 and reads 1:10.
		for (int i = 0; i < 30 && g.playTimer == 66; i++) {
			g.GameplayStep();
		}
		assertTrue(d.showsText("1:05"));
		g.playTimer = 71;
		for (int i = 0; i < 30 && g.playTimer == 71; i++) {
			g.GameplayStep();
		}
		assertTrue(d.showsText("1:10"));
	}
}
