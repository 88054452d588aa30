/*
 * Turns key presses into game actions: Enter pauses a running game, restarts a dead one, or
 * confirms the pause menu. While paused, Up and Down move the menu cursor; otherwise the arrow
 * keys set the snake's requested heading. The panel and snake fields are shared with the game
 * loop.
 */
package contoller;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import model.Snake;

import view.SnakePanel;

public class GameContrl implements KeyListener {
	
	private SnakePanel panel;
	private Snake snake;
	
	public GameContrl(SnakePanel panel, Snake snake) {
		this.panel = panel;
		this.snake = snake;
	}
	
	@Override
	public void keyReleased(KeyEvent e) {}

	@Override
	public void keyTyped(KeyEvent e) {}

	@Override
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (keyCode == (KeyEvent.VK_ENTER)) {
			if (snake.isLive && panel.isStarted == true) {
				panel.isStarted = false;
				// Returning here keeps this same Enter press from reaching the menu block below,
				// which would resume the game at once.
				return ;
			}else if (snake.isLive == false) {
				panel.initeGame();
			}
		}
		
		if (panel.isStarted == false) {
			if (keyCode == (KeyEvent.VK_UP)|| keyCode == (KeyEvent.VK_DOWN)) {
				// Up or Down toggles between the two entries: 1 becomes 2, and 2 becomes 1.
				panel.selected = 1 + panel.selected % 2; 
			}
			if (keyCode == (KeyEvent.VK_ENTER)) {
				if (panel.selected == 1) {
					panel.isStarted = true;
				}
				if (panel.selected == 2) {
					// Marking the old snake dead ends its loop thread before initeGame starts a
					// new one.
					snake.isLive = false;
					panel.initeGame();
					panel.isStarted = true;
				}
			}
		}
		
		if (panel.isStarted && snake.isLive) {
			switch (e.getKeyCode()) {
			// The letter is only stored here; the game loop applies it on its next tick through
			// turnDirect.
			case KeyEvent.VK_LEFT:
				snake.dirInput = "L";
				break;
			case KeyEvent.VK_UP:
				snake.dirInput = "U";
				break;
			case KeyEvent.VK_RIGHT:
				snake.dirInput = "R";
				break;
			case KeyEvent.VK_DOWN:
				snake.dirInput = "D";
				break;
			}
		}
	}
}
