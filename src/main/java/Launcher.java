/*
 * Starts the program by creating and showing the game window.
 */
import view.SnakeFrame;

public class Launcher {

	static SnakeFrame gameFrame;

	public static void main(String[] args) {
		gameFrame = new SnakeFrame();
		gameFrame.setVisible(true);
	}
}
