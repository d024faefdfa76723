import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class GameCanvas extends FullCanvas implements Runnable {
	// flags[29] is set while the race is over, after a crash.
	public static boolean[] flags = new boolean[30];
	private race midlet;
	private Random random = new Random();
	// Mode 1 is racing, 2 is paused.
	int mode = 1;
	int distance;
	int lane = 1;
	int rivalLane;
	int rivalY = -30;

	public GameCanvas(race midlet) {
		this.midlet = midlet;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void run() {
		while (race.running && midlet.active) {
			// Paused or crashed, nothing moves, yet repaint goes on so "PAUSED" or "CRASH" stays
			// on screen.
			if (mode == 1 && !flags[29])
				step();
			repaint();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	private void step() {
		distance++;
		rivalY += 8;
		// The car is drawn at h - 40, 30 high, so the rival crashes into it while both 30-high
		// boxes overlap vertically in one lane.
		int carY = getHeight() - 40;
		// Once past the bottom the rival starts again at the top, in a lane picked at random.
		if (rivalY > getHeight()) {
			rivalY = -30;
			rivalLane = random.nextInt(3);
		} else if (rivalLane == lane && rivalY + 30 > carY && rivalY < carY + 30)
			flags[29] = true;
	}

	protected void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		// Any key ends a pause and does nothing else, so the lane never changes on that press.
		if (mode == 2)
			mode = 1;
		else if (flags[29]) {
			if (action == FIRE) {
				// A restart leaves lane and rivalLane as they were.
				distance = 0;
				rivalY = -30;
				flags[29] = false;
			}
		} else if (action == LEFT && lane > 0)
			lane--;
		else if (action == RIGHT && lane < 2)
			lane++;
	}

	protected void paint(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		int lw = w / 3;
		g.setColor(80, 80, 80);
		g.fillRect(0, 0, w, h);
		g.setColor(255, 255, 255);
		// The lane marks scroll down as the distance grows.
		for (int y = distance * 8 % 40 - 40; y < h; y += 40) {
			g.fillRect(lw - 1, y, 2, 20);
			g.fillRect(2 * lw - 1, y, 2, 20);
		}
		g.drawString(flags[29] ? "CRASH" : mode == 2 ? "PAUSED" : "", w / 2, h / 2, Graphics.TOP | Graphics.HCENTER);
		g.drawString("" + distance, 2, 2, Graphics.TOP | Graphics.LEFT);
		g.setColor(0, 0, 255);
		g.fillRect(lane * lw + lw / 4, h - 40, lw / 2, 30);
		g.setColor(255, 0, 0);
		g.fillRect(rivalLane * lw + lw / 4, rivalY, lw / 2, 30);
	}
}
