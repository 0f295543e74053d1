/*
 * Walks from the title through the full-version screen to the main menu, checking that a tap at
 * that screen's lower right opens one store page while the screen stays, and that the title music
 * then plays.
 */
package net.privovik.sushidashlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameBase {
	@Test
	public void titleFullVersionScreenAndMainMenu() {
		assertTrue(d.shows("title.png"));
		d.tap(420, 20);
		assertTrue(d.shows("buy_sdfree1.png"));
		assertFalse(d.shows("title.png"));
		d.tap(420, 290);
		assertEquals("[market://details?id=com.example.sushidash]", d.pages.toString());
		assertTrue(d.shows("buy_sdfree1.png"));
		d.tap(420, 20);
		assertTrue(d.shows("titlemenu.png"));
		assertTrue(d.shows("sound_on.png"));
		assertEquals("[0title.ogg]", d.playing().toString());
	}
}
