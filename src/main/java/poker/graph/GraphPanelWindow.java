/*
 * Lays out one GraphPanel per player in a single scrollable column. setTotals throws away the
 * earlier graphs and builds new ones from two parallel vectors.
 */
package poker.graph;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A window with one graph of cumulative winnings per selected player; closing it hides it until
 * it is opened again.
 */
@SuppressWarnings("serial")
public class GraphPanelWindow extends JFrame {

	private final JPanel graphs = new JPanel(new GridLayout(0, 1));

	public GraphPanelWindow() {
		super("Winnings per player");
		getContentPane().add(new JScrollPane(graphs));
		addWindowListener(new PanelCloseListener(this));
		setSize(700, 600);
	}

	/**
	 * Shows one graph for each title, with the running totals of the same index.
	 */
	public void setTotals(Vector titles, Vector totals) {
		// titles and totals must share one order. A totals vector shorter than titles throws, and
		// extra totals are ignored.
		graphs.removeAll();
		for (int i = 0; i < titles.size(); i++) {
			GraphPanel graph = new GraphPanel();
			graph.setTotals((String) titles.elementAt(i), (float[]) totals.elementAt(i));
			graphs.add(graph);
		}
		// revalidate lays out the new children, and repaint clears what the removed graphs had
		// drawn.
		graphs.revalidate();
		graphs.repaint();
	}
}
