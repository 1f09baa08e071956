/*
 * Wraps a single GraphPanel in a frame; setTotals passes the title and totals straight to it, and
 * GraphCloseListener is given the frame for its closing.
 */
package poker.graph;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * A window with the graph of the selected players' cumulative winnings taken together; closing
 * it hides it until it is opened again.
 */
@SuppressWarnings("serial")
public class GraphWindow extends JFrame {

	final GraphPanel graph = new GraphPanel();

	public GraphWindow() {
		super("Winnings");
		getContentPane().add(graph, BorderLayout.CENTER);
		addWindowListener(new GraphCloseListener(this));
		setSize(700, 400);
	}

	public void setTotals(String title, float[] totals) {
		graph.setTotals(title, totals);
	}
}
