/*
 * Holds the snake as a list of cells with the head first, plus its heading and the last requested
 * heading. Each tick the game loop applies the request, steps one cell with wraparound, grows on
 * food and checks for self-collision. move and eatFood lock the snake, the same monitor the
 * painter holds while walking the cells.
 */
package model;

import java.util.LinkedList;
import java.util.Random;

import view.GameParamters;

public class Snake {

	public int length;
	public String direct;
	/**
	 * Set by the key handler; "NONE" leaves the heading unchanged, and a request opposite the
	 * current heading is ignored.
	 */
	public String dirInput="NONE";

	public LinkedList<Coor> coorList=new LinkedList<Coor>();
	public Random rand=new Random();
	/**
	 * It is volatile because the key thread writes it and the game loop reads it.
	 */
	public volatile boolean isLive=true;

	public synchronized void move() {
		Coor head=coorList.getFirst();
		int headx=head.x;
		int heady=head.y;
		// the head wraps around to the opposite edge of the map
		switch (direct) {
			case "U":
				// Example: moving up from y 0 sets heady to 24, so the new head lands on y 23.
				if (heady < 1) {
					heady = GameParamters.MAP_SIZE_Y;
				}
				coorList.addFirst(new Coor(headx, heady - 1));
				break;
			case "L":
				if (headx < 1) {
					headx = GameParamters.MAP_SIZE_X;
				}
				coorList.addFirst(new Coor(headx - 1, heady));
				break;
			case "D":
				if (heady > GameParamters.MAP_SIZE_Y - 2) {
					heady = -1;
				}
				coorList.addFirst(new Coor(headx, heady + 1));
				break;
			case "R":
				if (headx > GameParamters.MAP_SIZE_X - 2) {
					headx = -1;
				}
				coorList.addFirst(new Coor(headx + 1, heady));
				break;
		}
		// Dropping the tail keeps the length constant while the head advances.
		coorList.removeLast();
	}
	
	public void turnDirect() {
		switch (dirInput) {
		case "U":
			if (direct != "D") {
				direct = "U";
			}
			break;
		case "D":
			if (direct != "U") {
				direct = "D";
			}
			break;
		case "L":
			if (direct != "R") {
				direct = "L";
			}
			break;
		case "R":
			if (direct != "L") {
				direct = "R";
			}
			break;
		case "NONE":
			break;
		}
	}

	public synchronized void eatFood(Food food) {
		if (food.coor.x == coorList.getFirst().x && food.coor.y == coorList.getFirst().y) {
			int i;

			// Duplicating the tail reference means the next move drops only the copy, so the snake
			// ends one cell longer.
			coorList.addLast(coorList.getLast());
			length += 1;
			do {
				food.coor.x = rand.nextInt(GameParamters.MAP_SIZE_X);
				food.coor.y = rand.nextInt(GameParamters.MAP_SIZE_Y);

				for (i=0; i < length; ++i) {
					if (coorList.get(i).x == food.coor.x && coorList.get(i).y == food.coor.y) {
						break;
					}
				}
			}while (i != length);
		}
	}

	public void judgeLive() {
		Coor head = coorList.getFirst();
		coorList.forEach((Coor cell) -> {
					// The reference check skips the head itself; any other cell on the head's
					// coordinates ends the game.
					if (cell != head && cell.x == head.x && cell.y == head.y) {
						isLive = false;
					}
				}
		);
	}
}
