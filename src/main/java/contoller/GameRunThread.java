/*
 * Runs the game loop. While the snake lives, each tick that is not paused applies the requested
 * heading, moves, eats and checks for collision. Every tick then repaints and sleeps INTERVAL
 * (100) milliseconds.
 */
package contoller;

import model.Food;
import model.Snake;

import view.GameParamters;
import view.SnakePanel;

public class GameRunThread implements Runnable{

		private int interval = GameParamters.INTERVAL;
		private Snake snake;
		private Food food;
		private SnakePanel panel;
		
		public GameRunThread(Snake snake, Food food, SnakePanel panel) {
			this.snake = snake;
			this.food = food;
			this.panel = panel;
		}
		
		@Override
		public void run() {
			while(snake.isLive) {
				if (panel.isStarted){
					snake.turnDirect();
					snake.move();
					snake.eatFood(food);
					snake.judgeLive();	
				}
				
				// Repainting even while paused keeps the menu drawn, and the pass right after
				// death shows the game-over text.
				panel.repaint();
				try {
					Thread.sleep(interval);
				}catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
