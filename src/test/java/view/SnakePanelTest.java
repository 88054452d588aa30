/*
 * Tests drive a real SnakePanel from outside: keys go straight to its listener, and its private
 * fields are read by reflection. A polling helper waits until the run thread reaches an expected
 * state. Most tests press Enter to start the paused first game, wait for ticks, then pause so the
 * model holds still before they check it. Rendering is checked by painting into an image and
 * comparing cell-centre pixels with the icons.
 */
package view;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.ImageIcon;

import org.junit.Test;

import model.Coor;
import model.Food;
import model.Snake;

public class SnakePanelTest {

	/** A panel whose first game waits on the pause menu, so the test sees it before its first tick. */
	private final SnakePanel panel = new SnakePanel() {
		@Override
		public void initeGame() {
			// isStarted is cleared only while runThread is null, so games restarted later keep the
			// value the panel gives them.
			if (runThread == null) {
				isStarted = false;
			}
			super.initeGame();
		}
	};

	private Object field(String name) throws Exception {
		Field f = SnakePanel.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(panel);
	}

	private Snake snake() throws Exception {
		return (Snake) field("snake");
	}

	private Food food() throws Exception {
		return (Food) field("food");
	}

	private void press(int keyCode) {
		panel.listener.keyPressed(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	/**
	 * Polls every 5 ms and fails with "timed out" once 5 seconds pass without the state holding.
	 */
	private static void await(BooleanSupplier state) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!state.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	/** Enter while playing: pauses, then waits until the run thread has finished its tick. */
	private void pause() throws InterruptedException {
		press(KeyEvent.VK_ENTER);
		assertFalse(panel.isStarted);
		await(() -> panel.runThread.getState() == Thread.State.TIMED_WAITING);
	}

	private static int centre(ImageIcon icon) {
		// The same pixel, (12,12) of a GRID-sized cell, is sampled from both the icon and the
		// board, so equal values mean that icon was drawn in that cell.
		BufferedImage cell = new BufferedImage(GameParamters.GRID, GameParamters.GRID, BufferedImage.TYPE_INT_ARGB);
		icon.paintIcon(null, cell.getGraphics(), 0, 0);
		return cell.getRGB(12, 12);
	}

	private static int centre(BufferedImage board, int x, int y) {
		// Board cells are offset one GRID right and 75 pixels down, so cell (3,1) is sampled at
		// (4*GRID+12, GRID+87).
		return board.getRGB(x * GameParamters.GRID + GameParamters.GRID + 12, y * GameParamters.GRID + 75 + 12);
	}

	private static boolean covers(Snake snake, Coor c) {
		return snake.coorList.stream().anyMatch(cell -> cell.x == c.x && cell.y == c.y);
	}

	@Test
	public void startPaintsSnakeFoodAndLength() throws Exception {
		// stop the run thread so that the board is painted playing, without the menu, as it was set up
		Snake snake = snake();
		// Clearing isLive lets the run thread end before painting, so no tick changes the board
		// mid-paint; isLive is restored afterwards.
		snake.isLive = false;
		panel.runThread.join(5000);
		snake.isLive = true;
		panel.isStarted = true;
		panel.setSize(905, 720);
		BufferedImage board = new BufferedImage(905, 720, BufferedImage.TYPE_INT_ARGB);
		panel.paint(board.getGraphics());

		assertEquals(3, snake.length);
		assertEquals("R", snake.direct);
		// The starting snake is (3,1), (2,1), (1,1) heading right, so the head shows the right
		// icon and the tail the body icon.
		for (int i = 0; i < 3; i++) {
			Coor cell = snake.coorList.get(i);
			assertEquals(3 - i, cell.x);
			assertEquals(1, cell.y);
		}
		assertEquals(centre(panel.right), centre(board, 3, 1));
		assertEquals(centre(panel.body), centre(board, 1, 1));
		Coor food = food().coor;
		assertFalse(covers(snake, food));
		assertEquals(centre(panel.foodIcon), centre(board, food.x, food.y));
		assertEquals(3, field("len"));
		boolean white = false;
		// Any fully white pixel in this strip counts as the length text.
		for (int x = 50; x < 200; x++) {
			for (int y = 28; y < 52; y++) {
				white |= board.getRGB(x, y) == 0xFFFFFFFF;
			}
		}
		assertTrue("Length: 3 written in white", white);
	}

	@Test
	public void eachTickMovesOneCellAndKeepsLength() throws Exception {
		press(KeyEvent.VK_ENTER);
		Snake snake = snake();
		// Reaching x 5 from a start of 3 takes at least two ticks.
		await(() -> snake.coorList.getFirst().x >= 5);
		pause();
		Coor head = snake.coorList.getFirst();
		assertEquals(3, snake.length);
		assertEquals(3, snake.coorList.size());
		assertEquals(1, head.y);
		// A tail two columns behind the head in the same row shows one cell per tick with no
		// growth.
		assertEquals(head.x - 2, snake.coorList.getLast().x);
	}

	@Test
	public void arrowKeysSteerButNotBackIntoTheNeck() throws Exception {
		press(KeyEvent.VK_ENTER);
		Snake snake = snake();
		press(KeyEvent.VK_LEFT);
		await(() -> snake.coorList.getFirst().x >= 5);
		assertEquals("R", snake.direct);
		press(KeyEvent.VK_UP);
		await(() -> "U".equals(snake.direct));
		pause();
		assertEquals(snake.coorList.get(1).x, snake.coorList.getFirst().x);
	}

	@Test
	public void eatingGrowsSnakeAndMovesFoodOffIt() throws Exception {
		Snake snake = snake();
		Food food = food();
		// The food sits right in front of the head at (3,1), so the first tick eats it.
		food.coor.x = 4;
		food.coor.y = 1;
		press(KeyEvent.VK_ENTER);
		await(() -> snake.length == 4);
		pause();
		assertEquals(4, snake.coorList.size());
		assertFalse(covers(snake, food.coor));
	}

	@Test
	public void runningIntoBodyEndsGameAndEnterRestarts() throws Exception {
		Snake snake = snake();
		snake.coorList.clear();
		// The head (3,1) moving right enters (4,1), a body cell that is not the tail, so the first
		// tick kills the snake.
		int[][] cells = {{3, 1}, {3, 2}, {4, 2}, {4, 1}, {5, 1}};
		for (int[] c : cells) {
			snake.coorList.add(new Coor(c[0], c[1]));
		}
		snake.length = cells.length;
		Thread oldThread = panel.runThread;
		KeyListener oldListener = panel.listener;
		press(KeyEvent.VK_ENTER);
		await(() -> !snake.isLive);
		oldThread.join(5000);
		assertFalse(oldThread.isAlive());

		press(KeyEvent.VK_ENTER);
		Snake next = snake();
		assertNotSame(snake, next);
		assertTrue(next.isLive);
		assertEquals(3, next.length);
		assertTrue(panel.isStarted);
		assertArrayEquals(new KeyListener[] {panel.listener}, panel.getKeyListeners());
		assertNotSame(oldListener, panel.listener);
	}

	@Test
	public void pauseMenuContinuesOrRestarts() throws Exception {
		press(KeyEvent.VK_ENTER);
		pause();
		Snake snake = snake();
		Coor head = snake.coorList.getFirst();
		// The head object stays the same over three intervals, which shows that no tick runs while
		// the game is paused.
		Thread.sleep(3 * GameParamters.INTERVAL);
		assertSame(head, snake.coorList.getFirst());

		press(KeyEvent.VK_DOWN);
		// Down and Up move the menu selection between 1 and 2; Enter on 1 resumes the same snake,
		// and on 2 starts a new one.
		assertEquals(2, panel.selected);
		press(KeyEvent.VK_UP);
		assertEquals(1, panel.selected);
		press(KeyEvent.VK_ENTER);
		assertTrue(panel.isStarted);
		await(() -> snake.coorList.getFirst() != head);
		assertSame(snake, snake());

		pause();
		Thread oldThread = panel.runThread;
		press(KeyEvent.VK_DOWN);
		press(KeyEvent.VK_ENTER);
		assertTrue(panel.isStarted);
		assertNotSame(snake, snake());
		assertEquals(3, snake().length);
		oldThread.join(5000);
		assertFalse("the old game stops", oldThread.isAlive());
	}
}
