/*
 * Provides the shared machinery for the statistics tables. refresh reads the player list, asks the
 * subclass's loadRows for rows, and hands them to the TableSorter model, optionally keeping the
 * sort and selection. Subclasses build their SQL with playerFilter and run it with query, so the
 * ids bind in the same order they were added, and format numbers with percent and round. Cell
 * rendering picks colored renderers for the money columns given at construction and bold ones for
 * the last row while summaryRow is on. All popup menu items report to the table's own
 * actionPerformed.
 */
package poker.stats;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import com.pelnorio.thread.ui.ProgressDisplay;

import poker.db.Database;
import poker.tab.GameContext;
import poker.ui.AmountRenderer;
import poker.ui.DefaultStatsRenderer;
import poker.ui.HeaderRenderer;
import poker.ui.SummaryRenderer;

/**
 * The base of the tournament view's tables: reads the players selected in the tournament player
 * list, loads the rows of a subclass's query for them and shows them, the last row being the
 * summary. A popup menu opens on the table; loadData is what its background loaders run.
 */
public abstract class TournamentTable extends JTable implements poker.ui.Refreshable, ActionListener {

    protected GameContext context;
    protected JPopupMenu popupMenu = new JPopupMenu();
    /**
     * Model indices, compared after converting the view column, so the coloring follows a dragged
     * column.
     */
    private int[] moneyColumns;
    /**
     * When true, getCellRenderer styles the last row as the summary; TableSorter pins the last row
     * in sorting either way.
     */
    private boolean summaryRow = true;

    /**
     * A TableSorter model gets its header listener here; other models bring their own.
     */
    protected TournamentTable(GameContext context, TableModel model, int[] moneyColumns) {
        super(model);
        this.context = context;
        this.moneyColumns = moneyColumns;
        if (model instanceof TableSorter) {
            ((TableSorter) model).addMouseListenerToHeaderInTable(this);
        }
        // Single selection lets refresh save and restore one row index.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Rows of the query for the selected player ids (Integers), the summary row last.
     */
    protected abstract Vector loadRows(Database database, Vector playerIds) throws SQLException;

    /**
     * Shows the rows; with keep the sorting and the selected row stay.
     */
    protected void showRows(Vector rows, boolean keep) {
        ((TableSorter) getModel()).setRows(rows, keep);
    }

    protected void setSummaryRow(boolean summaryRow) {
        this.summaryRow = summaryRow;
    }

    /**
     * Serves as the source component of the synthetic presses the popup listeners dispatch.
     */
    public Component getTable() {
        return this;
    }

    public static JPopupMenu getPopupMenu(TournamentTable table) {
        return table.popupMenu;
    }

    /**
     * Entry point for the background tasks, which reach refresh through it.
     */
    public static void loadData(TournamentTable table, boolean keep) {
        table.refresh(keep);
    }

    /**
     * Adds an item to the popup menu, with this table as its listener.
     */
    protected JMenuItem addMenuItem(String text) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(this);
        popupMenu.add(item);
        return item;
    }

    protected ProgressDisplay createProgress() {
        // The repository must be a Frame to parent the dialog, or the cast throws
        // ClassCastException.
        ProgressDisplay progress = new ProgressDisplay((Frame) context.getRepository(), "Loading statistics...");
        progress.setVisible(true);
        return progress;
    }

    /**
     * Reloads the rows for the selected players; with none selected the table is emptied. The
     * nickname of the last selected player is shown under the list.
     */
    public synchronized void refresh(boolean keep) {
        // Read before showRows, because replacing all rows fires a data change that clears the
        // table's selection.
        int selected = getSelectedRow();
        JList playerList = context.getRepository().getPlayerSelector().getList();
        Object[] players = playerList.getSelectedValues();
        Vector ids = new Vector();
        for (int i = 0; i < players.length; i++) {
            String s = players[i].toString();
            // Each list entry must be an id, a space, then the nickname: "42 dealer" gives id 42
            // and nickname "dealer". An entry with no space makes substring throw, and a
            // non-numeric id makes valueOf throw NumberFormatException.
            ids.addElement(Integer.valueOf(s.substring(0, s.indexOf(" "))));
            context.setNickname(s.substring(s.indexOf(" ")).trim());
        }
        context.getRepository().reload();
        Vector rows = new Vector();
        // With no player selected, or after an SQLException that is only printed, rows stays empty
        // and the table shows nothing, not even a summary row.
        if (ids.size() > 0) {
            try {
                rows = loadRows(context.getRepository().getDatabase(), ids);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        showRows(rows, keep);
        // Only an index that still exists is restored; it is a row position, so after a re-sort it
        // may hold a different level or seat.
        if (keep && selected >= 0 && selected < getRowCount()) {
            setRowSelectionInterval(selected, selected);
        }
    }

    /**
     * "(column = ? OR column = ? ...)", one term per player id.
     */
    protected static String playerFilter(String column, Vector playerIds) {
        StringBuffer filter = new StringBuffer("(");
        for (int i = 0; i < playerIds.size(); i++) {
            // For ids 3 and 8 and column TACTION.playerid this yields "(TACTION.playerid = ? OR
            // TACTION.playerid = ?)"; refresh never calls it with no ids, which would give "()".
            filter.append(i == 0 ? "" : " OR ").append(column).append(" = ?");
        }
        return filter.append(")").toString();
    }

    /**
     * Prepares the query and binds the player ids to its parameters, from the first on.
     */
    protected static ResultSet query(Database database, String sql, Vector playerIds) throws SQLException {
        PreparedStatement statement = database.prepareStatement(sql);
        for (int i = 0; i < playerIds.size(); i++) {
            statement.setInt(i + 1, ((Integer) playerIds.elementAt(i)).intValue());
        }
        // closeOnCompletion closes the statement once its result set is closed, so callers only
        // need to close the ResultSet, as loadRows does.
        statement.closeOnCompletion();
        return statement.executeQuery();
    }

    protected static Float percent(float part, float whole) {
        // percent(10, 40) gives 25.0; a zero or negative whole gives 0.0 rather than dividing.
        return round(whole > 0 ? part * 100.0f / whole : 0);
    }

    protected static Float round(float value) {
        // Going through Float.toString rounds the printed decimal rather than the float's binary
        // value: 1.005f is stored just below 1.005, yet its string "1.005" rounds half up to 1.01.
        return new Float(new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
    }

    /**
     * Money columns are green or red; the summary row is bold.
     */
    public TableCellRenderer getCellRenderer(int row, int column) {
        boolean money = false;
        for (int i = 0; i < moneyColumns.length; i++) {
            // The model index is compared, so a money column keeps its renderer after being
            // dragged elsewhere.
            money = money || convertColumnIndexToModel(column) == moneyColumns[i];
        }
        if (summaryRow && row == getRowCount() - 1) {
            if (column == 0) {
                // The leftmost displayed cell of the summary row gets the header look.
                return new HeaderRenderer();
            }
            return money ? (TableCellRenderer) new SummaryRenderer() : new DefaultStatsRenderer();
        }
        // A fresh renderer is created on each call for colored and summary cells; all other cells
        // use JTable's default for the column class.
        return money ? new AmountRenderer() : super.getCellRenderer(row, column);
    }
}
