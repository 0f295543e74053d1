/*
 * Wraps a Robolectric activity controller for the game activity, so a host program or a test can
 * drive it as a device would. open builds the activity, runs it to resumed and runs the main
 * looper's pending tasks; pause, resume and close move that same controller through the lifecycle.
 * Every touch is scaled from the game frame to the view's real size and followed by a short clock
 * advance. Every clock advance also moves any activity starts the app asked for into pages.
 * visible, playing and screen turn the engine's scene layers and music manager into text lines.
 */
package net.privovik.sushidashlite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part, under Robolectric: builds SushiDashLite as Android would, sends real touches to
 * its render surface view at game coordinates (480x320, y down), moves the main looper's clock,
 * pauses, resumes, closes and opens the app, pushes files into its private files, and reads what
 * the screen shows.
 */
public class Device {
	/**
	 * Null until open is called, so close, pause and resume need an earlier open.
	 */
	private ActivityController<SushiDashLite> controller;
	/**
	 * Set by open and kept after close, so the reading methods still point at the closed activity
	 * until open runs again.
	 */
	public SushiDashLite activity;
	/**
	 * Holds String.valueOf of each started intent's data URI, so an intent without data is stored
	 * as "null"; screen empties it.
	 */
	public final List<String> pages = new ArrayList<String>();

	public Device open() {
		// setup() takes the activity through create, start and resume; the idle that follows runs
		// tasks already queued without moving the clock.
		controller = Robolectric.buildActivity(SushiDashLite.class).setup();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		return this;
	}

	public void close() {
		controller.pause().stop().destroy();
	}

	public void pause() {
		controller.pause();
	}

	public void resume() {
		controller.resume();
	}

	/** Writes a file into the app's private files, as a device's file push would. */
	public void push(String name, byte[] data) throws IOException {
		// MODE_PRIVATE replaces any existing file of that name, so a push always leaves exactly
		// the given bytes.
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(name, Context.MODE_PRIVATE)) {
			out.write(data);
		}
	}

	public void waitSeconds(double seconds) {
		// The cast to long truncates to whole milliseconds: 0.05 becomes 50 ms, and anything under
		// 0.001 becomes 0, which only runs tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
		collectPages();
	}

	/**
	 * Each touch adds 20 ms and the tap adds 50 more, so one tap moves the clock 90 ms.
	 */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		waitSeconds(0.05);
	}

	/**
	 * Four moves at quarter steps: drag(142,160,172,160) moves through x 149.5, 157, 164.5 and
	 * 172, and the whole drag takes 170 ms of clock.
	 */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		waitSeconds(0.05);
	}

	private void touch(int action, float x, float y) {
		View view = activity.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		long now = SystemClock.uptimeMillis();
		// Scales game coordinates to the view, so on a 960-wide view x 240 becomes 480; a view of
		// size zero maps every touch to 0,0.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f, y * view.getHeight() / 320f, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the pool after dispatch and must not be touched again.
		event.recycle();
		waitSeconds(0.02);
	}

	private void collectPages() {
		Intent intent;
		// Each getNextStartedActivity call removes one intent from the queue, so the loop drains
		// every start made since the last collection.
		while (activity != null && (intent = shadowOf(activity).getNextStartedActivity()) != null) {
			pages.add(String.valueOf(intent.getData()));
		}
	}

	/** The visible images by file name and position, then the visible texts. */
	public List<String> visible() {
		List<String> shown = new ArrayList<String>();
		Scene scene = activity.getEngine().getScene();
		for (int l = 0; l < scene.getLayerCount(); l++) {
			Layer layer = scene.getLayer(l);
			for (int i = 0; i < layer.getEntityCount(); i++) {
				Entity e = layer.getEntity(i);
				if (!e.isVisible()) {
					continue;
				}
				// Each visible entity that is not a Sprite is cast to ChangeableText, so layers
				// must hold only these two kinds. Text is quoted and trimmed, and positions are
				// rounded, so x -21.6 is shown as -22.
				String what = e instanceof Sprite ? ((Sprite) e).getTextureRegion().getAssetPath() : "\"" + ((ChangeableText) e).getText().trim() + "\"";
				shown.add(what + " " + Math.round(e.getX()) + "," + Math.round(e.getY()));
			}
		}
		return shown;
	}

	public boolean shows(String image) {
		for (String line : visible()) {
			// The trailing space keeps "dish_1.png" from matching a line for "dish_10.png".
			if (line.startsWith(image + " ")) {
				return true;
			}
		}
		return false;
	}

	public boolean showsText(String text) {
		// The quotes make this an exact match on the whole trimmed text, so showsText("1") does
		// not match a text of 10.
		return shows("\"" + text + "\"");
	}

	public List<String> playing() {
		List<String> sounds = new ArrayList<String>();
		for (Music music : activity.getEngine().getMusicManager().getMusics()) {
			if (music.isPlaying()) {
				sounds.add(music.getAssetPath());
			}
		}
		return sounds;
	}

	public String screen() {
		StringBuilder out = new StringBuilder();
		for (String line : visible()) {
			out.append(line).append('\n');
		}
		// The sounds follow on one line after the images and texts, with one "page:" line for each
		// collected page.
		out.append("playing:");
		for (String sound : playing()) {
			out.append(' ').append(sound);
		}
		out.append('\n');
		for (String page : pages) {
			out.append("page: ").append(page).append('\n');
		}
		// Clearing here means each page is reported by only one screen call.
		pages.clear();
		return out.toString();
	}
}
