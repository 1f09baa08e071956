/*
 * Holds rows of statistics, each a Vector of cell values, in its own list and shows them to a
 * JTable as read-only cells under fixed column headings. A header click, wired by
 * installSortListener, calls sortByColumn, which sorts the rows with this model as its own
 * Comparator, flips the stored direction for that column and tells the table that everything
 * changed. sortColumn is shared state: it is set before sorting because compare reads both the
 * column and its direction through it.
 */
package poker.stats2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class HandStatsModel extends DefaultTableModel implements Comparator {
   protected Vector rows;
   private String[] columnNames = new String[]{"StartTime", "Site", "Level", "Time", "Hands", "WonHands %", "SawFlop %", "$Won", "$Won/Hour", "$Won/Hand", "WonSawFlop %", "Showdown %", "ShowdownsWon %", "Players/Hand", "Players/Flop %", "Hands/Hour", "Avg. Pot", "Rake Paid", "EndTime"};
   protected int sortColumn;
   /**
    * One direction per model column, 1 for ascending and -1 for descending; compare multiplies
    * every result by the entry for sortColumn.
    */
   protected Vector sortOrders;
   protected Integer ascending = new Integer(1);
   protected Integer descending;

   public HandStatsModel() {
      this.descending = new Integer(-1);
      this.sortOrders = new Vector();

      for(int i = 0; i < this.columnNames.length; ++i) {
         this.sortOrders.add(this.ascending);
      }

      // rows is assigned only here, after the superclass constructor has already run, so
      // getRowCount checks for null and returns 0 until this line.
      this.rows = new Vector();
   }

   public void addColumn(Object columnName) {
      super.addColumn(columnName);
      // Keeps one sort direction per column, so that sortOrders.get(sortColumn) still finds an
      // entry for the newly added column.
      this.sortOrders.add(this.ascending);
   }

   public void addColumn(Object columnName, Object[] columnData) {
      super.addColumn(columnName, columnData);
      this.sortOrders.add(this.ascending);
   }

   public void addColumn(Object columnName, Vector columnData) {
      super.addColumn(columnName, columnData);
      this.sortOrders.add(this.ascending);
   }

   /**
    * With the ascending direction, a null row or null cell orders below a non-null one. Numbers
    * are compared as doubles, so Integer 3 against Double 2.5 gives 1, or -1 when descending.
    * Booleans put false before true. Other Comparables use compareTo and fall back to comparing
    * their toString text if the types clash.
    */
   public int compare(Object first, Object second) {
      int order = ((Integer)this.sortOrders.get(this.sortColumn)).intValue();
      if(first == null && second == null) {
         return 0;
      } else if(second == null) {
         return 1 * order;
      } else if(first == null) {
         return -1 * order;
      } else {
         Object firstValue = ((Vector)first).get(this.sortColumn);
         Object secondValue = ((Vector)second).get(this.sortColumn);
         if(firstValue == null && secondValue == null) {
            return 0;
         } else if(secondValue == null) {
            return 1 * order;
         } else if(firstValue == null) {
            return -1 * order;
         } else if(firstValue instanceof Number && secondValue instanceof Number) {
            double firstNumber = ((Number)firstValue).doubleValue();
            double secondNumber = ((Number)secondValue).doubleValue();
            if(firstNumber == secondNumber) {
               return 0;
            } else if(firstNumber > secondNumber) {
               return 1 * order;
            } else {
               return -1 * order;
            }
         } else if(firstValue instanceof Boolean && secondValue instanceof Boolean) {
            boolean firstFlag = ((Boolean)firstValue).booleanValue();
            boolean secondFlag = ((Boolean)secondValue).booleanValue();
            if(firstFlag == secondFlag) {
               return 0;
            } else if(firstFlag) {
               return 1 * order;
            } else {
               return -1 * order;
            }
         } else if(firstValue instanceof Comparable && secondValue instanceof Comparable) {
            Comparable firstComparable = (Comparable)firstValue;
            Comparable secondComparable = (Comparable)secondValue;

            try {
               return firstComparable.compareTo(secondComparable) * order;
            } catch (ClassCastException e) {
               return firstValue.toString().compareTo(secondValue.toString()) * order;
            }
         } else {
            return firstValue.toString().compareTo(secondValue.toString()) * order;
         }
      }
   }

   public void sortRows() {
      // the last row is taken out before sorting and put back at the end afterwards
      Vector rowList = this.rows;
      Vector lastRow = new Vector();
      boolean lastRowRemoved = false;
      if(rowList.size() > 0) {
         lastRow = (Vector)rowList.elementAt(rowList.size() - 1);
         rowList.removeElementAt(rowList.size() - 1);
         lastRowRemoved = true;
      }

      Collections.sort(this.rows, this);
      // The direction is flipped only after sorting, so the stored value is the one the next click
      // will use. The first click on a column sorts ascending and stores -1, and the second click
      // sorts descending.
      Integer order = (Integer)this.sortOrders.get(this.sortColumn);
      this.sortOrders.remove(this.sortColumn);
      if(order.equals(this.ascending)) {
         this.sortOrders.add(this.sortColumn, this.descending);
      } else {
         this.sortOrders.add(this.sortColumn, this.ascending);
      }

      if(lastRowRemoved) {
         this.rows.addElement(lastRow);
      }

   }

   public void sortByColumn(int column) {
      this.sortColumn = column;
      this.sortRows();
      this.fireTableChanged(new TableModelEvent(this));
   }

   public void installSortListener(JTable table) {
      table.setColumnSelectionAllowed(false);
      MouseAdapter listener = new MouseAdapter() {
         public void mouseReleased(MouseEvent event) {
            TableColumnModel columnModel = table.getColumnModel();
            int viewColumn = columnModel.getColumnIndexAtX(event.getX());
            // The header x position yields a view index, and converting it to a model index keeps
            // sorting on the right data column after the user drags columns around. The index is
            // -1 when the click falls outside every column, and that case is skipped below.
            int modelColumn = table.convertColumnIndexToModel(viewColumn);
            if(event.getClickCount() == 1 && modelColumn != -1) {
               HandStatsModel.this.sortByColumn(modelColumn);
            }
         }
      };
      JTableHeader header = table.getTableHeader();
      header.addMouseListener(listener);
   }

   public Class getColumnClass(int column) {
      // Columns 0, 1 and 20 report the superclass's class. Every other column reports Integer.
      if(column != 1 && column != 0 && column != 20) {
         return Integer.class;
      } else {
         return super.getColumnClass(column);
      }

   }

   public boolean isCellEditable(int row, int column) {
      return false;
   }

   public void refreshRows() {
      this.fireTableRowsUpdated(0, this.rows.size() - 1);
   }

   /**
    * Rows go into this model's own list rather than the superclass's data, and getValueAt and
    * getRowCount read only from this list.
    */
   public void addRow(Vector rowData) {
      this.rows.addElement(rowData);
      this.fireTableRowsInserted(this.rows.size() - 1, this.rows.size() - 1);
   }

   public int getRowCount() {
      return this.rows == null?0:this.rows.size();
   }

   public int getColumnCount() {
      return this.columnNames.length;
   }

   public Object getValueAt(int row, int column) {
      return ((Vector)this.rows.elementAt(row)).elementAt(column);
   }

   public String getColumnName(int column) {
      return this.columnNames[column];
   }
}
