/*
 * Runs the game as a MIDlet. The game canvas is built in the constructor. The first startApp shows
 * the splash screen, which later calls startGame to show the canvas and run it on its own thread.
 * Later startApp calls restore the current screen.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class race extends MIDlet {
	public GameCanvas gameScreen;
	public Display display;
	public static boolean running = true;
	public boolean active;
	private Thread worker;

	public race() {
		display = Display.getDisplay(this);
		active = true;
		worker = null;

		gameScreen = new GameCanvas(this);
	}

	void startGame() {
		display.setCurrent(gameScreen);
		worker = new Thread(gameScreen);
		try {
			worker.start();
		} catch (Error ex) {
			exitApp();
		}
	}

	public void startApp() {
		Displayable displayable = Display.getDisplay(this).getCurrent();
		if (displayable == null)
			display.setCurrent(new SplashScreen(this));
		else
			Display.getDisplay(this).setCurrent(displayable);
	}

	public void pauseApp() {
		if (!GameCanvas.flags[29])
			gameScreen.setMode(2);
	}

	public void exitApp() {
		try {
			destroyApp(true);
		} catch (MIDletStateChangeException e) {
		}
	}

	/**
	 * This body never throws the declared exception, so the catch in exitApp is there only for the
	 * throws clause.
	 */
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		active = false;
		gameScreen = null;
		display.setCurrent(null);
		display = null;
		worker = null;
		notifyDestroyed();
	}
}
