/*
 * Non-resizable 905 by 720 window centred on screen, holding one game panel; closing it exits the
 * program.
 */
package view;

import javax.swing.JFrame;


public class SnakeFrame extends JFrame{

	public SnakeFrame() {
		this.setTitle("贪吃蛇游戏");
		this.add(new SnakePanel());
		this.setSize(905, 720);
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setVisible(true);
	}
}
