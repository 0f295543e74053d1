package net.privovik.sushidashlite;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opens the game on a host and drives it the way a player does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameBase {
	Device d;
	SushiDashLite g;

	@Before
	public void open() {
		d = new Device().open();
		g = d.activity;
	}

	void reopen() {
		d.close();
		open();
	}

	void toMenu() {
		d.tap(240, 160);
		d.tap(420, 20);
	}

	/** Saves a record with the game's own writer, as a pushed sushiDash.dat. */
	void saveRecord(int turn, int money, int earn, int... upgrades) {
		RecordData r = new RecordData(RuntimeEnvironment.getApplication());
		r.turn = turn;
		r.totalMoney = money;
		r.earnMoney = earn;
		r.vos = 100;
		r.max_vos = 100;
		for (int u : upgrades) {
			r.upgradeOpen[u] = true;
		}
		assertTrue(r.save("sushiDash.dat"));
	}

	/** Continues a saved record of turn 2 or later and starts its round. */
	void play(int turn, int money, int earn, int... upgrades) {
		saveRecord(turn, money, earn, upgrades);
		toMenu();
		d.tap(260, 130);
		d.tap(240, 160);
	}

	void waitFor(String image, double seconds) {
		for (double t = 0; t < seconds && !d.shows(image); t += 0.5) {
			d.waitSeconds(0.5);
		}
		assertTrue(image + " in " + d.visible(), d.shows(image));
	}

	/** Lets the round's clock run out before any guest comes, and taps through its result into the upgrade shop. */
	void toShop() {
		g.playTimer = 1;
		waitFor("result_ui.png", 2);
		d.waitSeconds(1.5);
		d.tap(240, 160);
	}

	/** The guest on rail r finishes eating dish, as his last order when full. */
	void eaten(RailInfo r, int dish, boolean full) {
		r.cookedDish = dish;
		r.guestState = 2;
		r.guestActTimer = 57;
		r.guestFullCount = full ? r.guestOrderCount - 1 : 0;
		g.GameplayStep();
	}

	static float railX(int rail) {
		return 37 + 105 * rail;
	}

	int top(int rail) {
		RailInfo r = g.rail[rail];
		return r.ingre_count == 0 ? -1 : r.ingre_type[r.ingre_count - 1];
	}

	/** Buys ingredient t in the teleport shop, moves it onto rail r and drops it into r's cooking spot. */
	void drop(int r, int t) {
		d.tap(450, 300);
		for (int i = 0; i < t; i++) {
			d.tap(133, 210);
		}
		d.tap(215, 175);
		d.tap(390, 220);
		int s = top(r) == t ? r : -1;
		for (int i = 0; s < 0; i++) {
			s = top(i) == t ? i : -1;
		}
		if (s != r) {
			d.tap(railX(s), 160);
			d.tap(railX(r), 160);
			d.waitSeconds(0.5);
		}
		d.tap(railX(r), 160);
		d.tap(railX(r), 290);
		d.waitSeconds(0.3);
	}

	/** Drops the ingredient of dish 1 to 3 on rail r and cooks it. */
	void cook(int r, int dish) {
		drop(r, dish - 1);
		d.tap(railX(r), 290);
	}
}
