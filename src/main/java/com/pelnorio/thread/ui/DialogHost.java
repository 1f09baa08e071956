/*
 * Builds the odds dialog once in the constructor, marks the config's option active and shows it.
 * Each refresh() reads the analysis's hand state, prints the cards and rates the hole cards
 * against the flop with HandEvaluator. It then turns the draws into an outs count and a
 * percentage. The Close button and the title-bar close share one listener. dispose() clears the
 * option-active flag, so a later table window may open a new dialog.
 */
package com.pelnorio.thread.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import poker.MainWindowApi;
import poker.analysis.AnalysisModel;
import poker.analysis.Hand;
import poker.analysis.HandEvaluator;
import poker.analysis.HandRank;
import poker.analysis.HandState;

/**
 * The live odds window of a live table: the cards of the table's last hand, what the hole cards
 * make on the flop, the outs of their draws and the chance to hit one with two cards to come. It
 * is open while the main window's live odds option is active; its Close button (and the title
 * bar's) hides it and switches the option off (DialogCloseListener), so no later table opens it.
 */
public class DialogHost {

	private final MainWindowApi main;
	private final AnalysisModel analysis;
	private final JDialog dialog;
	private final JLabel cardsLabel = new JLabel("Waiting for the next hand");
	private final JLabel flopLabel = new JLabel(" ");
	private final JLabel oddsLabel = new JLabel(" ");
	private final HandEvaluator evaluator = new HandEvaluator();

	public DialogHost(MainWindowApi main, AnalysisModel analysis) {
		this.main = main;
		this.analysis = analysis;
		// The cast needs main to be a JFrame, or the constructor throws ClassCastException; the
		// dialog is non-modal, so the table window stays usable.
		dialog = new JDialog((JFrame) main, "Live Odds");
		JPanel labels = new JPanel(new GridLayout(0, 1));
		labels.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		labels.add(cardsLabel);
		labels.add(flopLabel);
		labels.add(oddsLabel);
		final JButton close = new JButton("Close");
		close.addActionListener(new DialogCloseListener(this, dialog));
		JPanel buttons = new JPanel();
		buttons.add(close);
		dialog.getContentPane().add(labels, BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		// The title-bar close does nothing by itself; the listener below clicks the Close button,
		// so both paths run the same DialogCloseListener.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close.doClick();
			}
		});
		dialog.setSize(480, 150);
		// Marking the option active before the dialog shows stops another live table window from
		// opening a second dialog while this one exists.
		main.getConfig().setOptionActive(true);
		// Filled before the dialog becomes visible, so a hand already in the analysis shows at
		// once; with no state yet the labels keep their waiting text.
		refresh();
		dialog.setVisible(true);
	}

	static MainWindowApi windowOf(DialogHost host) {
		return host.main;
	}

	/**
	 * Shows the analysis's current hand state.
	 */
	public void refresh() {
		HandState state = analysis.getHandState();
		if (state == null) {
			return;
		}
		Hand hole = state.getHoleCards();
		Hand board = state.getBoard();
		cardsLabel.setText("Hole cards: " + text(hole, 2) + "   Board: " + text(board, 5));
		if (hole.getCardCount() < 2 || board.getCardCount() < 3) {
			flopLabel.setText("No flop to rate");
			oddsLabel.setText(" ");
			return;
		}
		// Only the first three board cards go into the rating, so on the turn or river the text
		// still describes the flop.
		HandRank rank = evaluator.rank(hole.card(1), hole.card(2), new Hand(board.card(1) + board.card(2) + board.card(3)));
		int outs = outs(rank);
		flopLabel.setText("On the flop: " + describe(rank));
		// with two cards to come, the chance that at least one of them is an out
		int percent = Math.round(100 - 100f * (47 - outs) * (46 - outs) / (47 * 46));
		// Cards still unseen after the flop number 47 (52 less two hole and three board cards).
		// With 9 outs the miss chance is 38*37/2162, about 65.03%, so 35% is shown; 15 outs give
		// 54%.
		oddsLabel.setText(outs > 0 ? outs + " outs: " + percent + "% to hit one by the river" : "No draw");
	}

	/**
	 * Hides and disposes the window when its table window closes; the option stays as it is.
	 */
	public void dispose() {
		// This also clears the option-active flag, so the next live table window may open a fresh
		// dialog while the option stays enabled.
		dialog.dispose();
		main.getConfig().setOptionActive(false);
	}

	/**
	 * Shows at most count cards, so a four-card board with count 5 shows all four; an empty hand
	 * gives "-", and trim drops the trailing space.
	 */
	private static String text(Hand hand, int count) {
		StringBuffer text = new StringBuffer();
		for (int i = 1; i <= Math.min(count, hand.getCardCount()); i++) {
			text.append(hand.card(i)).append(' ');
		}
		return hand.getCardCount() > 0 ? text.toString().trim() : "-";
	}

	/**
	 * The first matching made-hand branch wins, and draw and overcard notes are appended after it.
	 * A pair rank of 12 takes index 12 - 11 and gives "middle pair"; a pair rank of 10, or below
	 * 5, leaves "high card".
	 */
	private static String describe(HandRank rank) {
		String made = "high card";
		if (rank.getStraightFlushCode() > 0) {
			made = "straight flush";
		} else if (rank.getQuadsCode() > 0) {
			made = "four of a kind";
		} else if (rank.getFullHouseCode() > 0) {
			made = "full house";
		} else if (rank.getSuitCode() == 50) {
			made = "flush";
		} else if (rank.getStraightKind() >= 42 && rank.getStraightKind() <= 44) {
			made = "straight";
		} else if (rank.getTripsCode() > 0) {
			made = "three of a kind";
		} else if (rank.getTwoPairCode() > 0) {
			made = "two pair";
		} else if (rank.getPairRank() == 5) {
			made = "a pair on the board";
		} else if (rank.getPairRank() == 6) {
			made = "an overpair";
		} else if (rank.getPairRank() >= 7 && rank.getPairRank() <= 9) {
			made = "a pocket pair";
		} else if (rank.getPairRank() >= 11) {
			made = new String[] {"top pair", "middle pair", "bottom pair"}[rank.getPairRank() - 11];
		}
		if (rank.getSuitCode() == 49) {
			made = made + ", flush draw";
		}
		if (rank.getStraightKind() == 46) {
			made = made + ", open-ended straight draw";
		} else if (rank.getStraightKind() == 47) {
			made = made + ", double gutshot";
		} else if (rank.getStraightKind() == 45) {
			made = made + ", gutshot";
		}
		if (rank.getOvercardCode() > 0) {
			made = made + (rank.getOvercardCode() >= 59 && rank.getOvercardCode() <= 60 ? ", one overcard" : ", two overcards");
		}
		return made;
	}

	/**
	 * The cards that improve the hand: 9 for a flush draw, 8 for an open-ended straight draw or a
	 * double gutshot, 4 for a gutshot, 6 for two overcards and 3 for one; at most 15, as draws share
	 * cards.
	 */
	private static int outs(HandRank rank) {
		int outs = 0;
		if (rank.getSuitCode() == 49) {
			outs += 9;
		}
		if (rank.getStraightKind() == 46 || rank.getStraightKind() == 47) {
			outs += 8;
		} else if (rank.getStraightKind() == 45) {
			outs += 4;
		}
		if (rank.getOvercardCode() == 59 || rank.getOvercardCode() == 60) {
			outs += 3;
		} else if (rank.getOvercardCode() > 0) {
			outs += 6;
		}
		// Draws are summed before the cap: a flush draw, an open-ended draw and two overcards give
		// 9 + 8 + 6 = 23, shown as 15.
		return Math.min(outs, 15);
	}
}
