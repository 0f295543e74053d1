/*
 * Checks the game's binary save files through its own SFileWrite and SFileRead and through
 * RecordData and ConfigData, in the Robolectric application's private files. Each test writes
 * values and pins the exact bytes or the file length. It then reads the values back and overwrites
 * the file with too few bytes, which must make loading report false instead of giving partial
 * data.
 */
package net.privovik.sushidashlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The record and settings files, through the game's own writer and reader. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
	/**
	 * The Robolectric application, so openFileInput reads the same private files the game classes
	 * write.
	 */
	Context context = RuntimeEnvironment.getApplication();

	byte[] bytes(String file) throws Exception {
		try (FileInputStream in = context.openFileInput(file)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void booleansAndBigEndianIntsRoundTrip() throws Exception {
		SFileWrite w = new SFileWrite(context);
		assertTrue(w.wOpenF("t.bin"));
		w.writeB(true);
		w.writeB(false);
		w.writeI(300);
		w.writeI(-5);
		w.writeIA(new int[] { Integer.MAX_VALUE, Integer.MIN_VALUE });
		w.close();
		// Booleans take one byte each (1 and 0). Ints are four big-endian bytes: 300 is
		// 0x0000012C, giving 0,0,1,44; -5 is 0xFFFFFFFB, giving -1,-1,-1,-5 as signed bytes.
		// writeIA adds no length prefix, so the file holds 2+4+4+8 = 18 bytes.
		assertArrayEquals(new byte[] { 1, 0, 0, 0, 1, 44, -1, -1, -1, -5, 127, -1, -1, -1, -128, 0, 0, 0 }, bytes("t.bin"));
		SFileRead r = new SFileRead(context);
		assertTrue(r.rOpenF("t.bin"));
		assertTrue(r.readB());
		assertFalse(r.readB());
		assertEquals(300, r.readI());
		assertEquals(-5, r.readI());
		int[] ints = new int[2];
		// The two slots of the passed array are filled in place from the next eight bytes.
		r.readIA(ints);
		assertArrayEquals(new int[] { Integer.MAX_VALUE, Integer.MIN_VALUE }, ints);
		// A missing file makes rOpenF return false instead of throwing.
		assertFalse(new SFileRead(context).rOpenF("absent.bin"));
	}

	@Test
	public void recordRoundTripsAndAShortFileFails() throws Exception {
		RecordData saved = new RecordData(context);
		saved.totalMoney = 1234;
		saved.earnMoney = -7;
		saved.vos = 88;
		saved.max_vos = 150;
		saved.turn = 12;
		saved.goal = 45;
		saved.upgradeOpen[0] = saved.upgradeOpen[15] = true;
		saved.lastplay = true;
		assertTrue(saved.save("sushiDash.dat"));
		// Pins the record file at 85 bytes, so a change to the record layout fails here first.
		assertEquals(85, bytes("sushiDash.dat").length);
		RecordData loaded = new RecordData(context);
		assertTrue(loaded.load("sushiDash.dat"));
		assertEquals(1234, loaded.totalMoney);
		assertEquals(-7, loaded.earnMoney);
		assertEquals(88, loaded.vos);
		assertEquals(150, loaded.max_vos);
		assertEquals(12, loaded.turn);
		assertEquals(45, loaded.goal);
		assertArrayEquals(saved.upgradeOpen, loaded.upgradeOpen);
		assertTrue(loaded.lastplay);
		try (java.io.FileOutputStream out = context.openFileOutput("sushiDash.dat", Context.MODE_PRIVATE)) {
			// Thirty zero bytes, fewer than the 85 a record needs, so the load that follows must
			// fail.
			out.write(new byte[30]);
		}
		assertFalse(new RecordData(context).load("sushiDash.dat"));
		assertFalse(new RecordData(context).load("absent.dat"));
	}

	@Test
	public void settingsRoundTripAndAShortFileFails() throws Exception {
		ConfigData saved = new ConfigData(context);
		saved.soundOn = false;
		saved.hi_turn = 9;
		assertTrue(saved.save("sushiDash.cfg"));
		// Pins the settings file at 17 bytes.
		assertEquals(17, bytes("sushiDash.cfg").length);
		ConfigData loaded = new ConfigData(context);
		// Preset to the opposite of the saved value, so the false asserted below can only come
		// from the file.
		loaded.soundOn = true;
		assertTrue(loaded.load("sushiDash.cfg"));
		assertFalse(loaded.soundOn);
		assertEquals(9, loaded.hi_turn);
		try (java.io.FileOutputStream out = context.openFileOutput("sushiDash.cfg", Context.MODE_PRIVATE)) {
			// Three bytes, far shorter than the 17-byte settings file, so loading must report
			// false.
			out.write(new byte[] { 1, 0, 0 });
		}
		assertFalse(new ConfigData(context).load("sushiDash.cfg"));
	}
}
