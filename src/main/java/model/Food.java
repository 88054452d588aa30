/*
 * Food item holding its grid cell; Snake.eatFood moves it after each meal.
 */
package model;

public class Food {
	public boolean isExist;
	public Coor coor;
	
	public Food() {
		coor = new Coor();
		isExist = true;
	}
	
	public Food(int x, int y) {
		this.coor = new Coor();
		this.isExist = true;
		this.coor.x = x;
		this.coor.y = y;
	}
	
}
