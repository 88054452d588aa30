/*
 * The map is 34 by 24 cells of 25 pixels, which gives 850 by 600.
 */
package view;

public interface GameParamters {
    int PANEL_WIDTH = 850;
    int PANEL_HEIGHT = 600;
    int GRID = 25;
    int MAP_SIZE_Y = 24;
    int MAP_SIZE_X = 34;
    int INTERVAL = 100;
}
