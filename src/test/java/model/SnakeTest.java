/*
 * Unit tests drive Snake directly: a helper builds a snake from a direction and head-first
 * coordinate pairs, then each test calls move, turnDirect, eatFood or judgeLive and checks the
 * resulting fields.
 */
package model;

import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

public class SnakeTest {

	/**
	 * Each x is followed by its y, head first, and length becomes the pair count.
	 */
	private static Snake snake(String direct, int... xy) {
		Snake snake = new Snake();
		snake.direct = direct;
		for (int i = 0; i < xy.length; i += 2) {
			snake.coorList.add(new Coor(xy[i], xy[i + 1]));
		}
		snake.length = xy.length / 2;
		return snake;
	}

	private static void assertHead(Snake snake, int x, int y) {
		assertEquals(x, snake.coorList.getFirst().x);
		assertEquals(y, snake.coorList.getFirst().y);
	}

	@Test
	public void headWrapsAroundEveryEdge() {
		Snake snake = snake("U", 0, 0);
		snake.move();
		assertHead(snake, 0, 23);
		snake.direct = "D";
		snake.move();
		assertHead(snake, 0, 0);
		snake.direct = "L";
		snake.move();
		assertHead(snake, 33, 0);
		snake.direct = "R";
		snake.move();
		assertHead(snake, 0, 0);
	}

	@Test
	public void everyReverseTurnIsRefused() {
		String[][] reverses = {{"U", "D"}, {"D", "U"}, {"L", "R"}, {"R", "L"}};
		for (String[] pair : reverses) {
			Snake snake = snake(pair[0], 5, 5);
			snake.dirInput = pair[1];
			snake.turnDirect();
			assertEquals(pair[0], snake.direct);
		}
	}

	@Test
	public void foodIsPlacedAgainWhenItLandsOnTheSnake() {
		Snake snake = snake("R", 5, 5, 4, 5, 3, 5);
		// The first draw, (4,5), lands on the second body cell, so the expected food position
		// needs a second draw, (10,10).
		int[] draws = {4, 5, 10, 10};
		snake.rand = new Random() {
			int next;

			@Override
			public int nextInt(int bound) {
				return draws[next++];
			}
		};
		Food food = new Food(5, 5);
		snake.eatFood(food);
		assertEquals(4, snake.length);
		assertEquals(10, food.coor.x);
		assertEquals(10, food.coor.y);
	}

	@Test
	public void followingItsOwnTailIsNotDeath() {
		// Moving up puts the head on (1,0), the current tail cell, which the test expects to be
		// vacated in the same move.
		Snake snake = snake("U", 1, 1, 2, 1, 2, 0, 1, 0);
		snake.move();
		snake.judgeLive();
		assertTrue(snake.isLive);
	}
}
