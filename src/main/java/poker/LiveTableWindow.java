/*
 * The constructor lays out fixed labels from the table's settings. When the live odds option is
 * enabled and no odds window is open, it also opens one on this window's AnalysisModel. The
 * tracking thread calls postHandState, and the update runs on the event thread: it stores the
 * state, counts the hand, rewrites the labels and refreshes the odds window. closeWindow() stops
 * the watcher, drops the table from the main window's list, resets the sniffer and disposes both
 * windows.
 */
package poker;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.pelnorio.thread.ui.DialogHost;

import poker.analysis.AnalysisModel;
import poker.analysis.Hand;
import poker.analysis.HandState;
import poker.clientsniffer.ClientSniffer;
import poker.settings.SettingsModel;

/**
 * The live table window a sniffer opens for the table it follows: the table, its site, the hands
 * played there since tracking began and the cards of the last one. The tracking thread posts each
 * ended hand's state (postHandState, through ApplyStateRunnable); with the live odds option on it
 * also opens the live odds window on the same analysis. Closing it runs WindowCloseListener.
 */
@SuppressWarnings("serial")
public class LiveTableWindow extends JFrame implements TableWindow {

	private MainWindow main;
	private final TableCard card;
	private final ClientSniffer sniffer;
	private final SettingsModel info;
	private PreferencesFrame toolbarView;
	/**
	 * Shared with the live odds window, which reads its hand state on each refresh; setAnalysis
	 * replaces it here only, and the odds window keeps the model it was given.
	 */
	private AnalysisModel analysis = new AnalysisModel();
	private WindowWatcher watcher;
	private DialogHost liveOdds;
	private final JPanel content = new JPanel(new GridLayout(0, 1));
	private final JLabel handsLabel = new JLabel("Hands played: 0");
	private final JLabel cardsLabel = new JLabel("Hole cards: -");
	private final JLabel boardLabel = new JLabel("Board: -");
	/**
	 * Hands seen since the window opened; isLoaded() is true from the first one.
	 */
	private int hands;
	private boolean focused;
	/**
	 * Set by closeWindow() and never cleared, so isConnected() stays false afterwards.
	 */
	private boolean closed;

	public LiveTableWindow(MainWindow main, TableCard card, ClientSniffer sniffer, SettingsModel info) {
		super(info.getTableName());
		this.main = main;
		this.card = card;
		this.sniffer = sniffer;
		this.info = info;
		this.toolbarView = main.getPreferencesFrame();
		content.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		content.add(new JLabel("Table: " + info.getTableName()));
		// A table name containing "Tournament" marks a tournament and any other name a ring game;
		// the test is case-sensitive.
		content.add(new JLabel("Site: " + info.getSiteName() + (info.getTableName().indexOf("Tournament") < 0 ? ", ring game" : ", tournament")));
		content.add(handsLabel);
		content.add(cardsLabel);
		content.add(boardLabel);
		getContentPane().add(content);
		// The close box alone does nothing; WindowCloseListener decides what closing does.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowCloseListener(this));
		setSize(360, 160);
		// DialogHost marks the option active when it is created. So with several tables open, only
		// one has an odds window until that one is disposed.
		if (main.getConfig().isOptionEnabled() && !main.getConfig().isOptionActive()) {
			liveOdds = new DialogHost(main, analysis);
		}
	}

	/**
	 * Called by the tracking thread: the window shows the state on the event thread.
	 */
	public void postHandState(HandState state) {
		// Swing components must be changed on the event thread; invokeLater also applies the
		// states in the order they were posted.
		SwingUtilities.invokeLater(new ApplyStateRunnable(this, state));
	}

	/**
	 * Shows the state of a hand that ended at the table.
	 */
	void updateHandState(HandState state) {
		// The analysis is updated before refresh(), so the odds window reads this hand and not the
		// previous one.
		analysis.setHandState(state);
		hands++;
		handsLabel.setText("Hands played: " + hands);
		cardsLabel.setText("Hole cards: " + cardText(state.getHoleCards()));
		boardLabel.setText("Board: " + cardText(state.getBoard()));
		if (liveOdds != null) {
			liveOdds.refresh();
		}
	}

	/**
	 * Unlike the odds window's text, this shows every card of the hand, space separated; an empty
	 * hand gives "-".
	 */
	private static String cardText(Hand hand) {
		StringBuffer text = new StringBuffer();
		for (int i = 1; i <= hand.getCardCount(); i++) {
			text.append(i > 1 ? " " : "").append(hand.card(i));
		}
		return hand.getCardCount() > 0 ? text.toString() : "-";
	}

	/**
	 * All seven forwarders call the instance updateHandState, so each runnable below has the same
	 * effect as ApplyStateRunnable.
	 */
	static void applyHandState(LiveTableWindow w, HandState s) { w.updateHandState(s); }
	static void updateHandState(LiveTableWindow w, HandState s) { w.updateHandState(s); }
	static void refreshHandState(LiveTableWindow w, HandState s) { w.updateHandState(s); }
	static void showHandState(LiveTableWindow w, HandState s) { w.updateHandState(s); }
	static void displayHandState(LiveTableWindow w, HandState s) { w.updateHandState(s); }
	static void renderHandState(LiveTableWindow w, HandState s) { w.updateHandState(s); }
	static void paintHandState(LiveTableWindow w, HandState s) { w.updateHandState(s); }

	/**
	 * getTableInfo and getSessionInfo return the same settings object.
	 */
	static SettingsModel getTableInfo(LiveTableWindow w) {
		return w.info;
	}

	static SettingsModel getSessionInfo(LiveTableWindow w) {
		return w.info;
	}

	/**
	 * Stops the watcher, forgets the table in the main window and the sniffer, closes the live odds
	 * window and disposes this one.
	 */
	public void closeWindow() {
		// Set first so that isConnected() already reports false while the rest of the shutdown
		// runs.
		closed = true;
		if (watcher != null) {
			watcher.setRunning(false);
		}
		// The table's name is the key in the main window's list, the same string used as this
		// frame's title.
		main.getTables().removeElement(info.getTableName());
		if (sniffer != null) {
			sniffer.reset();
		}
		if (liveOdds != null) {
			// Disposing the odds window clears the option-active flag, so the next table window
			// may open a new one.
			liveOdds.dispose();
		}
		dispose();
	}

	/**
	 * The watcher the main window started for this window.
	 */
	void setWatcher(WindowWatcher watcher) {
		this.watcher = watcher;
	}

	public MainWindow getMainWindow() { return main; }
	/**
	 * The cast requires a MainWindow; any other MainWindowApi throws ClassCastException.
	 */
	public void setMainWindow(MainWindowApi w) { main = (MainWindow) w; }
	public TableCard getCard() { return card; }
	public ClientSniffer getSniffer() { return sniffer; }
	public SettingsModel getSettingsModel() { return info; }
	public AnalysisModel getAnalysis() { return analysis; }
	public void setAnalysis(AnalysisModel analysis) { this.analysis = analysis; }
	public PreferencesFrame getToolbarView() { return toolbarView; }
	public void setToolbarView(PreferencesFrame v) { toolbarView = v; }
	public String getLabel() { return info.getTableName(); }
	public void setTitleText(String text) { setTitle(text); }
	public boolean isConnected() { return !closed; }
	public boolean isTableActive() { return isActive(); }
	public boolean isSelected() { return isFocused(); }
	public boolean isLoaded() { return hands > 0; }
	/**
	 * A bit test, because the extended state can combine ICONIFIED with maximize bits; ICONIFIED
	 * together with MAXIMIZED_BOTH still counts as minimized.
	 */
	public boolean isMinimized() { return (getExtendedState() & ICONIFIED) != 0; }
	public boolean isDirty() { return focused; }
	public void setFocused(boolean b) { focused = b; }
	public void redraw() { repaint(); }
	public void relayout() { validate(); repaint(); }
	public JPanel getContentPanel() { return content; }
	public Dimension getWindowSize() { return getSize(); }
	public void actionPerformed(ActionEvent e) { }

	/**
	 * Holds a window and hand state and passes both to LiveTableWindow.applyHandState when run.
	 */
	static final class ApplyStateRunnable implements Runnable {

		/**
		 * Both fields are final, so the queued task applies exactly the state given when it was
		 * built.
		 */
		final LiveTableWindow window;
		private final HandState state;

		ApplyStateRunnable(LiveTableWindow tableWindow, HandState hds) {
			window = tableWindow;
			state = hds;
		}

		/**
		 * Runs from the event queue after postHandState and reaches the instance updateHandState
		 * through applyHandState.
		 */
		@Override
		public void run() {
			LiveTableWindow.applyHandState(window, state);
		}
	}

	/**
	 * Holds a window and hand state and passes both to LiveTableWindow.updateHandState when run.
	 */
	static final class UpdateStateRunnable implements Runnable {

		final LiveTableWindow window;
		private final HandState state;

		UpdateStateRunnable(LiveTableWindow tableWindow, HandState hds) {
			window = tableWindow;
			state = hds;
		}

		/**
		 * Reaches the instance update through the static updateHandState, with the same effect as
		 * ApplyStateRunnable.
		 */
		@Override
		public void run() {
			LiveTableWindow.updateHandState(window, state);
		}
	}

	/**
	 * Holds a window and hand state and passes both to LiveTableWindow.refreshHandState when run.
	 */
	static final class RefreshStateRunnable implements Runnable {

		final LiveTableWindow window;
		private final HandState state;

		RefreshStateRunnable(LiveTableWindow tableWindow, HandState hds) {
			window = tableWindow;
			state = hds;
		}

		/**
		 * Goes through refreshHandState to the same instance update.
		 */
		@Override
		public void run() {
			LiveTableWindow.refreshHandState(window, state);
		}
	}

	/**
	 * Holds a window and hand state and passes both to LiveTableWindow.showHandState when run.
	 */
	static final class ShowStateRunnable implements Runnable {

		final LiveTableWindow window;
		private final HandState state;

		ShowStateRunnable(LiveTableWindow tableWindow, HandState hds) {
			window = tableWindow;
			state = hds;
		}

		/**
		 * Goes through showHandState to the same instance update.
		 */
		@Override
		public void run() {
			LiveTableWindow.showHandState(window, state);
		}
	}

	/**
	 * Holds a window and hand state and passes both to LiveTableWindow.displayHandState when run.
	 */
	static final class DisplayStateRunnable implements Runnable {

		final LiveTableWindow window;
		private final HandState state;

		DisplayStateRunnable(LiveTableWindow tableWindow, HandState hds) {
			window = tableWindow;
			state = hds;
		}

		/**
		 * Goes through displayHandState to the same instance update.
		 */
		@Override
		public void run() {
			LiveTableWindow.displayHandState(window, state);
		}
	}

	/**
	 * Holds a window and hand state and passes both to LiveTableWindow.renderHandState when run.
	 */
	static final class RenderStateRunnable implements Runnable {

		final LiveTableWindow window;
		private final HandState state;

		RenderStateRunnable(LiveTableWindow tableWindow, HandState hds) {
			window = tableWindow;
			state = hds;
		}

		/**
		 * Goes through renderHandState to the same instance update.
		 */
		@Override
		public void run() {
			LiveTableWindow.renderHandState(window, state);
		}
	}

	/**
	 * Holds a window and hand state and passes both to LiveTableWindow.paintHandState when run.
	 */
	static final class PaintStateRunnable implements Runnable {

		final LiveTableWindow window;
		private final HandState state;

		PaintStateRunnable(LiveTableWindow tableWindow, HandState hds) {
			window = tableWindow;
			state = hds;
		}

		/**
		 * Goes through paintHandState to the same instance update.
		 */
		@Override
		public void run() {
			LiveTableWindow.paintHandState(window, state);
		}
	}
}
