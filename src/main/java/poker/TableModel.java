package poker;

/**
 * The table model type of MainWindowApi.getTableModel(); no code reads one, so it holds nothing.
 */
public class TableModel {
}
