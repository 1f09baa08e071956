/*
 * Scales a series of running totals to the component's size and draws it as a polyline. It also
 * draws a zero axis, a left axis, and a caption giving the hand count and the final total.
 */
package poker.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Draws one line of cumulative winnings: the running total after each hand, from left to right,
 * with the zero line and the final total written above it.
 */
@SuppressWarnings("serial")
public class GraphPanel extends JComponent {

	private String title = "";
	private float[] totals = new float[0];

	public GraphPanel() {
		setPreferredSize(new Dimension(400, 200));
		setOpaque(true);
		setBackground(Color.white);
	}

	/**
	 * Shows the running totals given, one per hand.
	 */
	public void setTotals(String title, float[] totals) {
		this.title = title;
		this.totals = totals;
		repaint();
	}

	public float[] getTotals() {
		return totals;
	}

	protected void paintComponent(Graphics g) {
		// The plot leaves 10 px on each side, 30 px above for the caption and 10 px below.
		int width = getWidth() - 20;
		int height = getHeight() - 40;
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		// max and min start at 0, so the zero line always lies inside the plot.
		float max = 0, min = 0;
		for (int i = 0; i < totals.length; i++) {
			max = Math.max(max, totals[i]);
			min = Math.min(min, totals[i]);
		}
		// An empty or all-zero series gets range 1, which avoids dividing by zero. Totals from -50
		// to 150 give range 200, and with height 160 the zero line falls at 30 + 150/200*160 =
		// 150.
		float range = max - min == 0 ? 1 : max - min;
		int zero = 30 + (int) (max / range * height);
		g.setColor(Color.gray);
		g.drawLine(10, zero, 10 + width, zero);
		g.drawLine(10, 30, 10, 30 + height);
		g.setColor(Color.black);
		// The final total is rounded to cents, so 12.3456 shows as 12.35.
		g.drawString(title + ": " + totals.length + " hands, won "
				+ (totals.length == 0 ? 0 : Math.round(totals[totals.length - 1] * 100) / 100.0f), 10, 20);
		g.setColor(Color.blue);
		int lastX = 10, lastY = zero;
		for (int i = 0; i < totals.length; i++) {
			// Point i sits at (i+1)/n of the width, so the line starts from the zero line at the
			// left edge and the last hand reaches the right edge. The long product keeps a large
			// hand count from overflowing int.
			int x = 10 + (int) ((i + 1) * (long) width / totals.length);
			int y = 30 + (int) ((max - totals[i]) / range * height);
			g.drawLine(lastX, lastY, x, y);
			lastX = x;
			lastY = y;
		}
	}
}
