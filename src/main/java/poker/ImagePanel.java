package poker;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * This class is for displaying e.g. logo-images
 *
 */
@SuppressWarnings("serial")
class ImagePanel extends JPanel {

	Image image;
	int offsetY = 73;
	int offsetX = 97;

	/**
	 * Constructor for the ImagePanel object
	 */
	public ImagePanel(Image image) {
		this.image = image;
		setBackground(Color.white);
	}

	public void setImage(Image image) {
		this.image = image;
	}

	/**
	 * Paints the image at the top-left corner
	 */
	public void paintComponent(Graphics g) {
		// Clears to the white background first so nothing from an earlier image stays visible.
		super.paintComponent(g);
		// Drawn at the top-left without scaling; the panel is the image observer, so it repaints
		// as a loading image arrives.
		g.drawImage(image,0,0,this);
	}
}
