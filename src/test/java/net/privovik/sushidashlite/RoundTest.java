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
		assertTrue(d.showsText("0:40"));
		d.waitSeconds(2.2);
		assertTrue(d.visible().contains("guest3_1.png -22,25"));
		assertTrue(d.shows("dish_1.png"));
		assertTrue(d.shows("tutorTxt1.png"));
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
		d.tap(37, 190);
		d.waitSeconds(0.5);
		assertEquals(3, g.rail[0].ingre_count);
		assertEquals(0, top(0));
		assertTrue(d.shows("tutorTxt8.png") && d.shows("arrow.png"));
		d.drag(37, 190, 37, 220);
		d.waitSeconds(0.3);
		assertTrue(d.shows("ing_1s.png"));
		assertTrue(d.shows("tutorTxt9.png"));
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
		assertEquals(2, saved.turn);
		assertEquals(1, saved.totalMoney);
	}
}
