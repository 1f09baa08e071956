/*
 * Accumulates the counters of one group of rows on top of PlayerStats. Hands, wins, flops seen,
 * money and showdowns go to inherited fields, while showdown wins, wins after the flop and preflop
 * raises are kept here. Callers add one row's values at a time and read totals through the
 * getters.
 */
package poker.ui;

import poker.stats2.PlayerStats;

/**
 * The counters of one group of ring hands (a seat of the position table, or a starting hand):
 * each add is a plain sum of the 0/1 flags or amounts of one ACTION row.
 */
public class SeatStats extends PlayerStats {

	/**
	 * The seat is only a label; no add method reads or changes it.
	 */
	private int seat;
	private int showdownsWon;
	private int wonSawFlop;
	private int raisedPreFlop;
	private int raisedFirstIn;

	public void setSeat(int seat) { this.seat = seat; }
	public int getSeat() { return seat; }

	public void addHands(int n) { setHands(getHands() + n); }
	public void addWon(int n) { addWins(n); }
	public void addSawFlop(int n) { setSawFlopCount(getSawFlopCount() + n); }
	public void addMoneyWon(float amount) { addMoney(amount); }
	public void addShowdown(int n) { addShowdowns(n); }
	/**
	 * These four counters have no bound or reset, so each call just sums onto the field and a
	 * negative argument lowers it.
	 */
	public void addShowdownWon(int n) { showdownsWon += n; }
	public void addWonSawFlop(int n) { wonSawFlop += n; }
	public void addRaisedPreFlop(int n) { raisedPreFlop += n; }
	public void addRaisedFirstIn(int n) { raisedFirstIn += n; }

	public int getWonHands() { return getWins(); }
	public int getSawFlop() { return getSawFlopCount(); }
	public int getWonWhenSawFlop() { return wonSawFlop; }
	public int getShowdownsWon() { return showdownsWon; }
	public int getRaisedFirstIn() { return raisedFirstIn; }
	public int getRaisedPreFlop() { return raisedPreFlop; }
}
