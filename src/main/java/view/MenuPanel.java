/*
 * Black-background panel whose paint adds nothing beyond the default JPanel painting.
 */
package view;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class MenuPanel extends JPanel{

	public MenuPanel() {
		this.setBackground(Color.black);
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
	}

}
