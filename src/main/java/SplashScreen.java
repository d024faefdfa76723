/*
 * Shows a logo centred on a white full-screen canvas, then hands control to the game. The
 * constructor loads the image and starts a thread that waits four seconds, clears the logo flag,
 * repaints and calls finishSplash, which drops the image and asks the midlet to start the game.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends FullCanvas implements Runnable {
	private race midlet;
	private Image logoImage;
	private boolean showingLogo;

	public SplashScreen(race midlet) {
		this.midlet = midlet;
		try {
			logoImage = Image.createImage("/logo.png");
		} catch (Exception e) {
			System.out.println("SplashImage File not Find");
		}
		showingLogo = true;
		new Thread(this).start();
	}

	public void run() {
		// Show the logo for four seconds, then hand over to the game
		synchronized (this) {
			try {
				// The wait ends after 4000 ms, or sooner if the thread is notified or interrupted.
				this.wait(4000);
			} catch (InterruptedException e) {
			}
		}
		showingLogo = false;
		repaint();
		finishSplash();
	}


	protected void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (showingLogo) {
			g.drawImage(logoImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	private synchronized void finishSplash() {
		logoImage = null;
		try {
			Thread.yield();
		} catch (Exception ex) {
		}

		this.midlet.startGame();
	}
}
