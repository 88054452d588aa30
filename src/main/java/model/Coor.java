/*
 * Mutable grid position, counted in cells rather than pixels.
 */
package model;

public class Coor {
	
	public int x;
	public int y;
	
	public Coor() {
		
	}
	
	public Coor(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
}
