/*
 * Plays whole rounds through real taps, drags and clock advances, and checks positions, texts,
 * music and game fields after each step. tutorialRound follows turn 1's guided steps through to
 * the upgrade shop. The other tests start a turn-2 round from a saved record, then cook, move
 * ingredients, lose points and pause.
 */
package net.privovik.sushidashlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RoundTest extends GameBase {
	@Test
	public void tutorialRound() {
		toMenu();
		d.tap(90, 130);
		d.tap(430, 20);
		d.tap(240, 160);
		assertTrue(d.shows("scene1.png"));
		// Turn 1's round lasts 40 seconds.
		assertTrue(d.showsText("0:40"));
		d.waitSeconds(2.2);
		assertTrue(d.visible().contains("guest3_1.png -22,25"));
		assertTrue(d.shows("dish_1.png"));
		assertTrue(d.shows("tutorTxt1.png"));
		// Taps at the top move the tutorial text on.
		d.tap(200, 20);
		assertTrue(d.shows("tutorTxt2.png"));
		d.tap(450, 225);
		assertTrue(d.shows("menupan1.png"));
		assertTrue(d.shows("tutorTxt3.png") && d.shows("tutorTxt4.png"));
		d.tap(310, 250);
		assertFalse(d.shows("menupan1.png"));
		assertTrue(d.shows("tutorTxt5.png"));
		d.tap(200, 20);
		assertTrue(d.shows("tutorTxt6.png"));
		d.tap(247, 190);
		assertTrue(d.shows("railsel.png"));
		// Chooses rail 0 in the rail picker; once delivered, rail 0 holds 3 ingredients with type
		// 0 on top.
		d.tap(37, 190);
		d.waitSeconds(0.5);
		assertEquals(3, g.rail[0].ingre_count);
		assertEquals(0, top(0));
		assertTrue(d.shows("tutorTxt8.png") && d.shows("arrow.png"));
		// Dragging down on rail 0 puts its top ingredient into the cooking spot.
		d.drag(37, 190, 37, 220);
		d.waitSeconds(0.3);
		assertTrue(d.shows("ing_1s.png"));
		assertTrue(d.shows("tutorTxt9.png"));
		// Tapping the cooking spot starts cooking.
		d.tap(37, 290);
		assertTrue(d.shows("tutorTxt10.png"));
		d.waitSeconds(0.1);
		assertTrue(d.shows("rollboard6.png"));
		d.waitSeconds(2.5);
		assertTrue(d.visible().contains("dish_1.png 15,94"));
		assertFalse(d.shows("guest3_1.png"));
		d.waitSeconds(2);
		assertTrue(d.showsText("+$1.00"));
		assertEquals(1, g.record.earnMoney);
		assertTrue(d.showsText("1"));
		d.tap(450, 300);
		assertTrue(d.shows("tele_calling.png"));
		d.tap(390, 220);
		assertFalse(d.shows("tele_calling.png"));
		assertTrue(d.shows("tutorTxt13.png"));
		d.tap(200, 20);
		assertFalse(d.shows("tutorTxt13.png"));
		// Once the tutorial is closed, 5 seconds are left on the clock.
		assertEquals(5, g.playTimer);
		assertTrue(g.rail[1].guestIn);
		waitFor("result_ui.png", 60);
		assertTrue(d.shows("result_successw.png"));
		assertTrue(d.showsText("1"));
		d.waitSeconds(1.5);
		d.tap(240, 160);
		assertTrue(d.shows("upgrade_ui.png"));
		RecordData saved = new RecordData(RuntimeEnvironment.getApplication());
		assertTrue(saved.load("sushiDash.dat"));
		// The finished round saves turn 2 and the dollar earned.
		assertEquals(2, saved.turn);
		assertEquals(1, saved.totalMoney);
	}

	@Test
	public void normalRound() {
		play(2, 0, 0);
		assertTrue(d.showsText("2:00"));
		d.waitSeconds(2.2);
		RailInfo guest = g.rail[0];
		assertTrue(guest.guestIn);
		assertTrue(d.shows("balloon.png"));
		assertTrue(d.shows("dish_" + guest.guestOrder + ".png"));
		int n0 = g.rail[0].ingre_count, n1 = g.rail[1].ingre_count, n2 = g.rail[2].ingre_count;
		// Tapping rail 0 and then rail 1 moves the top ingredient across.
		d.tap(37, 160);
		d.tap(142, 160);
		d.waitSeconds(0.5);
		assertEquals(n0 - 1, g.rail[0].ingre_count);
		assertEquals(n1 + 1, g.rail[1].ingre_count);
		// A rightward drag moves rail 1's top ingredient on to rail 2.
		d.drag(142, 160, 172, 160);
		d.waitSeconds(0.5);
		assertEquals(n1, g.rail[1].ingre_count);
		assertEquals(n2 + 1, g.rail[2].ingre_count);
		cook(0, guest.guestOrder);
		d.waitSeconds(5);
		int price = g.getDishPrice(guest.guestOrder);
		assertTrue(d.showsText("+$" + price + ".00"));
		assertEquals(price, g.record.earnMoney);
		assertTrue(d.showsText("" + price));
		// order % 3 + 1 picks another dish of 1 to 3: 1 gives 2, 2 gives 3 and 3 gives 1.
		cook(0, guest.guestOrder % 3 + 1);
		d.waitSeconds(5);
		assertTrue(d.showsText("-1 PT"));
		assertEquals(99, g.record.vos);
		// Two ingredient 0s make no dish, and cooking them costs a point.
		drop(0, 0);
		drop(0, 0);
		d.tap(37, 290);
		d.waitSeconds(3);
		assertEquals(98, g.record.vos);
		assertTrue(d.showsText("98/100"));
		d.waitSeconds(15);
		assertTrue(g.rail[1].guestIn);
	}

	@Test
	public void gameOverReturnsToTheMainMenu() {
		play(2, 0, 0);
		d.waitSeconds(2.2);
		// With one point left, the failed cook below ends the game.
		g.record.vos = 1;
		drop(0, 0);
		drop(0, 0);
		d.tap(37, 290);
		d.waitSeconds(3);
		assertTrue(d.shows("gameover.png"));
		d.waitSeconds(1.5);
		d.tap(240, 160);
		assertTrue(d.shows("titlemenu.png"));
		assertFalse(d.shows("scene1.png"));
	}

	@Test
	public void pauseStopsTheClockAndTheMusic() {
		play(2, 0, 0);
		// The pause button at 470,15 switches pause on and off.
		d.tap(470, 15);
		assertTrue(d.shows("pause.png") && d.shows("pause_tip.png"));
		assertFalse(d.playing().contains("0bgm.ogg"));
		int left = g.playTimer;
		d.waitSeconds(3);
		assertEquals(left, g.playTimer);
		d.tap(470, 15);
		assertFalse(d.shows("pause.png"));
		assertTrue(d.playing().contains("0bgm.ogg"));
		d.waitSeconds(2);
		assertTrue(g.playTimer < left);
		// Pausing the activity also shows the pause screen and stops the music, and resuming
		// undoes both.
		d.pause();
		assertTrue(d.shows("pause.png"));
		assertFalse(d.playing().contains("0bgm.ogg"));
		d.resume();
		assertFalse(d.shows("pause.png"));
		assertTrue(d.playing().contains("0bgm.ogg"));
	}

	@Test
	public void pausingInTheMainMenuPausesTheTitleMusic() {
		toMenu();
		d.pause();
		assertFalse(d.playing().contains("0title.ogg"));
	}
}
