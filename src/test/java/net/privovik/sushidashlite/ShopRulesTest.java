/*
 * Checks that the sixteen upgrades cost their prices in order and each opens, and that a mission
 * goal stays near the last earnings, in a range that one upgrade widens.
 */
package net.privovik.sushidashlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** What upgrades cost, and the goal a mission sets. */
public class ShopRulesTest extends GameBase {
	@Test
	public void eachUpgradeCostsItsPriceInOrder() {
		play(2, 8200, 0);
		toShop();
		int[] prices = { 50, 50, 100, 200, 200, 200, 300, 300, 300, 500, 500, 1000, 1000, 1000, 1000, 1500 };
		int money = 8200;
		for (int i = 0; i < 16; i++) {
			// Upgrades sit in a 4 by 4 grid, 86 apart across and 50 down, so i = 5 is tapped at
			// 254, 197.
			d.tap(168 + 86 * (i % 4), 147 + 50 * (i / 4));
			d.tap(296, 70);
			d.tap(185, 190);
			money -= prices[i];
			assertEquals(money, g.record.totalMoney);
			assertTrue(g.record.upgradeOpen[i]);
		}
		// The sixteen prices add up to exactly 8200, so the money shown ends at 0.
		assertTrue(d.showsText("0"));
	}

	int[] goals(int earn) {
		int[] span = { Integer.MAX_VALUE, 0 };
		// Goals vary from load to load, so the span over 1000 loads is kept.
		for (int i = 0; i < 1000; i++) {
			g.record.earnMoney = earn;
			g.LoadMissionRes();
			span[0] = Math.min(span[0], g.record.goal);
			span[1] = Math.max(span[1], g.record.goal);
		}
		return span;
	}

	@Test
	public void missionGoalScalesTheLastEarnings() {
		g.record.turn = 1;
		assertEquals(1, goals(500)[1]);
		assertEquals(1, goals(500)[0]);
		g.record.turn = 2;
		int[] span = goals(200);
		assertEquals(180, span[0]);
		assertEquals(200, span[1]);
		g.record.upgradeOpen[2] = true;
		span = goals(200);
		assertEquals(140, span[0]);
		assertEquals(240, span[1]);
	}
}
