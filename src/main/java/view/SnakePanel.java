/*
 * Draws the game and owns its lifecycle. initeGame builds a fresh three-cell snake and food,
 * starts a game-loop thread on them, and swaps the key listener for one bound to the new snake.
 * The loop thread changes the model and requests repaints, while paint reads the model on the
 * Swing thread, locking the snake while walking its cells. isStarted and selected are shared with
 * the controller, which pauses, resumes and restarts the game by writing them.
 */
package view;

import contoller.GameContrl;
import contoller.GameRunThread;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import model.Coor;
import model.Food;
import model.Snake;

public class SnakePanel extends JPanel{

		ImageIcon up = new ImageIcon(SnakePanel.class.getResource("/assets/up.png"));
		ImageIcon down = new ImageIcon(getClass().getResource("/assets/down.png"));
		ImageIcon left = new ImageIcon(getClass().getResource("/assets/left.png"));
		ImageIcon right = new ImageIcon(getClass().getResource("/assets/right.png"));
		ImageIcon body = new ImageIcon(getClass().getResource("/assets/body.png"));
		ImageIcon foodIcon = new ImageIcon(getClass().getResource("/assets/food.png"));
		ImageIcon title = new ImageIcon(getClass().getResource("/assets/title.png"));

		ImageIcon backgroundIcon=new ImageIcon(getClass().getResource("/assets/background.png"));

		private Snake snake;
		private Food food;
		/**
		 * Copied from snake.length on each paint, for display only.
		 */
		private int len = 3;
		/**
		 * Pause-menu choice: 1 is CONTINUE and 2 is RESTART.
		 */
		public int selected = 1;
		/**
		 * False means paused: the loop keeps repainting but stops advancing the snake.
		 */
		public boolean isStarted = true;
		GameRunThread runImplements;
		Thread runThread;
		KeyListener listener;

		public SnakePanel() {
			initeGame();
			this.setFocusable(true);
		}

		public void initeGame() {
			snake = new Snake();
			snake.length = 3;
			snake.direct = "R";
			// This builds (3,1), (2,1), (1,1), with the head first at (3,1), already facing right.
			for (int i=snake.length; i>0; --i) {
				snake.coorList.add(new Coor(i,1));
			}
			food = new Food();

			// place the food on a cell not covered by the snake
			int i = 0;
			do {
				food.coor.x = snake.rand.nextInt(GameParamters.MAP_SIZE_X);
				food.coor.y = snake.rand.nextInt(GameParamters.MAP_SIZE_Y);
				// i reaches snake.length only when no segment matched; a break on a match leaves i
				// smaller, and the do-while draws again.
				for (i=0; i<snake.length; ++i) {
					if (snake.coorList.get(i).x == food.coor.x && snake.coorList.get(i).y == food.coor.y) {
						break;
					}
				}
			}while (i != snake.length);

			// Each call starts a new thread; the callers in GameContrl see or make the old snake
			// dead first, so the old loop ends.
			runImplements = new GameRunThread(snake, food, this);
			runThread = new Thread(runImplements);
			runThread.start();

			// The old listener is removed so keys stop driving the previous snake; on the first
			// call listener is null, which removeKeyListener ignores.
			removeKeyListener(listener);
			listener = new GameContrl(this, snake);
			addKeyListener(listener);
		}

		@Override
		public void paint(Graphics g) {
			super.paint(g);

			title.paintIcon(this, g, GameParamters.GRID,11);

			g.setColor(Color.BLACK);
			// The black field starts at (25,75), which is where cell (0,0) maps under the offsets
			// used below.
			g.fillRect(GameParamters.GRID,75, GameParamters.PANEL_WIDTH, GameParamters.PANEL_HEIGHT);
			backgroundIcon.paintIcon(this, g, GameParamters.GRID, 75);

			// Same monitor as the synchronized move and eatFood, so the list is not restructured
			// mid-iteration.
			synchronized (snake) {
				snake.coorList.forEach((Coor cell) -> {
					// A cell maps to x*25+25 and y*25+75 pixels: cell (3,1) draws at (100,100).
					body.paintIcon(this, g,cell.x * GameParamters.GRID + GameParamters.GRID, cell.y * GameParamters.GRID + GameParamters.GRID + 50);
				});
			}

			Coor head = snake.coorList.getFirst();
			// The head image for the current heading is painted over the body image at the head
			// cell.
			switch (snake.direct) {
				case "U":
					up.paintIcon(this, g, head.x * GameParamters.GRID + GameParamters.GRID, head.y * GameParamters.GRID + GameParamters.GRID + 50);
					break;
				case "D":
					down.paintIcon(this, g, head.x * GameParamters.GRID + GameParamters.GRID, head.y * GameParamters.GRID + GameParamters.GRID + 50);
					break;
				case "L":
					left.paintIcon(this, g, head.x * GameParamters.GRID + GameParamters.GRID, head.y * GameParamters.GRID + GameParamters.GRID + 50);
					break;
				case "R":
					right.paintIcon(this, g, head.x * GameParamters.GRID + GameParamters.GRID, head.y * GameParamters.GRID + GameParamters.GRID + 50);
					break;
			}

			foodIcon.paintIcon(this, g, food.coor.x * GameParamters.GRID + GameParamters.GRID, food.coor.y * GameParamters.GRID + GameParamters.GRID + 50);
			len = snake.length;
			g.setColor(Color.WHITE);
			g.setFont(new Font("Arial", Font.BOLD, 25));
			g.drawString("Length: " + len, 50, 50);

			// Pause overlay: a half-transparent box with both entries, and ">" beside the selected
			// one.
			if (!isStarted) {
				g.setColor(new Color(0.0f, 0.0f, 0.0f, 0.5f));
				g.fillRect(270, 220,
						   360, GameParamters.PANEL_HEIGHT - 360);

				g.setColor(Color.WHITE);
				g.drawRect(280, 230,
					       340, 220);

				g.setColor(Color.WHITE);
				g.setFont(new Font("Arial", Font.BOLD, 30));
				g.drawString("CONTINUE", 380, GameParamters.PANEL_HEIGHT / 2 + 20);

				g.drawString("RESTART", 380, GameParamters.PANEL_HEIGHT / 2 + 80);

				if (selected == 1) {
					g.drawString(">", 340, GameParamters.PANEL_HEIGHT / 2 + 20);
				} else if (selected == 2) {
					g.drawString(">", 340, GameParamters.PANEL_HEIGHT / 2 + 80);
				}
			}

			// Shown once the snake is dead; Enter then reaches the initeGame branch in GameContrl.
			if (!snake.isLive) {
				g.setColor(Color.WHITE);
				g.setFont(new Font("Arial", Font.BOLD, 30));
				g.drawString("GAME OVER !!!", 340, GameParamters.PANEL_HEIGHT / 2 + 20);
				g.setFont(new Font("arial", Font.BOLD, 16));
				g.drawString("Press Enter to Restart", 360, GameParamters.PANEL_HEIGHT / 2 + 50);
			}
			super.paintComponents(g);
		}
}
