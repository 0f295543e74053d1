package net.privovik.sushidashlite;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs SushiDashLite under Robolectric and takes commands, one a line, from standard
 * input, printing the screen after each, ended by a blank line.
 *
 * tap X Y | drag X1 Y1 X2 Y2 | wait SECONDS | pause | resume | restart | push FILE | quit
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		Device device = new Device().open();
		System.out.println(device.screen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			try {
				switch (w[0]) {
				case "tap": device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "drag": device.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
				case "wait": device.waitSeconds(Double.parseDouble(w[1])); break;
				case "pause": device.pause(); break;
				case "resume": device.resume(); break;
				case "restart": device.close(); device.open(); break;
				case "push": Path file = Paths.get(w[1]); device.push(file.getFileName().toString(), Files.readAllBytes(file)); break;
				case "quit": return;
				case "": continue;
				default: System.out.println("commands: tap X Y | drag X1 Y1 X2 Y2 | wait SECONDS | pause | resume | restart | push FILE | quit");
				}
			} catch (RuntimeException | java.io.IOException e) {
				System.out.println("error: " + e);
			}
			System.out.println("> " + line.trim());
			System.out.println(device.screen());
		}
	}
}
