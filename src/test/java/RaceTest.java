/*
 * Runs the race MIDlet headless and checks it by reading fields of the shared canvas, sleeping
 * real time while its thread steps every 50 ms. Keys go straight to keyPressed through press, so
 * they act at once. State carries over between tests: the lane ends at 2 and distance keeps
 * counting.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// One start of race in MicroEmulator serves all tests, run in name order; exit comes last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RaceTest {
	static race midlet;
	static GameCanvas game;

	@BeforeClass
	public static void start() throws Exception {
		Headless.main(new String[] {"--usesystemclassloader", "race"});
		midlet = (race) MIDletBridge.getCurrentMIDlet();
		game = midlet.gameScreen;
	}

	static void press(int action) {
		game.keyPressed(game.getKeyCode(action));
	}

	@Test
	public void test1StartShowsSplashThenRace() throws Exception {
		Thread.sleep(500);
		assertTrue(midlet.display.getCurrent() instanceof SplashScreen);
		Thread.sleep(4500);
		assertSame(game, midlet.display.getCurrent());
		int distance = game.distance;
		Thread.sleep(300);
		assertTrue(game.distance > distance);
	}

	@Test
	public void test2RaceMovesCrashesAndStartsOver() throws Exception {
		// Puts the rival far above the screen, so lane changes cannot crash.
		game.rivalY = -10000;
		press(Canvas.LEFT);
		press(Canvas.LEFT);
		assertEquals(0, game.lane);
		press(Canvas.RIGHT);
		press(Canvas.RIGHT);
		press(Canvas.RIGHT);
		assertEquals(2, game.lane);
		game.rivalLane = 2;
		// The car's top is at height minus 40, so a crash needs rivalY above height minus 70. From
		// height minus 100, four steps of 8 reach height minus 68, about 200 ms.
		game.rivalY = game.getHeight() - 100;
		Thread.sleep(500);
		assertTrue(GameCanvas.flags[29]);
		int distance = game.distance;
		Thread.sleep(200);
		assertEquals(distance, game.distance);
		press(Canvas.FIRE);
		assertFalse(GameCanvas.flags[29]);
		Thread.sleep(200);
		// FIRE resets distance to 0, so after 200 ms it is small but above zero.
		assertTrue(game.distance > 0 && game.distance < distance);
	}

	@Test
	public void test3PauseStopsUntilKeyAndKeepsScreen() throws Exception {
		midlet.pauseApp();
		assertEquals(2, game.mode);
		midlet.startApp();
		int distance = game.distance;
		Thread.sleep(200);
		assertEquals(distance, game.distance);
		assertSame(game, midlet.display.getCurrent());
		press(Canvas.UP);
		assertEquals(1, game.mode);
		// With a crash shown, pauseApp is expected to leave the mode at 1.
		GameCanvas.flags[29] = true;
		midlet.pauseApp();
		assertEquals(1, game.mode);
		GameCanvas.flags[29] = false;
	}

	@Test
	public void test4ExitStopsTheLoop() throws Exception {
		midlet.exitApp();
		assertFalse(midlet.active);
		int distance = game.distance;
		Thread.sleep(200);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		assertEquals(distance, game.distance);
	}
}
