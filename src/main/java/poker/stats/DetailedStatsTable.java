/*
 * Builds a Swing table of one or more players' recorded actions, grouped by the category of hand
 * held on the flop. refresh reads the session, game and player selections from the shared
 * GameContext and prepares an SQL query over TACTION joined to TGAME. Each row whose allin column
 * is 0 and that has hole cards, a flop and a non-empty second action string goes through an
 * evaluator loaded from the repository's class loader. recordAmountStats turns the action string
 * and the resulting rank into counts and chip totals in one HandStats per category. The row loop
 * in refresh then turns those totals into percentages and adds one 17-column row per category that
 * saw any action, a layout the header tooltips, renderers and column widths all assume.
 */
package poker.stats;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import poker.analysis.Evaluator;
import poker.analysis.Hand;
import poker.analysis.HandRank;
import poker.analysis.HandStats;
import poker.tab.GameContext;
import poker.db.Database;
import poker.ui.BarCellRenderer;
import poker.ui.Refreshable;

/**
 * The table is its own listener: it is registered on the popup's single menu item and on each
 * model's sort listener list, and refresh, reached through Refreshable, is the only path that
 * fills rows.
 */
public class DetailedStatsTable extends JTable implements Refreshable, ActionListener {
    /**
     * Maps each category name to its HandStats accumulator. initStatsMaps replaces it on every
     * refresh, so totals never carry over from one refresh to the next. Keys must match handNames
     * and the literal names in recordAmountStats exactly, because a missing key makes get return
     * null and the following call throw.
     */
    HashMap statsByHand = new HashMap();
    HashMap statsByHandAction = new HashMap();
    /**
     * Shared state holder. refresh reads filters, the repository and the player selector from it
     * and writes the chosen nickname back. prepareQueries and refresh use it without a null check,
     * so it must be set before either runs.
     */
    GameContext context = null;
    /**
     * The popup's only item. createPopupMenu creates it with this table as its listener and G as
     * its mnemonic.
     */
    private JMenuItem detailsMenuItem;
    private String detailsMenuLabel;
    /**
     * The row under construction. refresh assigns a fresh Vector for each category before filling
     * it, so a vector already handed to addRow is never refilled.
     */
    private Vector rowBuffer;
    /**
     * Its nullness also tells prepareQueries whether statements from an earlier call exist and
     * must be closed before new ones are prepared.
     */
    private PreparedStatement nicknameQuery;
    private PreparedStatement unusedStatement;
    JPopupMenu popupMenu;
    private PreparedStatement spareStatement;
    /**
     * Statement over TACTION joined with TGAME, rebuilt by each prepareQueries call from the
     * current combinedFilter and playerFilter text. Its five columns are flop, hole cards, two
     * action strings and chips won, and refresh reads them by position.
     */
    private PreparedStatement actionQuery;
    /**
     * Prepared with two placeholders, player id then session id, and selects the same flop, cards
     * and action columns without the chips column.
     */
    private PreparedStatement playerHandQuery;
    String placeholderText;
    /**
     * Holds whichever query result was last executed. refresh walks it row by row. It is shared
     * with the other statements, so a second query run through this field replaces the result
     * refresh is reading.
     */
    ResultSet resultSet;
    ResultSet spareResultSet;
    /**
     * Obtained from the repository in prepareQueries and assigned only when that lookup succeeds.
     */
    Database database;
    /**
     * Parenthesised OR list of player ids built in refresh. For entries starting with 12 and 34 it
     * reads "(TACTION.playerId =12  OR TACTION.playerId =34 )" and is appended to the query text
     * unchanged.
     */
    private String playerFilter;
    private Vector rows;
    /**
     * Game condition text taken from the context's filters on each refresh and spliced into
     * combinedFilter after the session condition.
     */
    private String gameFilter;
    /**
     * Session condition text, read on each refresh and placed first after the join condition in
     * combinedFilter.
     */
    private String sessionFilter;
    /**
     * Join condition followed by the session and game filters. With filters A and B it is
     * "TACTION.gameid = TGAME.gameid AND A AND B". prepareQueries appends the player filter after
     * it.
     */
    private String combinedFilter;
    /**
     * Row order of the table. Categories are emitted in this order, not in the insertion order
     * used by initStatsMaps. Each entry must also be a key of statsByHand.
     */
    private String[] handNames;
    /**
     * Header tooltips indexed by model column. Its 17 entries line up with the 17 values each row
     * holds. The header's getToolTipText indexes it directly, so a new column needs a tooltip here
     * too or the lookup runs past the array.
     */
    protected String[] columnTooltips;

    /**
     * Replaces the default header with one whose tooltip depends on the column under the mouse.
     * JTable's constructor calls this before this class's constructor body runs. The anonymous
     * header reads columnTooltips only when a tooltip is requested, and by then the array is set.
     */
    @Override
    protected JTableHeader createDefaultTableHeader() {
        return new JTableHeader(this.columnModel) {
            @Override
            public String getToolTipText(MouseEvent e) {
                // Only the x coordinate matters. Any point over a column's span gives that
                // column's tooltip, whatever its height within the header.
                Point p = e.getPoint();
                // getColumnIndexAtX gives a view index and returns -1 when x lies beyond the last
                // column. The null return there shows no tooltip.
                int index = this.columnModel.getColumnIndexAtX(p.x);
                if (index == -1) {
                    return null;
                }
                // Converts the view index to the model index before reading the array, so each
                // tooltip stays tied to its column's data even if the view order differs from the
                // model order.
                int realIndex = this.columnModel.getColumn(index).getModelIndex();
                return DetailedStatsTable.this.columnTooltips[realIndex];
            }
        };
    }

    /**
     * Chooses a bar renderer by column. The acted-first count and percentages (1, 2, 4, 6, 8) use
     * style 1 and that group's chip columns (3, 5, 7, 9) use style 3. The after-a-bet count and
     * percentages (10, 11, 13, 15) use style 2 and its chip columns (12, 14, 16) use style 4.
     * JTable passes view columns here, and the constructor locks reordering, so these equal the
     * model columns that refresh fills.
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer tableCellRenderer = null;
        if (column == 1 || column == 2 || column == 4 || column == 6 || column == 8) {
            tableCellRenderer = new BarCellRenderer(1);
        } else if (column == 3 || column == 5 || column == 7 || column == 9) {
            tableCellRenderer = new BarCellRenderer(3);
        } else if (column == 10 || column == 11 || column == 13 || column == 15) {
            tableCellRenderer = new BarCellRenderer(2);
        } else if (column == 12 || column == 14 || column == 16) {
            tableCellRenderer = new BarCellRenderer(4);
        } else {
            // Column 0, the category name, and any column past 16 get JTable's class-based default
            // renderer.
            return super.getCellRenderer(row, column);
        }
        return tableCellRenderer;
    }

    /**
     * Sets up the text arrays, empty stats maps, a fresh model, selection settings, the popup,
     * column widths and a mouse listener. The table starts empty, and rows appear only after
     * refresh. setColumnWidths needs the model installed first, because it addresses columns 0 to
     * 16 of the column model built from it.
     */
    public DetailedStatsTable(GameContext context) {
        this.detailsMenuLabel = "Detailed Stats";
        this.rowBuffer = null;
        this.nicknameQuery = null;
        this.unusedStatement = null;
        this.spareStatement = null;
        this.actionQuery = null;
        this.playerHandQuery = null;
        this.placeholderText = null;
        this.resultSet = null;
        this.spareResultSet = null;
        this.database = null;
        // Category names in display order. These same strings are the keys of statsByHand, so a
        // spelling change must be made in initStatsMaps and recordAmountStats too.
        this.handNames = new String[]{"GutShotStrDraw", "OpenEndStrDraw", "FlushDraw", "Nothing", "OneOvercard", "TwoOvercards", "BottomPair", "Low/MedPocketPair", "MediumPair/LowKicker", "MediumPair/HighKicker", "TopPair/LowKicker", "TopPair/HighKicker", "OverPair", "TwoPair", "Trips", "Straight", "Flush", "FullHouse", "Quads", "StraightFlush"};
        this.columnTooltips = new String[]{"Type Of Hand On The Flop", "Number Of times when player acted and no prior bets had been made", "CheckFold %", "Tournament Chips $Won when player checkfolded this hand", "CheckCall %", "Tournament Chips $Won when player checkcalled this hand", "CheckRaise %", "Tournament Chips $Won when player checkraised this hand", "Bet %", "Tournament Chips $Won when player bet this hand", "Number of times when player acted after someone else made a bet", "Fold", "Tournament Chips $Won when player folded this hand", "Call", "Tournament Chips $Won when player called this hand", "Raise", "Tournament Chips $Won when player raised this hand"};
        // Fills statsByHand before anything can read it. refresh calls it again so that each
        // rebuild starts from zero totals.
        initStatsMaps();
        this.context = context;
        // The model is attached before column widths and the header change, since both act on the
        // columns it yields.
        ActionStatsTableModel detailTableModel = new ActionStatsTableModel();
        setModel(detailTableModel);
        // Registers this table with the model's sort listeners. resetModel repeats the
        // registration for each replacement model.
        detailTableModel.addSortListener(this);
        this.context = context;
        // Selection is switched off at every level (column model, cells, rows and columns), so
        // clicks highlight nothing.
        this.columnModel.setColumnSelectionAllowed(false);
        getColumnModel().setColumnSelectionAllowed(false);
        setCellSelectionEnabled(false);
        setRowSelectionAllowed(false);
        setColumnSelectionAllowed(false);
        // The popup must exist before the mouse listener below can fire, because that listener
        // shows it without a null check.
        createPopupMenu();
        setColumnWidths();
        // Depending on the platform, the popup trigger is reported on press or on release, so both
        // handlers test for it.
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    // Re-dispatches a plain button-1 press at the same point and time, so the
                    // table's own mouse handling sees an ordinary press before the menu opens. The
                    // copy has popupTrigger false, so when it reaches this listener again the test
                    // above fails and no second menu is shown.
                    DetailedStatsTable.this.dispatchEvent(new MouseEvent(DetailedStatsTable.this.asComponent(), MouseEvent.MOUSE_PRESSED, e.getWhen(), MouseEvent.BUTTON1_MASK, e.getX(), e.getY(), e.getClickCount(), false));
                    // Opens the menu at the click point, in the coordinates of the component that
                    // received the original event.
                    DetailedStatsTable.this.popupMenu.show(e.getComponent(), e.getX(), e.getY());
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    // The copy is a MOUSE_PRESSED event here too, so the table sees a press
                    // whichever event carried the trigger.
                    DetailedStatsTable.this.dispatchEvent(new MouseEvent(DetailedStatsTable.this.asComponent(), MouseEvent.MOUSE_PRESSED, e.getWhen(), MouseEvent.BUTTON1_MASK, e.getX(), e.getY(), e.getClickCount(), false));
                    DetailedStatsTable.this.popupMenu.show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });
        // Columns are locked in place, which keeps view indexes equal to model indexes, the
        // equality that getCellRenderer's fixed column numbers rely on.
        getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Returns the table itself as a Component. The mouse listener uses it as the source of the
     * synthetic press.
     */
    public Component asComponent() {
        return this;
    }

    /**
     * Builds the one-item popup that the mouse listener shows.
     */
    private void createPopupMenu() {
        this.popupMenu = new JPopupMenu();
        // The label comes from the field set in the constructor, and VK_G makes G the item's
        // keyboard mnemonic.
        this.detailsMenuItem = new JMenuItem(this.detailsMenuLabel, KeyEvent.VK_G);
        // Selecting the item sends an ActionEvent to this table's actionPerformed.
        this.detailsMenuItem.addActionListener(this);
        this.popupMenu.add(this.detailsMenuItem);
    }

    /**
     * Fetches the database through the context repository and prepares the three statements. Each
     * call closes the statements of the previous call, and with them its result set, and replaces
     * them; if preparing fails, the closed statement left behind fails to run.
     */
    private void prepareQueries() {
        // A failed lookup is only printed, and database keeps its earlier value, which is still
        // null on a first call.
        try {
            this.database = this.context.getRepository().getDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only nicknameQuery is tested, as the marker for all three, because the three are
            // assigned together below. On a first call all are null and nothing is closed.
            if (this.nicknameQuery != null) {
                this.actionQuery.close();
                this.playerHandQuery.close();
                this.nicknameQuery.close();
            }
            // The text is concatenated in this order: the fixed select and allin test, then
            // combinedFilter, then playerFilter, so refresh must set both before calling here.
            // With filters A and B and player 12, the tail reads "allin = 0 AND TACTION.gameid =
            // TGAME.gameid AND A AND B AND (TACTION.playerId =12 )".
            this.actionQuery = this.database.prepareStatement(new StringBuffer("select TGAME.flop, TACTION.cards, TACTION.action1, TACTION.action2, TACTION.totalmoneywon from TACTION, TGAME where TACTION.allin = 0 AND ").append(this.combinedFilter).append(" AND ").append(this.playerFilter).toString());
            // Uses placeholders instead of filter text: parameter 1 is the player id and parameter
            // 2 the session id. It also states the gameid join itself.
            this.playerHandQuery = this.database.prepareStatement("select TGAME.flop, TACTION.cards, TACTION.action1, TACTION.action2 from TACTION, TGAME where TACTION.allin = 0 AND  TACTION.playerid = ? AND TGAME.sessionid = ? AND TACTION.gameid = TGAME.gameid");
            // Looks up the nickname for a single player id, passed as parameter 1.
            this.nicknameQuery = this.database.prepareStatement("select nickname from TPLAYER where playerid = ?");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets preferred widths for all 17 model columns. The model must have at least 17 columns, or
     * getColumn throws. It must run again after every model replacement, because setModel rebuilds
     * the columns with default widths.
     */
    private void setColumnWidths() {
        // Column 0, which holds names such as "MediumPair/HighKicker", gets the widest setting.
        // Chip columns get 44, and the after-a-bet percentage columns get 42.
        getColumnModel().getColumn(0).setPreferredWidth(112);
        getColumnModel().getColumn(1).setPreferredWidth(63);
        getColumnModel().getColumn(2).setPreferredWidth(73);
        getColumnModel().getColumn(3).setPreferredWidth(44);
        getColumnModel().getColumn(4).setPreferredWidth(73);
        getColumnModel().getColumn(5).setPreferredWidth(44);
        getColumnModel().getColumn(6).setPreferredWidth(79);
        getColumnModel().getColumn(7).setPreferredWidth(44);
        getColumnModel().getColumn(8).setPreferredWidth(51);
        getColumnModel().getColumn(9).setPreferredWidth(44);
        getColumnModel().getColumn(10).setPreferredWidth(63);
        getColumnModel().getColumn(11).setPreferredWidth(42);
        getColumnModel().getColumn(12).setPreferredWidth(44);
        getColumnModel().getColumn(13).setPreferredWidth(42);
        getColumnModel().getColumn(14).setPreferredWidth(44);
        getColumnModel().getColumn(15).setPreferredWidth(42);
        getColumnModel().getColumn(16).setPreferredWidth(44);
    }

    /**
     * Swaps in an empty model, which clears every row before a rebuild, and registers this table
     * with it as a sort listener. Because setModel rebuilds the column model, earlier widths are
     * lost until setColumnWidths runs again.
     */
    public void resetModel() {
        ActionStatsTableModel detailTableModel = new ActionStatsTableModel();
        setModel(detailTableModel);
        detailTableModel.addSortListener(this);
    }

    /**
     * Rebuilds the table in one pass. It clears the model and totals, reads the filters, builds
     * the player clause from the selection, prepares statements, runs the action query and
     * classifies each row into totals. It then emits one row per category. If nothing is selected
     * or the selector list is empty, it returns after clearing and leaves an empty table.
     * synchronized stops two refreshes on this table from interleaving their use of the shared
     * maps, statements and result set.
     */
    @Override
    public synchronized void refresh(boolean updateData) {
        // Clearing comes first, so a refresh that returns early shows no rows from the previous
        // refresh.
        resetModel();
        initStatsMaps();
        // Filters are read fresh on every refresh, so a change to the context's session or game
        // filter takes effect at the next call.
        this.sessionFilter = this.context.getFilters().getSessionFilter();
        this.gameFilter = this.context.getFilters().getGameFilter();
        this.combinedFilter = new StringBuffer("TACTION.gameid = TGAME.gameid AND ").append(this.sessionFilter).append(" AND ").append(this.gameFilter).toString();
        // Player choices come from the repository's selector list. Each entry's text must start
        // with the id, then a space, then the nickname.
        JList playerList = this.context.getRepository().getPlayerSelector().getList();
        // getSelectedIndex returns -1 when nothing is selected. Either condition ends the refresh
        // before playerFilter or any statement changes.
        if (playerList.getSelectedIndex() < 0 || playerList.getModel().getSize() < 1) {
            return;
        }
        // getSelectedValues returns every selected entry, so several players can be combined into
        // one query.
        Object[] playerString = playerList.getSelectedValues();
        this.playerFilter = "";
        // Each pass appends " OR " and an id. For an entry "12 someone" it adds " OR
        // TACTION.playerId =12 ". An entry with no space makes indexOf return -1 and substring
        // throw, and that leaves refresh, because this loop lies outside the try.
        for (int i = 0; i < playerString.length; i++) {
            String s = playerString[i].toString();
            this.playerFilter = new StringBuffer(String.valueOf(this.playerFilter)).append(" OR TACTION.playerId =").append(s.substring(0, s.indexOf(" "))).append(" ").toString();
            // The text after the first space, trimmed, becomes the context's nickname. With
            // several selected entries each one overwrites the previous, so the nickname of the
            // last selected entry remains.
            String nickname = s.substring(s.indexOf(" ")).trim();
            this.context.setNickname(nickname.substring(0));
            // The repository is reloaded once per selected entry, directly after each nickname
            // change.
            this.context.getRepository().reload();
        }
        // substring(4) drops the leading " OR " of the first term. The parentheses keep the OR
        // list together when it is ANDed after the other filters.
        this.playerFilter = new StringBuffer("(").append(this.playerFilter.substring(4)).append(")").toString();
        // Statements are rebuilt here because their text embeds the filters just computed.
        prepareQueries();
        // Restores the widths that resetModel's new model discarded.
        setColumnWidths();
        try {
            // actionQuery has no placeholders; all its conditions are already in its SQL text.
            this.actionQuery.clearParameters();
            // The result lands in the shared resultSet field, which the loop below walks to the
            // end.
            this.resultSet = this.actionQuery.executeQuery();
            Evaluator evaluator = null;
            Evaluator evaluator2 = null;
            // Both evaluators are fresh instances of one class, created by name through the
            // repository's class loader and newInstance, which needs an accessible no-argument
            // constructor. A failure here is only printed and leaves the variable null.
            try {
                // The evaluator is loaded through the repository's class loader
                evaluator = (Evaluator) this.context.getRepository().getClassLoaders().getClassLoader().loadClass("poker.analysis.HandEvaluator", true).newInstance();
                evaluator2 = (Evaluator) this.context.getRepository().getClassLoaders().getClassLoader().loadClass("poker.analysis.HandEvaluator", true).newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // reset runs once, before any rank call. If instantiation failed above, evaluator is
            // null here and this call throws. The outer catch prints that and ends the refresh
            // with no rows.
            evaluator.reset();
            evaluator2.reset();
            // Each result row is handled on its own. An exception within one row is printed by the
            // inner catch, and the loop moves on to the next row.
            while (this.resultSet.next()) {
                // Empty-string defaults mean a value that was never read still passes through the
                // length tests below without a null dereference.
                String cardString = "";
                String action2 = "";
                String flop1 = "";
                String flop2 = "";
                String flop3 = "";
                String flop = "";
                try {
                    // The hole-card Hand is built with this flag set; the flop Hand uses the
                    // one-argument constructor.
                    boolean areHoleCards = true;
                    // A NULL flop makes getString return null and trim throw, so the inner catch
                    // skips that row.
                    flop = this.resultSet.getString(1).trim();
                    // Hole cards are read untrimmed. A NULL here throws at the length test below
                    // and skips the row.
                    cardString = this.resultSet.getString(2);
                    this.resultSet.getString(3);
                    action2 = this.resultSet.getString(4);
                    // getFloat returns 0 for an SQL NULL, so a row with no chips value still
                    // counts, with zero won.
                    float winAmount = this.resultSet.getFloat(5);
                    // A non-empty flop must be at least six characters. It is cut into three
                    // two-character cards at offsets 0, 2 and 4; a shorter flop throws and skips
                    // the row, and any characters past the sixth are ignored.
                    if (flop.length() > 0) {
                        flop1 = flop.substring(0, 2);
                        flop2 = flop.substring(2, 4);
                        flop3 = flop.substring(4, 6);
                    }
                    // Only rows with hole cards, a flop and a non-empty second action are ranked.
                    // All other rows add nothing to any total.
                    if (cardString.length() != 0) {
                        if (flop.length() != 0) {
                            if (action2.length() > 0) {
                                // The hole cards are trimmed and parsed with the hole-card flag.
                                // The flop is rebuilt as its three cards joined by dashes, so
                                // cards p, q and r become "p-q-r".
                                Hand myhand = new Hand(cardString.trim(), areHoleCards);
                                Hand fHand = new Hand(flop1 + "-" + flop2 + "-" + flop3);
                                // The evaluator ranks hole cards 1 and 2 against the flop. The
                                // rank, the second action string and the chips won go to
                                // recordAmountStats, which adds them to one or more categories.
                                recordAmountStats(evaluator.rank(myhand.card(1), myhand.card(2), fHand), action2, winAmount);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Second pass: one candidate row per category, in handNames order, computed from the
            // totals gathered above.
            for (int i = 0; i < this.handNames.length; i++) {
                this.rowBuffer = new Vector();
                this.rowBuffer.addElement(this.handNames[i]);
                // Acted-first total, the denominator of the four first-group percentages. When it
                // is 0, the percentages and that group's chip columns are all set to 0 instead of
                // dividing.
                int checkActionCount = ((HandStats) this.statsByHand.get(this.handNames[i])).getCheckActionCount();
                float checkFoldPct;
                float checkCallPct;
                float checkRaisePct;
                float betPct;
                float checkFoldAmountWon;
                float checkCallAmountWon;
                float checkRaiseAmountWon;
                float betAmountWon;
                if (checkActionCount > 0) {
                    // Percentages are float shares of 100. For example, 2 check-folds out of 3
                    // give 66.666664, which roundTo later turns into 66.67.
                    checkFoldPct = (100.0f * ((HandStats) this.statsByHand.get(this.handNames[i])).getCheckFoldCount()) / checkActionCount;
                    checkCallPct = (100.0f * ((HandStats) this.statsByHand.get(this.handNames[i])).getCheckCallCount()) / checkActionCount;
                    checkRaisePct = (100.0f * ((HandStats) this.statsByHand.get(this.handNames[i])).getCheckRaiseCount()) / checkActionCount;
                    // Here 100 times the count is an int product, cast only afterwards, unlike the
                    // lines above. The result matches while the product fits in an int; for
                    // example, 1 bet out of 4 gives 25.0.
                    betPct = ((float) (100 * ((HandStats) this.statsByHand.get(this.handNames[i])).getBetCount())) / checkActionCount;
                    // Chip totals are taken as HandStats reports them and are rounded only when
                    // placed in the row.
                    checkFoldAmountWon = ((HandStats) this.statsByHand.get(this.handNames[i])).getCheckFoldWon();
                    checkCallAmountWon = ((HandStats) this.statsByHand.get(this.handNames[i])).getCheckCallWon();
                    checkRaiseAmountWon = ((HandStats) this.statsByHand.get(this.handNames[i])).getCheckRaiseWon();
                    betAmountWon = ((HandStats) this.statsByHand.get(this.handNames[i])).getBetWon();
                } else {
                    checkFoldPct = 0.0f;
                    checkCallPct = 0.0f;
                    checkRaisePct = 0.0f;
                    betPct = 0.0f;
                    checkFoldAmountWon = 0.0f;
                    checkCallAmountWon = 0.0f;
                    checkRaiseAmountWon = 0.0f;
                    betAmountWon = 0.0f;
                }
                // After-a-bet total, the denominator of the fold, call and raise percentages, with
                // the same zero guard as the first group.
                int actionCount = ((HandStats) this.statsByHand.get(this.handNames[i])).getActionCount();
                float foldPct;
                float callPct;
                float raisePct;
                float foldAmountWon;
                float callAmountWon;
                float raiseAmountWon;
                if (actionCount > 0) {
                    // Example: 1 fold, 2 calls and 1 raise out of 4 give 25.0, 50.0 and 25.0.
                    foldPct = (100.0f * ((HandStats) this.statsByHand.get(this.handNames[i])).getFoldCount()) / actionCount;
                    callPct = (100.0f * ((HandStats) this.statsByHand.get(this.handNames[i])).getCallCount()) / actionCount;
                    raisePct = (100.0f * ((HandStats) this.statsByHand.get(this.handNames[i])).getRaiseCount()) / actionCount;
                    foldAmountWon = ((HandStats) this.statsByHand.get(this.handNames[i])).getFoldWon();
                    callAmountWon = ((HandStats) this.statsByHand.get(this.handNames[i])).getCallWon();
                    raiseAmountWon = ((HandStats) this.statsByHand.get(this.handNames[i])).getRaiseWon();
                } else {
                    foldPct = 0.0f;
                    callPct = 0.0f;
                    raisePct = 0.0f;
                    foldAmountWon = 0.0f;
                    callAmountWon = 0.0f;
                    raiseAmountWon = 0.0f;
                }
                // A category gets a row only when either group has at least one action, so
                // categories never seen in the data have no row. A row always holds exactly 17
                // values, in the column order of columnTooltips.
                if (checkActionCount > 0 || actionCount > 0) {
                    // Column 1 is the raw count, kept as an Integer. Columns 2 to 9 alternate
                    // percentage and chips won for check-fold, check-call, check-raise and bet,
                    // each rounded to two places.
                    this.rowBuffer.addElement(new Integer(((HandStats) this.statsByHand.get(this.handNames[i])).getCheckActionCount()));
                    this.rowBuffer.addElement(new Float(roundTo(2, checkFoldPct)));
                    this.rowBuffer.addElement(new Float(roundTo(2, checkFoldAmountWon)));
                    this.rowBuffer.addElement(new Float(roundTo(2, checkCallPct)));
                    this.rowBuffer.addElement(new Float(roundTo(2, checkCallAmountWon)));
                    this.rowBuffer.addElement(new Float(roundTo(2, checkRaisePct)));
                    this.rowBuffer.addElement(new Float(roundTo(2, checkRaiseAmountWon)));
                    this.rowBuffer.addElement(new Float(roundTo(2, betPct)));
                    this.rowBuffer.addElement(new Float(roundTo(2, betAmountWon)));
                    // Column 10 is the after-a-bet count, followed by percentage and chips pairs
                    // for fold, call and raise in columns 11 to 16.
                    this.rowBuffer.addElement(new Integer(((HandStats) this.statsByHand.get(this.handNames[i])).getActionCount()));
                    this.rowBuffer.addElement(new Float(roundTo(2, foldPct)));
                    this.rowBuffer.addElement(new Float(roundTo(2, foldAmountWon)));
                    this.rowBuffer.addElement(new Float(roundTo(2, callPct)));
                    this.rowBuffer.addElement(new Float(roundTo(2, callAmountWon)));
                    this.rowBuffer.addElement(new Float(roundTo(2, raisePct)));
                    this.rowBuffer.addElement(new Float(roundTo(2, raiseAmountWon)));
                    ((ActionStatsTableModel) getModel()).addRow(this.rowBuffer);
                }
            }
        } catch (Exception e) {
            // A failure outside the per-row try (running the query, loading evaluators or building
            // rows) is printed and ends the refresh. Rows already added stay in the model.
            e.printStackTrace();
        }
    }

    /**
     * Starts fresh maps with one zeroed HandStats per category, 20 in all, keyed by the same names
     * as handNames. statsByHandAction is recreated empty.
     */
    private void initStatsMaps() {
        this.statsByHand = new HashMap();
        this.statsByHandAction = new HashMap();
        // Each HandStats is given its own category name, identical to its key.
        this.statsByHand.put("Nothing", new HandStats("Nothing"));
        this.statsByHand.put("OneOvercard", new HandStats("OneOvercard"));
        this.statsByHand.put("TwoOvercards", new HandStats("TwoOvercards"));
        this.statsByHand.put("GutShotStrDraw", new HandStats("GutShotStrDraw"));
        this.statsByHand.put("OpenEndStrDraw", new HandStats("OpenEndStrDraw"));
        this.statsByHand.put("FlushDraw", new HandStats("FlushDraw"));
        this.statsByHand.put("BottomPair", new HandStats("BottomPair"));
        this.statsByHand.put("Low/MedPocketPair", new HandStats("Low/MedPocketPair"));
        this.statsByHand.put("MediumPair/LowKicker", new HandStats("MediumPair/LowKicker"));
        this.statsByHand.put("MediumPair/HighKicker", new HandStats("MediumPair/HighKicker"));
        this.statsByHand.put("TopPair/LowKicker", new HandStats("TopPair/LowKicker"));
        this.statsByHand.put("TopPair/HighKicker", new HandStats("TopPair/HighKicker"));
        this.statsByHand.put("OverPair", new HandStats("OverPair"));
        this.statsByHand.put("TwoPair", new HandStats("TwoPair"));
        this.statsByHand.put("Trips", new HandStats("Trips"));
        this.statsByHand.put("Straight", new HandStats("Straight"));
        this.statsByHand.put("Flush", new HandStats("Flush"));
        this.statsByHand.put("FullHouse", new HandStats("FullHouse"));
        this.statsByHand.put("Quads", new HandStats("Quads"));
        this.statsByHand.put("StraightFlush", new HandStats("StraightFlush"));
    }

    /**
     * Adds one action of one hand to the totals of every category its rank matches. The action
     * string sets at most one of seven flags, and each matching category block adds a count, the
     * chips won and a group count for that flag. Draw categories are tested first and return at
     * once, so a hand with a straight or flush draw counts only there. After them the tests are
     * independent, and nothing stops a hand from matching several categories, such as Nothing and
     * an overcard category both.
     */
    private void recordAmountStats(HandRank h, String action, float betsWon) {
        // Flags are 0 or 1. The if-chain below sets at most one, so each call adds at most one
        // action to each category.
        int call = 0;
        int raise = 0;
        int bet = 0;
        int fold = 0;
        int checkCall = 0;
        int checkRaise = 0;
        int checkFold = 0;
        // act takes the text before the first comma, and checkAct the text between the first and
        // second commas, or to the end when there is no second comma.
        String act = "";
        String checkAct = "";
        // The first action decides the category; after a check ("x") the following action is used
        if (action.indexOf(",") != -1) {
            // For "x,c,f", act is "x" and checkAct is "c". For "x,r", checkAct is "r". For "b"
            // there is no comma, and act is the whole string.
            act = action.substring(0, action.indexOf(","));
            if (action.indexOf(",", action.indexOf(",") + 1) != -1) {
                checkAct = action.substring(action.indexOf(",") + 1, action.indexOf(",", action.indexOf(",") + 1));
            } else {
                checkAct = action.substring(action.indexOf(",") + 1);
            }
        } else {
            // Without a comma checkAct stays empty, so a lone check such as "x" sets no flag and
            // the call records nothing.
            act = new String(action);
        }
        // The letter tests run in the order f, c, r, b, x and only test whether the token contains
        // the letter. At most one flag is set, and a token holding several of these letters takes
        // the first in that order: "cr" counts as a call. A first fold, call or raise (after a bet)
        // sets fold, call or raise, and the action after a check sets a check* flag.
        if (act.toLowerCase().indexOf("f") != -1) {
            fold = 1;
        } else if (act.toLowerCase().indexOf("c") != -1) {
            call = 1;
        } else if (act.toLowerCase().indexOf("r") != -1) {
            raise = 1;
        } else if (act.toLowerCase().indexOf("b") != -1) {
            bet = 1;
        } else if (act.toLowerCase().indexOf("x") != -1) {
            // The check* flags are reachable only when act contains none of f, c, r and b, so "xb"
            // counts as a bet. A checkAct with none of f, c and r, such as "b" in "x,b", leaves
            // every flag at 0.
            if (checkAct.toLowerCase().indexOf("f") != -1) {
                checkFold = 1;
            } else if (checkAct.toLowerCase().indexOf("c") != -1) {
                checkCall = 1;
            } else if (checkAct.toLowerCase().indexOf("r") != -1) {
                checkRaise = 1;
            }
        }
        // Draw categories come first. A straightKind of 45 goes to GutShotStrDraw, 46 or 47 to
        // OpenEndStrDraw, and suit code 49 to FlushDraw. Each of these blocks returns, so no later
        // category sees that call.
        int straightKind = h.getStraightKind();
        // Example: action "x,f" with 1.5 chips won and kind 45 calls addCheckFold, adds 1.5
        // through addCheckFoldWon and calls countCheckAction on GutShotStrDraw, then returns.
        if (straightKind == 45) {
            // Every category block in this method uses the same mapping. A check-fold, check-call
            // or check-raise goes to the matching check* counter and its check*Won amount, and a
            // bet to addBet and addBetWon; HandStats counts these four as acted first. A first
            // action of fold, call or raise goes to the plain counter and its *Won amount, counted
            // as acted after a bet. The count* calls only mark the group; the totals are derived.
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).addCheckFold();
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).addCheckFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).countCheckAction();
            }
            // checkCall needs an act with x and none of f, c, r or b, plus a checkAct containing c
            // but not f, as in "x,c".
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).addCheckCall();
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).addCheckCallWon(betsWon);
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).countCheckAction();
            }
            // checkRaise needs r in checkAct with neither f nor c, as in "x,r". For "x,rf" the f
            // is found first, so that counts as a check-fold.
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).addCheckRaise();
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).addCheckRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).countCheckAction();
            }
            // A bet flag needs b in act and none of f, c or r, as in "b" or "bx".
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).addBet();
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).addBetWon(betsWon);
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).countAction();
            }
            // Fold is tested first, so any act containing f is a fold, even "xf", which is not
            // treated as a check-fold.
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).addFold();
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).addFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).countAction();
            }
            // A call needs c in act without f, as in "c".
            if (call != 0) {
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).addCall();
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).addCallWon(betsWon);
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).countAction();
            }
            // A raise needs r without f or c, as in "r" or "br"; r is tested before b.
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).addRaise();
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).addRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("GutShotStrDraw")).countAction();
            }
            // Returning here keeps a gutshot hand out of FlushDraw and every made-hand category,
            // even when its rank would match them.
            return;
        }
        // Tested only once the gutshot test has failed. Both 46 and 47 count as OpenEndStrDraw.
        if (straightKind == 47 || straightKind == 46) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).addCheckFold();
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).addCheckFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).countCheckAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).addCheckCall();
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).addCheckCallWon(betsWon);
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).countCheckAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).addCheckRaise();
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).addCheckRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).addBet();
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).addBetWon(betsWon);
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).countAction();
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).addFold();
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).addFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).countAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).addCall();
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).addCallWon(betsWon);
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).countAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).addRaise();
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).addRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("OpenEndStrDraw")).countAction();
            }
            // Open-ended draws also skip the flush-draw test below.
            return;
        }
        // Suit code 49 is tested only when the hand had no straight draw, so a hand with both a
        // straight draw and suit code 49 is counted under the straight draw alone.
        if (h.getSuitCode() == 49) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("FlushDraw")).addCheckFold();
                ((HandStats) this.statsByHand.get("FlushDraw")).addCheckFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("FlushDraw")).countCheckAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("FlushDraw")).addCheckCall();
                ((HandStats) this.statsByHand.get("FlushDraw")).addCheckCallWon(betsWon);
                ((HandStats) this.statsByHand.get("FlushDraw")).countCheckAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("FlushDraw")).addCheckRaise();
                ((HandStats) this.statsByHand.get("FlushDraw")).addCheckRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("FlushDraw")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("FlushDraw")).addBet();
                ((HandStats) this.statsByHand.get("FlushDraw")).addBetWon(betsWon);
                ((HandStats) this.statsByHand.get("FlushDraw")).countAction();
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("FlushDraw")).addFold();
                ((HandStats) this.statsByHand.get("FlushDraw")).addFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("FlushDraw")).countAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("FlushDraw")).addCall();
                ((HandStats) this.statsByHand.get("FlushDraw")).addCallWon(betsWon);
                ((HandStats) this.statsByHand.get("FlushDraw")).countAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("FlushDraw")).addRaise();
                ((HandStats) this.statsByHand.get("FlushDraw")).addRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("FlushDraw")).countAction();
            }
            // Last early exit. From here on every matching category block runs, with no return.
            return;
        }
        // isNothing does not end the method, so the overcard, pair and later tests still run for
        // the same hand and action.
        if (h.isNothing()) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("Nothing")).addCheckFold();
                ((HandStats) this.statsByHand.get("Nothing")).addCheckFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("Nothing")).countCheckAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("Nothing")).addCheckCall();
                ((HandStats) this.statsByHand.get("Nothing")).addCheckCallWon(betsWon);
                ((HandStats) this.statsByHand.get("Nothing")).countCheckAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("Nothing")).addCheckRaise();
                ((HandStats) this.statsByHand.get("Nothing")).addCheckRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("Nothing")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("Nothing")).addBet();
                ((HandStats) this.statsByHand.get("Nothing")).addBetWon(betsWon);
                ((HandStats) this.statsByHand.get("Nothing")).countAction();
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("Nothing")).addFold();
                ((HandStats) this.statsByHand.get("Nothing")).addFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("Nothing")).countAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("Nothing")).addCall();
                ((HandStats) this.statsByHand.get("Nothing")).addCallWon(betsWon);
                ((HandStats) this.statsByHand.get("Nothing")).countAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("Nothing")).addRaise();
                ((HandStats) this.statsByHand.get("Nothing")).addRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("Nothing")).countAction();
            }
        }
        // Overcard codes 59 and 60 go to OneOvercard; codes 1 to 4 and 61 go to TwoOvercards. The
        // code is read once and the four ifs test disjoint values, so at most one of them runs.
        // Any other value, including 0, adds to neither.
        int overcardCode = h.getOvercardCode();
        // Example: code 59 with action "c" and 2 chips won adds one call and 2 to callWon on
        // OneOvercard.
        if (overcardCode == 59) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("OneOvercard")).addCheckFold();
                ((HandStats) this.statsByHand.get("OneOvercard")).addCheckFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("OneOvercard")).countCheckAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("OneOvercard")).addCheckCall();
                ((HandStats) this.statsByHand.get("OneOvercard")).addCheckCallWon(betsWon);
                ((HandStats) this.statsByHand.get("OneOvercard")).countCheckAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("OneOvercard")).addCheckRaise();
                ((HandStats) this.statsByHand.get("OneOvercard")).addCheckRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("OneOvercard")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("OneOvercard")).addBet();
                ((HandStats) this.statsByHand.get("OneOvercard")).addBetWon(betsWon);
                ((HandStats) this.statsByHand.get("OneOvercard")).countAction();
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("OneOvercard")).addFold();
                ((HandStats) this.statsByHand.get("OneOvercard")).addFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("OneOvercard")).countAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("OneOvercard")).addCall();
                ((HandStats) this.statsByHand.get("OneOvercard")).addCallWon(betsWon);
                ((HandStats) this.statsByHand.get("OneOvercard")).countAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("OneOvercard")).addRaise();
                ((HandStats) this.statsByHand.get("OneOvercard")).addRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("OneOvercard")).countAction();
            }
        }
        // Codes 1, 2, 3 and 4 all share the TwoOvercards row; a value such as 5 matches no
        // overcard block.
        if (overcardCode >= 1 && overcardCode <= 4) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCheckFold();
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCheckFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoOvercards")).countCheckAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCheckCall();
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCheckCallWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoOvercards")).countCheckAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCheckRaise();
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCheckRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoOvercards")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("TwoOvercards")).addBet();
                ((HandStats) this.statsByHand.get("TwoOvercards")).addBetWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoOvercards")).countAction();
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("TwoOvercards")).addFold();
                ((HandStats) this.statsByHand.get("TwoOvercards")).addFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoOvercards")).countAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCall();
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCallWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoOvercards")).countAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("TwoOvercards")).addRaise();
                ((HandStats) this.statsByHand.get("TwoOvercards")).addRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoOvercards")).countAction();
            }
        }
        // 61 is a second route to TwoOvercards, tested apart from the 1 to 4 range.
        if (overcardCode == 61) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCheckFold();
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCheckFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoOvercards")).countCheckAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCheckCall();
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCheckCallWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoOvercards")).countCheckAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCheckRaise();
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCheckRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoOvercards")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("TwoOvercards")).addBet();
                ((HandStats) this.statsByHand.get("TwoOvercards")).addBetWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoOvercards")).countAction();
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("TwoOvercards")).addFold();
                ((HandStats) this.statsByHand.get("TwoOvercards")).addFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoOvercards")).countAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCall();
                ((HandStats) this.statsByHand.get("TwoOvercards")).addCallWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoOvercards")).countAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("TwoOvercards")).addRaise();
                ((HandStats) this.statsByHand.get("TwoOvercards")).addRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoOvercards")).countAction();
            }
        }
        // 60 is a second route to OneOvercard alongside 59, so both codes add to the same totals.
        if (overcardCode == 60) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("OneOvercard")).addCheckFold();
                ((HandStats) this.statsByHand.get("OneOvercard")).addCheckFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("OneOvercard")).countCheckAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("OneOvercard")).addCheckCall();
                ((HandStats) this.statsByHand.get("OneOvercard")).addCheckCallWon(betsWon);
                ((HandStats) this.statsByHand.get("OneOvercard")).countCheckAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("OneOvercard")).addCheckRaise();
                ((HandStats) this.statsByHand.get("OneOvercard")).addCheckRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("OneOvercard")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("OneOvercard")).addBet();
                ((HandStats) this.statsByHand.get("OneOvercard")).addBetWon(betsWon);
                ((HandStats) this.statsByHand.get("OneOvercard")).countAction();
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("OneOvercard")).addFold();
                ((HandStats) this.statsByHand.get("OneOvercard")).addFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("OneOvercard")).countAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("OneOvercard")).addCall();
                ((HandStats) this.statsByHand.get("OneOvercard")).addCallWon(betsWon);
                ((HandStats) this.statsByHand.get("OneOvercard")).countAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("OneOvercard")).addRaise();
                ((HandStats) this.statsByHand.get("OneOvercard")).addRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("OneOvercard")).countAction();
            }
        }
        // Pair ranks: 6 is OverPair, 7 to 10 is Low/MedPocketPair, 11 is TopPair, 12 is
        // MediumPair and 13 is BottomPair.
        int pairRank = h.getPairRank();
        // Only rank 6 reaches OverPair. The pair blocks that follow test disjoint ranks (6, 7 to
        // 10, 11, 12, 13), so each call adds to at most one pair row.
        if (pairRank == 6) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("OverPair")).addCheckFold();
                ((HandStats) this.statsByHand.get("OverPair")).addCheckFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("OverPair")).countCheckAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("OverPair")).addCheckCall();
                ((HandStats) this.statsByHand.get("OverPair")).addCheckCallWon(betsWon);
                ((HandStats) this.statsByHand.get("OverPair")).countCheckAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("OverPair")).addCheckRaise();
                ((HandStats) this.statsByHand.get("OverPair")).addCheckRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("OverPair")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("OverPair")).addBet();
                ((HandStats) this.statsByHand.get("OverPair")).addBetWon(betsWon);
                ((HandStats) this.statsByHand.get("OverPair")).countAction();
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("OverPair")).addFold();
                ((HandStats) this.statsByHand.get("OverPair")).addFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("OverPair")).countAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("OverPair")).addCall();
                ((HandStats) this.statsByHand.get("OverPair")).addCallWon(betsWon);
                ((HandStats) this.statsByHand.get("OverPair")).countAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("OverPair")).addRaise();
                ((HandStats) this.statsByHand.get("OverPair")).addRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("OverPair")).countAction();
            }
        }
        // Ranks 7, 8, 9 and 10 all fall into the single Low/MedPocketPair row, with no kicker
        // split.
        if (pairRank >= 7 && pairRank <= 10) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).addCheckFold();
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).addCheckFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).countCheckAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).addCheckCall();
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).addCheckCallWon(betsWon);
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).countCheckAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).addCheckRaise();
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).addCheckRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).addBet();
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).addBetWon(betsWon);
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).countAction();
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).addFold();
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).addFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).countAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).addCall();
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).addCallWon(betsWon);
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).countAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).addRaise();
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).addRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("Low/MedPocketPair")).countAction();
            }
        }
        // Top pair is split on the kicker. This block and the medium-pair block treat kicker
        // values 9, 10, 11 and 12 as high, and every other value, including 13, as low.
        if (pairRank == 11) {
            // Example: kicker 8 differs from all four values and takes the LowKicker branch.
            // Kicker 10 equals one of them and takes the else branch to TopPair/HighKicker.
            if (h.getKicker() != 12 && h.getKicker() != 11 && h.getKicker() != 10 && h.getKicker() != 9) {
                if (checkFold != 0) {
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).addCheckFold();
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).addCheckFoldWon(betsWon);
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).countCheckAction();
                }
                if (checkCall != 0) {
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).addCheckCall();
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).addCheckCallWon(betsWon);
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).countCheckAction();
                }
                if (checkRaise != 0) {
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).addCheckRaise();
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).addCheckRaiseWon(betsWon);
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).countCheckAction();
                }
                if (bet != 0) {
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).addBet();
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).addBetWon(betsWon);
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).countAction();
                }
                if (fold != 0) {
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).addFold();
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).addFoldWon(betsWon);
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).countAction();
                }
                if (call != 0) {
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).addCall();
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).addCallWon(betsWon);
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).countAction();
                }
                if (raise != 0) {
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).addRaise();
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).addRaiseWon(betsWon);
                    ((HandStats) this.statsByHand.get("TopPair/LowKicker")).countAction();
                }
            } else {
                if (checkFold != 0) {
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).addCheckFold();
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).addCheckFoldWon(betsWon);
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).countCheckAction();
                }
                if (checkCall != 0) {
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).addCheckCall();
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).addCheckCallWon(betsWon);
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).countCheckAction();
                }
                if (checkRaise != 0) {
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).addCheckRaise();
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).addCheckRaiseWon(betsWon);
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).countCheckAction();
                }
                if (bet != 0) {
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).addBet();
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).addBetWon(betsWon);
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).countAction();
                }
                if (fold != 0) {
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).addFold();
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).addFoldWon(betsWon);
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).countAction();
                }
                if (call != 0) {
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).addCall();
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).addCallWon(betsWon);
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).countAction();
                }
                if (raise != 0) {
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).addRaise();
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).addRaiseWon(betsWon);
                    ((HandStats) this.statsByHand.get("TopPair/HighKicker")).countAction();
                }
            }
        }
        // Only pair rank 12, a hole card pairing the middle flop card, lands here; a bottom pair
        // (13) is counted under BottomPair below and not also as a MediumPair.
        if (pairRank == 12) {
            // Same kicker rule as for top pair, so a medium pair with kicker 12 goes to
            // MediumPair/HighKicker, and one with kicker 5 to MediumPair/LowKicker.
            if (h.getKicker() != 12 && h.getKicker() != 11 && h.getKicker() != 10 && h.getKicker() != 9) {
                if (checkFold != 0) {
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).addCheckFold();
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).addCheckFoldWon(betsWon);
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).countCheckAction();
                }
                if (checkCall != 0) {
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).addCheckCall();
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).addCheckCallWon(betsWon);
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).countCheckAction();
                }
                if (checkRaise != 0) {
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).addCheckRaise();
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).addCheckRaiseWon(betsWon);
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).countCheckAction();
                }
                if (bet != 0) {
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).addBet();
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).addBetWon(betsWon);
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).countAction();
                }
                if (fold != 0) {
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).addFold();
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).addFoldWon(betsWon);
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).countAction();
                }
                if (call != 0) {
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).addCall();
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).addCallWon(betsWon);
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).countAction();
                }
                if (raise != 0) {
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).addRaise();
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).addRaiseWon(betsWon);
                    ((HandStats) this.statsByHand.get("MediumPair/LowKicker")).countAction();
                }
            } else {
                if (checkFold != 0) {
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).addCheckFold();
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).addCheckFoldWon(betsWon);
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).countCheckAction();
                }
                if (checkCall != 0) {
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).addCheckCall();
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).addCheckCallWon(betsWon);
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).countCheckAction();
                }
                if (checkRaise != 0) {
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).addCheckRaise();
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).addCheckRaiseWon(betsWon);
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).countCheckAction();
                }
                if (bet != 0) {
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).addBet();
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).addBetWon(betsWon);
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).countAction();
                }
                if (fold != 0) {
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).addFold();
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).addFoldWon(betsWon);
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).countAction();
                }
                if (call != 0) {
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).addCall();
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).addCallWon(betsWon);
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).countAction();
                }
                if (raise != 0) {
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).addRaise();
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).addRaiseWon(betsWon);
                    ((HandStats) this.statsByHand.get("MediumPair/HighKicker")).countAction();
                }
            }
        }
        // Pair rank 13: a hole card pairs the lowest flop card.
        if (pairRank == 13) {
            // Bottom pair has no kicker split; every kicker goes to the single BottomPair row.
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("BottomPair")).addCheckFold();
                ((HandStats) this.statsByHand.get("BottomPair")).addCheckFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("BottomPair")).countCheckAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("BottomPair")).addCheckCall();
                ((HandStats) this.statsByHand.get("BottomPair")).addCheckCallWon(betsWon);
                ((HandStats) this.statsByHand.get("BottomPair")).countCheckAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("BottomPair")).addCheckRaise();
                ((HandStats) this.statsByHand.get("BottomPair")).addCheckRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("BottomPair")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("BottomPair")).addBet();
                ((HandStats) this.statsByHand.get("BottomPair")).addBetWon(betsWon);
                ((HandStats) this.statsByHand.get("BottomPair")).countAction();
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("BottomPair")).addFold();
                ((HandStats) this.statsByHand.get("BottomPair")).addFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("BottomPair")).countAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("BottomPair")).addCall();
                ((HandStats) this.statsByHand.get("BottomPair")).addCallWon(betsWon);
                ((HandStats) this.statsByHand.get("BottomPair")).countAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("BottomPair")).addRaise();
                ((HandStats) this.statsByHand.get("BottomPair")).addRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("BottomPair")).countAction();
            }
        }
        // Two-pair codes 16 through 28 all count as TwoPair; the two tests together cover exactly
        // that range.
        int twoPairCode = h.getTwoPairCode();
        // Example: code 16 and action "x,f" with -1.5 chips won add one check-fold and -1.5 to
        // checkFoldWon on TwoPair.
        if (twoPairCode == 16 || (twoPairCode >= 17 && twoPairCode <= 28)) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("TwoPair")).addCheckFold();
                ((HandStats) this.statsByHand.get("TwoPair")).addCheckFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoPair")).countCheckAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("TwoPair")).addCheckCall();
                ((HandStats) this.statsByHand.get("TwoPair")).addCheckCallWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoPair")).countCheckAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("TwoPair")).addCheckRaise();
                ((HandStats) this.statsByHand.get("TwoPair")).addCheckRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoPair")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("TwoPair")).addBet();
                ((HandStats) this.statsByHand.get("TwoPair")).addBetWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoPair")).countAction();
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("TwoPair")).addFold();
                ((HandStats) this.statsByHand.get("TwoPair")).addFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoPair")).countAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("TwoPair")).addCall();
                ((HandStats) this.statsByHand.get("TwoPair")).addCallWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoPair")).countAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("TwoPair")).addRaise();
                ((HandStats) this.statsByHand.get("TwoPair")).addRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("TwoPair")).countAction();
            }
        }
        // Trips codes 29 through 41 count as Trips. This test is independent of the pair tests
        // above, so a hand matching both is added to both rows.
        int tripsCode = h.getTripsCode();
        // Example: trips code 35 with action "b" and 4 chips won adds one bet and 4 to betWon on
        // Trips.
        if (tripsCode >= 29 && tripsCode <= 41) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("Trips")).addCheckFold();
                ((HandStats) this.statsByHand.get("Trips")).addCheckFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("Trips")).countCheckAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("Trips")).addCheckCall();
                ((HandStats) this.statsByHand.get("Trips")).addCheckCallWon(betsWon);
                ((HandStats) this.statsByHand.get("Trips")).countCheckAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("Trips")).addCheckRaise();
                ((HandStats) this.statsByHand.get("Trips")).addCheckRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("Trips")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("Trips")).addBet();
                ((HandStats) this.statsByHand.get("Trips")).addBetWon(betsWon);
                ((HandStats) this.statsByHand.get("Trips")).countAction();
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("Trips")).addFold();
                ((HandStats) this.statsByHand.get("Trips")).addFoldWon(betsWon);
                ((HandStats) this.statsByHand.get("Trips")).countAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("Trips")).addCall();
                ((HandStats) this.statsByHand.get("Trips")).addCallWon(betsWon);
                ((HandStats) this.statsByHand.get("Trips")).countAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("Trips")).addRaise();
                ((HandStats) this.statsByHand.get("Trips")).addRaiseWon(betsWon);
                ((HandStats) this.statsByHand.get("Trips")).countAction();
            }
        }
        // getStraightKind is read again for made straights. With the value read at the top, 45 to
        // 47 have already returned, so only 42, 43 and 44 can reach Straight here.
        int madeStraightKind = h.getStraightKind();
        if (madeStraightKind >= 42 && madeStraightKind <= 44) {
            // From here on, each block calls the group count before the chips-won add, the reverse
            // of the order in the blocks above.
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("Straight")).addCheckFold();
                ((HandStats) this.statsByHand.get("Straight")).countCheckAction();
                ((HandStats) this.statsByHand.get("Straight")).addCheckFoldWon(betsWon);
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("Straight")).addCheckCall();
                ((HandStats) this.statsByHand.get("Straight")).countCheckAction();
                ((HandStats) this.statsByHand.get("Straight")).addCheckCallWon(betsWon);
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("Straight")).addCheckRaise();
                ((HandStats) this.statsByHand.get("Straight")).countCheckAction();
                ((HandStats) this.statsByHand.get("Straight")).addCheckRaiseWon(betsWon);
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("Straight")).addBet();
                ((HandStats) this.statsByHand.get("Straight")).countAction();
                ((HandStats) this.statsByHand.get("Straight")).addBetWon(betsWon);
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("Straight")).addFold();
                ((HandStats) this.statsByHand.get("Straight")).countAction();
                ((HandStats) this.statsByHand.get("Straight")).addFoldWon(betsWon);
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("Straight")).addCall();
                ((HandStats) this.statsByHand.get("Straight")).countAction();
                ((HandStats) this.statsByHand.get("Straight")).addCallWon(betsWon);
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("Straight")).addRaise();
                ((HandStats) this.statsByHand.get("Straight")).countAction();
                ((HandStats) this.statsByHand.get("Straight")).addRaiseWon(betsWon);
            }
        }
        // Suit code 50 counts as Flush. Code 49 has already returned as FlushDraw, so a single
        // call never reaches both rows through the suit code.
        if (h.getSuitCode() == 50) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("Flush")).addCheckFold();
                ((HandStats) this.statsByHand.get("Flush")).countCheckAction();
                ((HandStats) this.statsByHand.get("Flush")).addCheckFoldWon(betsWon);
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("Flush")).addCheckCall();
                ((HandStats) this.statsByHand.get("Flush")).countCheckAction();
                ((HandStats) this.statsByHand.get("Flush")).addCheckCallWon(betsWon);
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("Flush")).addCheckRaise();
                ((HandStats) this.statsByHand.get("Flush")).countCheckAction();
                ((HandStats) this.statsByHand.get("Flush")).addCheckRaiseWon(betsWon);
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("Flush")).addBet();
                ((HandStats) this.statsByHand.get("Flush")).countAction();
                ((HandStats) this.statsByHand.get("Flush")).addBetWon(betsWon);
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("Flush")).addFold();
                ((HandStats) this.statsByHand.get("Flush")).countAction();
                ((HandStats) this.statsByHand.get("Flush")).addFoldWon(betsWon);
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("Flush")).addCall();
                ((HandStats) this.statsByHand.get("Flush")).countAction();
                ((HandStats) this.statsByHand.get("Flush")).addCallWon(betsWon);
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("Flush")).addRaise();
                ((HandStats) this.statsByHand.get("Flush")).countAction();
                ((HandStats) this.statsByHand.get("Flush")).addRaiseWon(betsWon);
            }
        }
        // Full-house codes 51 through 54 all share the FullHouse row.
        int fullHouseCode = h.getFullHouseCode();
        // Example: code 52 with action "r" and 10 chips won adds one raise and 10 to raiseWon on
        // FullHouse.
        if (fullHouseCode >= 51 && fullHouseCode <= 54) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("FullHouse")).addCheckFold();
                ((HandStats) this.statsByHand.get("FullHouse")).countCheckAction();
                ((HandStats) this.statsByHand.get("FullHouse")).addCheckFoldWon(betsWon);
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("FullHouse")).addCheckCall();
                ((HandStats) this.statsByHand.get("FullHouse")).countCheckAction();
                ((HandStats) this.statsByHand.get("FullHouse")).addCheckCallWon(betsWon);
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("FullHouse")).addCheckRaise();
                ((HandStats) this.statsByHand.get("FullHouse")).countCheckAction();
                ((HandStats) this.statsByHand.get("FullHouse")).addCheckRaiseWon(betsWon);
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("FullHouse")).addBet();
                ((HandStats) this.statsByHand.get("FullHouse")).countAction();
                ((HandStats) this.statsByHand.get("FullHouse")).addBetWon(betsWon);
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("FullHouse")).addFold();
                ((HandStats) this.statsByHand.get("FullHouse")).countAction();
                ((HandStats) this.statsByHand.get("FullHouse")).addFoldWon(betsWon);
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("FullHouse")).addCall();
                ((HandStats) this.statsByHand.get("FullHouse")).countAction();
                ((HandStats) this.statsByHand.get("FullHouse")).addCallWon(betsWon);
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("FullHouse")).addRaise();
                ((HandStats) this.statsByHand.get("FullHouse")).countAction();
                ((HandStats) this.statsByHand.get("FullHouse")).addRaiseWon(betsWon);
            }
        }
        int quadsCode = h.getQuadsCode();
        // Only quads code 56 is counted; any other value returned by getQuadsCode adds nothing to
        // Quads.
        if (quadsCode == 56) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("Quads")).addCheckFold();
                ((HandStats) this.statsByHand.get("Quads")).countCheckAction();
                ((HandStats) this.statsByHand.get("Quads")).addCheckFoldWon(betsWon);
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("Quads")).addCheckCall();
                ((HandStats) this.statsByHand.get("Quads")).countCheckAction();
                ((HandStats) this.statsByHand.get("Quads")).addCheckCallWon(betsWon);
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("Quads")).addCheckRaise();
                ((HandStats) this.statsByHand.get("Quads")).countCheckAction();
                ((HandStats) this.statsByHand.get("Quads")).addCheckRaiseWon(betsWon);
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("Quads")).addBet();
                ((HandStats) this.statsByHand.get("Quads")).countAction();
                ((HandStats) this.statsByHand.get("Quads")).addBetWon(betsWon);
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("Quads")).addFold();
                ((HandStats) this.statsByHand.get("Quads")).countAction();
                ((HandStats) this.statsByHand.get("Quads")).addFoldWon(betsWon);
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("Quads")).addCall();
                ((HandStats) this.statsByHand.get("Quads")).countAction();
                ((HandStats) this.statsByHand.get("Quads")).addCallWon(betsWon);
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("Quads")).addRaise();
                ((HandStats) this.statsByHand.get("Quads")).countAction();
                ((HandStats) this.statsByHand.get("Quads")).addRaiseWon(betsWon);
            }
        }
        // Only straight-flush code 57 is counted. This is the last block, so the method's whole
        // effect is the totals it has added to statsByHand.
        if (h.getStraightFlushCode() == 57) {
            if (checkFold != 0) {
                ((HandStats) this.statsByHand.get("StraightFlush")).addCheckFold();
                ((HandStats) this.statsByHand.get("StraightFlush")).countCheckAction();
                ((HandStats) this.statsByHand.get("StraightFlush")).addCheckFoldWon(betsWon);
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHand.get("StraightFlush")).addCheckCall();
                ((HandStats) this.statsByHand.get("StraightFlush")).countCheckAction();
                ((HandStats) this.statsByHand.get("StraightFlush")).addCheckCallWon(betsWon);
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHand.get("StraightFlush")).addCheckRaise();
                ((HandStats) this.statsByHand.get("StraightFlush")).countCheckAction();
                ((HandStats) this.statsByHand.get("StraightFlush")).addCheckRaiseWon(betsWon);
            }
            if (bet != 0) {
                ((HandStats) this.statsByHand.get("StraightFlush")).addBet();
                ((HandStats) this.statsByHand.get("StraightFlush")).countAction();
                ((HandStats) this.statsByHand.get("StraightFlush")).addBetWon(betsWon);
            }
            if (fold != 0) {
                ((HandStats) this.statsByHand.get("StraightFlush")).addFold();
                ((HandStats) this.statsByHand.get("StraightFlush")).countAction();
                ((HandStats) this.statsByHand.get("StraightFlush")).addFoldWon(betsWon);
            }
            if (call != 0) {
                ((HandStats) this.statsByHand.get("StraightFlush")).addCall();
                ((HandStats) this.statsByHand.get("StraightFlush")).countAction();
                ((HandStats) this.statsByHand.get("StraightFlush")).addCallWon(betsWon);
            }
            if (raise != 0) {
                ((HandStats) this.statsByHand.get("StraightFlush")).addRaise();
                ((HandStats) this.statsByHand.get("StraightFlush")).countAction();
                ((HandStats) this.statsByHand.get("StraightFlush")).addRaiseWon(betsWon);
            }
        }
    }

    private void recordStats(HandRank h, String action) {
        int checkCall = 0;
        int checkRaise = 0;
        int bet = 0;
        int checkFold = 0;
        int call = 0;
        int raise = 0;
        int fold = 0;
        String act = "";
        String checkAct = "";
        // The first action decides the category; after a check ("x") the following action is used
        if (action.indexOf(",") != -1) {
            act = action.substring(0, action.indexOf(","));
            if (action.indexOf(",", action.indexOf(",") + 1) != -1) {
                checkAct = action.substring(action.indexOf(",") + 1, action.indexOf(",", action.indexOf(",") + 1));
            } else {
                checkAct = action.substring(action.indexOf(",") + 1);
            }
        } else {
            act = action;
        }
        if (act.toLowerCase().indexOf("f") != -1) {
            fold = 1;
        } else if (act.toLowerCase().indexOf("c") != -1) {
            call = 1;
        } else if (act.toLowerCase().indexOf("r") != -1) {
            raise = 1;
        } else if (act.toLowerCase().indexOf("b") != -1) {
            bet = 1;
        } else if (act.toLowerCase().indexOf("x") != -1) {
            if (checkAct.toLowerCase().indexOf("f") != -1) {
                checkFold = 1;
            } else if (checkAct.toLowerCase().indexOf("c") != -1) {
                checkCall = 1;
            } else if (checkAct.toLowerCase().indexOf("r") != -1) {
                checkRaise = 1;
            }
        }
        if (h.isNothing()) {
            if (fold != 0) {
                ((HandStats) this.statsByHandAction.get("Nothing")).addCheckFold();
                ((HandStats) this.statsByHandAction.get("Nothing")).countCheckAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHandAction.get("Nothing")).addCheckCall();
                ((HandStats) this.statsByHandAction.get("Nothing")).countCheckAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHandAction.get("Nothing")).addCheckRaise();
                ((HandStats) this.statsByHandAction.get("Nothing")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHandAction.get("Nothing")).addBet();
                ((HandStats) this.statsByHandAction.get("Nothing")).countAction();
            }
            if (checkFold != 0) {
                ((HandStats) this.statsByHandAction.get("Nothing")).addFold();
                ((HandStats) this.statsByHandAction.get("Nothing")).countAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHandAction.get("Nothing")).addCall();
                ((HandStats) this.statsByHandAction.get("Nothing")).countAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHandAction.get("Nothing")).addRaise();
                ((HandStats) this.statsByHandAction.get("Nothing")).countAction();
            }
        }
        int overcardCode = h.getOvercardCode();
        if (overcardCode == 59) {
            if (fold != 0) {
                ((HandStats) this.statsByHandAction.get("OneOvercard")).addCheckFold();
                ((HandStats) this.statsByHandAction.get("OneOvercard")).countCheckAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHandAction.get("OneOvercard")).addCheckCall();
                ((HandStats) this.statsByHandAction.get("OneOvercard")).countCheckAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHandAction.get("OneOvercard")).addCheckRaise();
                ((HandStats) this.statsByHandAction.get("OneOvercard")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHandAction.get("OneOvercard")).addBet();
                ((HandStats) this.statsByHandAction.get("OneOvercard")).countAction();
            }
            if (checkFold != 0) {
                ((HandStats) this.statsByHandAction.get("OneOvercard")).addFold();
                ((HandStats) this.statsByHandAction.get("OneOvercard")).countAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHandAction.get("OneOvercard")).addCall();
                ((HandStats) this.statsByHandAction.get("OneOvercard")).countAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHandAction.get("OneOvercard")).addRaise();
                ((HandStats) this.statsByHandAction.get("OneOvercard")).countAction();
            }
        }
        if (overcardCode >= 1 && overcardCode <= 4) {
            if (fold != 0) {
                ((HandStats) this.statsByHandAction.get("TwoOvercards")).addCheckFold();
                ((HandStats) this.statsByHandAction.get("TwoOvercards")).countCheckAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHandAction.get("TwoOvercards")).addCheckCall();
                ((HandStats) this.statsByHandAction.get("TwoOvercards")).countCheckAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHandAction.get("TwoOvercards")).addCheckRaise();
                ((HandStats) this.statsByHandAction.get("TwoOvercards")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHandAction.get("TwoOvercards")).addBet();
                ((HandStats) this.statsByHandAction.get("TwoOvercards")).countAction();
            }
            if (checkFold != 0) {
                ((HandStats) this.statsByHandAction.get("TwoOvercards")).addFold();
                ((HandStats) this.statsByHandAction.get("TwoOvercards")).countAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHandAction.get("TwoOvercards")).addCall();
                ((HandStats) this.statsByHandAction.get("TwoOvercards")).countAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHandAction.get("TwoOvercards")).addRaise();
                ((HandStats) this.statsByHandAction.get("TwoOvercards")).countAction();
            }
        }
        int pairRank = h.getPairRank();
        if (pairRank == 6) {
            if (fold != 0) {
                ((HandStats) this.statsByHandAction.get("OverPair")).addCheckFold();
                ((HandStats) this.statsByHandAction.get("OverPair")).countCheckAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHandAction.get("OverPair")).addCheckCall();
                ((HandStats) this.statsByHandAction.get("OverPair")).countCheckAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHandAction.get("OverPair")).addCheckRaise();
                ((HandStats) this.statsByHandAction.get("OverPair")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHandAction.get("OverPair")).addBet();
                ((HandStats) this.statsByHandAction.get("OverPair")).countAction();
            }
            if (checkFold != 0) {
                ((HandStats) this.statsByHandAction.get("OverPair")).addFold();
                ((HandStats) this.statsByHandAction.get("OverPair")).countAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHandAction.get("OverPair")).addCall();
                ((HandStats) this.statsByHandAction.get("OverPair")).countAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHandAction.get("OverPair")).addRaise();
                ((HandStats) this.statsByHandAction.get("OverPair")).countAction();
            }
        }
        if (pairRank == 11) {
            if (h.getKicker() != 12 && h.getKicker() != 11 && h.getKicker() != 10 && h.getKicker() != 9) {
                if (fold != 0) {
                    ((HandStats) this.statsByHandAction.get("TopPair/LowKicker")).addCheckFold();
                    ((HandStats) this.statsByHandAction.get("TopPair/LowKicker")).countCheckAction();
                }
                if (call != 0) {
                    ((HandStats) this.statsByHandAction.get("TopPair/LowKicker")).addCheckCall();
                    ((HandStats) this.statsByHandAction.get("TopPair/LowKicker")).countCheckAction();
                }
                if (raise != 0) {
                    ((HandStats) this.statsByHandAction.get("TopPair/LowKicker")).addCheckRaise();
                    ((HandStats) this.statsByHandAction.get("TopPair/LowKicker")).countCheckAction();
                }
                if (bet != 0) {
                    ((HandStats) this.statsByHandAction.get("TopPair/LowKicker")).addBet();
                    ((HandStats) this.statsByHandAction.get("TopPair/LowKicker")).countAction();
                }
                if (checkFold != 0) {
                    ((HandStats) this.statsByHandAction.get("TopPair/LowKicker")).addFold();
                    ((HandStats) this.statsByHandAction.get("TopPair/LowKicker")).countAction();
                }
                if (checkCall != 0) {
                    ((HandStats) this.statsByHandAction.get("TopPair/LowKicker")).addCall();
                    ((HandStats) this.statsByHandAction.get("TopPair/LowKicker")).countAction();
                }
                if (checkRaise != 0) {
                    ((HandStats) this.statsByHandAction.get("TopPair/LowKicker")).addRaise();
                    ((HandStats) this.statsByHandAction.get("TopPair/LowKicker")).countAction();
                }
            } else {
                if (fold != 0) {
                    ((HandStats) this.statsByHandAction.get("TopPair/HighKicker")).addCheckFold();
                    ((HandStats) this.statsByHandAction.get("TopPair/HighKicker")).countCheckAction();
                }
                if (call != 0) {
                    ((HandStats) this.statsByHandAction.get("TopPair/HighKicker")).addCheckCall();
                    ((HandStats) this.statsByHandAction.get("TopPair/HighKicker")).countCheckAction();
                }
                if (raise != 0) {
                    ((HandStats) this.statsByHandAction.get("TopPair/HighKicker")).addCheckRaise();
                    ((HandStats) this.statsByHandAction.get("TopPair/HighKicker")).countCheckAction();
                }
                if (bet != 0) {
                    ((HandStats) this.statsByHandAction.get("TopPair/HighKicker")).addBet();
                    ((HandStats) this.statsByHandAction.get("TopPair/HighKicker")).countAction();
                }
                if (checkFold != 0) {
                    ((HandStats) this.statsByHandAction.get("TopPair/HighKicker")).addFold();
                    ((HandStats) this.statsByHandAction.get("TopPair/HighKicker")).countAction();
                }
                if (checkCall != 0) {
                    ((HandStats) this.statsByHandAction.get("TopPair/HighKicker")).addCall();
                    ((HandStats) this.statsByHandAction.get("TopPair/HighKicker")).countAction();
                }
                if (checkRaise != 0) {
                    ((HandStats) this.statsByHandAction.get("TopPair/HighKicker")).addRaise();
                    ((HandStats) this.statsByHandAction.get("TopPair/HighKicker")).countAction();
                }
            }
        }
        if (pairRank >= 12) {
            if (h.getKicker() != 12 && h.getKicker() != 11 && h.getKicker() != 10 && h.getKicker() != 9) {
                if (fold != 0) {
                    ((HandStats) this.statsByHandAction.get("MediumPair/LowKicker")).addCheckFold();
                    ((HandStats) this.statsByHandAction.get("MediumPair/LowKicker")).countCheckAction();
                }
                if (call != 0) {
                    ((HandStats) this.statsByHandAction.get("MediumPair/LowKicker")).addCheckCall();
                    ((HandStats) this.statsByHandAction.get("MediumPair/LowKicker")).countCheckAction();
                }
                if (raise != 0) {
                    ((HandStats) this.statsByHandAction.get("MediumPair/LowKicker")).addCheckRaise();
                    ((HandStats) this.statsByHandAction.get("MediumPair/LowKicker")).countCheckAction();
                }
                if (bet != 0) {
                    ((HandStats) this.statsByHandAction.get("MediumPair/LowKicker")).addBet();
                    ((HandStats) this.statsByHandAction.get("MediumPair/LowKicker")).countAction();
                }
                if (checkFold != 0) {
                    ((HandStats) this.statsByHandAction.get("MediumPair/LowKicker")).addFold();
                    ((HandStats) this.statsByHandAction.get("MediumPair/LowKicker")).countAction();
                }
                if (checkCall != 0) {
                    ((HandStats) this.statsByHandAction.get("MediumPair/LowKicker")).addCall();
                    ((HandStats) this.statsByHandAction.get("MediumPair/LowKicker")).countAction();
                }
                if (checkRaise != 0) {
                    ((HandStats) this.statsByHandAction.get("MediumPair/LowKicker")).addRaise();
                    ((HandStats) this.statsByHandAction.get("MediumPair/LowKicker")).countAction();
                }
            } else {
                if (fold != 0) {
                    ((HandStats) this.statsByHandAction.get("MediumPair/HighKicker")).addCheckFold();
                    ((HandStats) this.statsByHandAction.get("MediumPair/HighKicker")).countCheckAction();
                }
                if (call != 0) {
                    ((HandStats) this.statsByHandAction.get("MediumPair/HighKicker")).addCheckCall();
                    ((HandStats) this.statsByHandAction.get("MediumPair/HighKicker")).countCheckAction();
                }
                if (raise != 0) {
                    ((HandStats) this.statsByHandAction.get("MediumPair/HighKicker")).addCheckRaise();
                    ((HandStats) this.statsByHandAction.get("MediumPair/HighKicker")).countCheckAction();
                }
                if (bet != 0) {
                    ((HandStats) this.statsByHandAction.get("MediumPair/HighKicker")).addBet();
                    ((HandStats) this.statsByHandAction.get("MediumPair/HighKicker")).countAction();
                }
                if (checkFold != 0) {
                    ((HandStats) this.statsByHandAction.get("MediumPair/HighKicker")).addFold();
                    ((HandStats) this.statsByHandAction.get("MediumPair/HighKicker")).countAction();
                }
                if (checkCall != 0) {
                    ((HandStats) this.statsByHandAction.get("MediumPair/HighKicker")).addCall();
                    ((HandStats) this.statsByHandAction.get("MediumPair/HighKicker")).countAction();
                }
                if (checkRaise != 0) {
                    ((HandStats) this.statsByHandAction.get("MediumPair/HighKicker")).addRaise();
                    ((HandStats) this.statsByHandAction.get("MediumPair/HighKicker")).countAction();
                }
            }
        }
        if (pairRank >= 13) {
            if (fold != 0) {
                ((HandStats) this.statsByHandAction.get("BottomPair")).addCheckFold();
                ((HandStats) this.statsByHandAction.get("BottomPair")).countCheckAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHandAction.get("BottomPair")).addCheckCall();
                ((HandStats) this.statsByHandAction.get("BottomPair")).countCheckAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHandAction.get("BottomPair")).addCheckRaise();
                ((HandStats) this.statsByHandAction.get("BottomPair")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHandAction.get("BottomPair")).addBet();
                ((HandStats) this.statsByHandAction.get("BottomPair")).countAction();
            }
            if (checkFold != 0) {
                ((HandStats) this.statsByHandAction.get("BottomPair")).addFold();
                ((HandStats) this.statsByHandAction.get("BottomPair")).countAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHandAction.get("BottomPair")).addCall();
                ((HandStats) this.statsByHandAction.get("BottomPair")).countAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHandAction.get("BottomPair")).addRaise();
                ((HandStats) this.statsByHandAction.get("BottomPair")).countAction();
            }
        }
        int twoPairCode = h.getTwoPairCode();
        if (twoPairCode == 16 || (twoPairCode >= 17 && twoPairCode <= 28)) {
            if (fold != 0) {
                ((HandStats) this.statsByHandAction.get("TwoPair")).addCheckFold();
                ((HandStats) this.statsByHandAction.get("TwoPair")).countCheckAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHandAction.get("TwoPair")).addCheckCall();
                ((HandStats) this.statsByHandAction.get("TwoPair")).countCheckAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHandAction.get("TwoPair")).addCheckRaise();
                ((HandStats) this.statsByHandAction.get("TwoPair")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHandAction.get("TwoPair")).addBet();
                ((HandStats) this.statsByHandAction.get("TwoPair")).countAction();
            }
            if (checkFold != 0) {
                ((HandStats) this.statsByHandAction.get("TwoPair")).addFold();
                ((HandStats) this.statsByHandAction.get("TwoPair")).countAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHandAction.get("TwoPair")).addCall();
                ((HandStats) this.statsByHandAction.get("TwoPair")).countAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHandAction.get("TwoPair")).addRaise();
                ((HandStats) this.statsByHandAction.get("TwoPair")).countAction();
            }
        }
        int tripsCode = h.getTripsCode();
        if (tripsCode >= 29 && tripsCode <= 41) {
            if (fold != 0) {
                ((HandStats) this.statsByHandAction.get("Trips")).addCheckFold();
                ((HandStats) this.statsByHandAction.get("Trips")).countCheckAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHandAction.get("Trips")).addCheckCall();
                ((HandStats) this.statsByHandAction.get("Trips")).countCheckAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHandAction.get("Trips")).addCheckRaise();
                ((HandStats) this.statsByHandAction.get("Trips")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHandAction.get("Trips")).addBet();
                ((HandStats) this.statsByHandAction.get("Trips")).countAction();
            }
            if (checkFold != 0) {
                ((HandStats) this.statsByHandAction.get("Trips")).addFold();
                ((HandStats) this.statsByHandAction.get("Trips")).countAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHandAction.get("Trips")).addCall();
                ((HandStats) this.statsByHandAction.get("Trips")).countAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHandAction.get("Trips")).addRaise();
                ((HandStats) this.statsByHandAction.get("Trips")).countAction();
            }
        }
        int straightKind = h.getStraightKind();
        if (straightKind == 45) {
            if (fold != 0) {
                ((HandStats) this.statsByHandAction.get("GutShotStrDraw")).addCheckFold();
                ((HandStats) this.statsByHandAction.get("GutShotStrDraw")).countCheckAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHandAction.get("GutShotStrDraw")).addCheckCall();
                ((HandStats) this.statsByHandAction.get("GutShotStrDraw")).countCheckAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHandAction.get("GutShotStrDraw")).addCheckRaise();
                ((HandStats) this.statsByHandAction.get("GutShotStrDraw")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHandAction.get("GutShotStrDraw")).addBet();
                ((HandStats) this.statsByHandAction.get("GutShotStrDraw")).countAction();
            }
            if (checkFold != 0) {
                ((HandStats) this.statsByHandAction.get("GutShotStrDraw")).addFold();
                ((HandStats) this.statsByHandAction.get("GutShotStrDraw")).countAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHandAction.get("GutShotStrDraw")).addCall();
                ((HandStats) this.statsByHandAction.get("GutShotStrDraw")).countAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHandAction.get("GutShotStrDraw")).addRaise();
                ((HandStats) this.statsByHandAction.get("GutShotStrDraw")).countAction();
            }
        }
        if (straightKind == 47 || straightKind == 46) {
            if (fold != 0) {
                ((HandStats) this.statsByHandAction.get("OpenEndStrDraw")).addCheckFold();
                ((HandStats) this.statsByHandAction.get("OpenEndStrDraw")).countCheckAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHandAction.get("OpenEndStrDraw")).addCheckCall();
                ((HandStats) this.statsByHandAction.get("OpenEndStrDraw")).countCheckAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHandAction.get("OpenEndStrDraw")).addCheckRaise();
                ((HandStats) this.statsByHandAction.get("OpenEndStrDraw")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHandAction.get("OpenEndStrDraw")).addBet();
                ((HandStats) this.statsByHandAction.get("OpenEndStrDraw")).countAction();
            }
            if (checkFold != 0) {
                ((HandStats) this.statsByHandAction.get("OpenEndStrDraw")).addFold();
                ((HandStats) this.statsByHandAction.get("OpenEndStrDraw")).countAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHandAction.get("OpenEndStrDraw")).addCall();
                ((HandStats) this.statsByHandAction.get("OpenEndStrDraw")).countAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHandAction.get("OpenEndStrDraw")).addRaise();
                ((HandStats) this.statsByHandAction.get("OpenEndStrDraw")).countAction();
            }
        }
        if (h.getSuitCode() == 49) {
            if (fold != 0) {
                ((HandStats) this.statsByHandAction.get("FlushDraw")).addCheckFold();
                ((HandStats) this.statsByHandAction.get("FlushDraw")).countCheckAction();
            }
            if (call != 0) {
                ((HandStats) this.statsByHandAction.get("FlushDraw")).addCheckCall();
                ((HandStats) this.statsByHandAction.get("FlushDraw")).countCheckAction();
            }
            if (raise != 0) {
                ((HandStats) this.statsByHandAction.get("FlushDraw")).addCheckRaise();
                ((HandStats) this.statsByHandAction.get("FlushDraw")).countCheckAction();
            }
            if (bet != 0) {
                ((HandStats) this.statsByHandAction.get("FlushDraw")).addBet();
                ((HandStats) this.statsByHandAction.get("FlushDraw")).countAction();
            }
            if (checkFold != 0) {
                ((HandStats) this.statsByHandAction.get("FlushDraw")).addFold();
                ((HandStats) this.statsByHandAction.get("FlushDraw")).countAction();
            }
            if (checkCall != 0) {
                ((HandStats) this.statsByHandAction.get("FlushDraw")).addCall();
                ((HandStats) this.statsByHandAction.get("FlushDraw")).countAction();
            }
            if (checkRaise != 0) {
                ((HandStats) this.statsByHandAction.get("FlushDraw")).addRaise();
                ((HandStats) this.statsByHandAction.get("FlushDraw")).countAction();
            }
        }
    }

    private String getNickname(int playerId) throws SQLException {
        this.nicknameQuery.clearParameters();
        this.nicknameQuery.setInt(1, playerId);
        this.resultSet = this.nicknameQuery.executeQuery();
        this.resultSet.next();
        return this.resultSet.getString(1);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
    }

    /**
     * Rounds half up to decimalPlace places. new BigDecimal(float)
     * takes the float's exact binary value, so a float stored just under a half step rounds down.
     * The result is converted back to the nearest float. For example, 66.666664f becomes 66.67.
     */
    private float roundTo(int decimalPlace, float input) {
        // ROUND_HALF_UP rounds ties away from zero, so negative chip totals round symmetrically:
        // -0.125f is exact in binary and becomes -0.13.
        return new BigDecimal(input).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * rows is held only for callers of these accessors. The displayed rows live in the table's
     * model, and refresh never reads or writes this field.
     */
    public Vector getRows() {
        return this.rows;
    }

    /**
     * Stores the given reference unchanged, with no effect on the model or the displayed rows.
     */
    public void setRows(Vector vector) {
        this.rows = vector;
    }
}
