/*
 * Builds a per-hand-type table of post-flop play for the players picked in the main window's
 * player list. On each refresh, the controller's game and hand filters and the selected player ids
 * are joined into one SQL where clause, and the matching ACTION and GAME rows are read. Rows with
 * hole cards, a flop and an action are evaluated on the flop by an Evaluator created through the
 * plugin manager's class loader. recordAction files each evaluated hand under named categories and
 * adds counts and money to the HandStats held in the handStats map, which initHandStats rebuilds
 * before every pass. The category counts then become percentages and totals, and one 17-column row
 * is added for each category that has any plays.
 */
package poker.stats2;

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
import poker.app.AppController;
import poker.db.Database;
import poker.ui.BarCellRenderer;
import poker.ui.Refreshable;

/**
 * Acts as its own Refreshable, so an outside refresh(boolean) lands in refreshStats. It is also
 * the ActionListener of its popup menu item.
 */
public class DetailedStatsTable extends JTable implements Refreshable, ActionListener 
{
	/**
	 * Maps each category name to the HandStats holding its counts and winnings. initHandStats
	 * replaces it on every refreshStats, recordAction fills it, and the row loop reads it. The row
	 * loop casts handStats.get(name) with no null check, so every entry of handTypeNames must be a
	 * key here.
	 */
	HashMap handStats = new HashMap(); 
	/**
	 * Second category map, updated by recordActionRaw with counts only. initHandStats replaces it
	 * with a new empty map each time it runs.
	 */
	HashMap rawHandStats = new HashMap(); 

	/**
	 * Source of the filter settings, main window, player list, database and plugin manager. It is
	 * set in the constructor before any other method reads it.
	 */
	AppController controller = null;

	/**
	 * The single item of popupMenu, created in buildPopupMenu with this table as its listener.
	 */
	private JMenuItem detailsMenuItem;
	private String menuLabel = "Detailed Stats"; 
	
	/**
	 * The row under construction in refreshStats. It is replaced with a new Vector for each
	 * category, so rows already handed to the model are not changed afterwards.
	 */
	private Vector currentRow = null;
	
	/**
	 * Parameterised PLAYER lookup used by getNickname. It is closed and prepared again on each
	 * prepareStatements, so it always belongs to the current connection.
	 */
	private PreparedStatement nicknameQuery = null;
	private PreparedStatement pendingQuery = null;  
	/**
	 * Shown by the mouse listener at the pointer position whenever the platform reports a popup
	 * trigger.
	 */
	JPopupMenu popupMenu;
	private PreparedStatement spareStatement = null;
	
	/**
	 * Holds the ACTION/GAME select for the current filters. refreshStats reads its five columns by
	 * position, so the column order in the query text must stay as it is.
	 */
	private PreparedStatement actionQuery = null;
	private PreparedStatement spareQuery = null; 	
		
	String pendingQueryText = null; 
	
	/**
	 * Shared by refreshStats and getNickname, and both assign it. getNickname must therefore not
	 * run while refreshStats is still stepping through the action rows, or the loop would read the
	 * nickname result instead.
	 */
	ResultSet resultSet = null;
	ResultSet spareResultSet = null;
  	
	/**
	 * The database handle that prepareStatements fetches from the main window on every refresh.
	 */
	Database connection = null;
  	
	/**
	 * A parenthesised OR of player id tests, such as (ACTION.playerId =12 ). It is rebuilt from
	 * the list selection on each refresh before prepareStatements reads it.
	 */
	private String playerIdFilter;
	private Vector players;		

	/**
	 * Raw SQL fragments taken from the controller's filter settings on each refresh and spliced
	 * unchanged into combinedFilter.
	 */
	private String handFilter;
	private String gameFilter; 

	/**
	 * The join condition plus the game and hand fragments. prepareStatements appends AND
	 * playerIdFilter to it to form the full where clause.
	 */
	private String combinedFilter; 
	
	/**
	 * Row labels and map keys in one list. The row loop walks it in this order, which sets the row
	 * order before any sorting. It holds the same 20 names that initHandStats inserts, and each
	 * name must also be a key in handStats.
	 */
	private String[] handTypeNames = {"GutShotStrDraw", 
	   								  "OpenEndStrDraw", 
	   								  "FlushDraw", 
	   								  "Nothing", 
	   								  "OneOvercard",
	   								  "TwoOvercards",  
	   								  "BottomPair", 
	   								  "Low/MedPocketPair", 
	   							      "MediumPair/LowKicker",	
	   								  "MediumPair/HighKicker", 
	   								  "TopPair/LowKicker", 
	   								  "TopPair/HighKicker", 
	   								  "OverPair", 
	   								  "TwoPair", 
	   								  "Trips", 
	   								  "Straight",  
									  "Flush", 
									  "FullHouse", 
									  "Quads", 
	   								  "StraightFlush"}; 
  
	/**
	 * One tooltip per model column, indexed by model index. Its 17 entries line up with the 17
	 * values the row loop adds for each category.
	 */
	protected String[] columnTooltips = {
		"Type of hand on the flop",  
		"Number of times when player acted and no prior bets had been made",
		"CheckFold %", 
		"Total amount won when player checkfolded this hand", 
		"CheckCall %",
		"Total amount won when player checkcalled this hand", 
		"CheckRaise %",
		"Total amount won when player checkRaised this Hand",
		"Bet %", 
		"Total amount won when player bet this hand",
		"Number of times when player acted after someone else made a bet",
		"Fold", 
		"Total amount won when player folded this hand",  
		"Call", 
		"Total amount won when player called this hand",
		"Raise",  
		"Total amount won when player raised this hand" 
	}; 

	/**
	 * @see javax.swing.JTable#createDefaultTableHeader()
	 */
	protected JTableHeader createDefaultTableHeader() 
	{
		// Overrides the header so the tooltip can depend on the column under the mouse rather than
		// being one text for the whole header.
		return new JTableHeader(columnModel) 
		{
			public String getToolTipText(MouseEvent e) 
			{
				Point p = e.getPoint();
				// Returns -1 when the pointer is to the right of the last column; null then means
				// no tooltip is shown.
				int index = columnModel.getColumnIndexAtX(p.x);
				if (index == -1)
					return null;
				// Maps the view position to the model column, so the tooltip follows the data
				// column rather than its screen slot.
				int realIndex = columnModel.getColumn(index).getModelIndex();
				return columnTooltips[realIndex];
			}
		};
	} 
		    
	/**
	 * Chooses a BarCellRenderer variant by column index and builds a new renderer on each call.
	 * The index is a view index. It matches the model column only because the constructor switches
	 * off header reordering.
	 */
	public TableCellRenderer getCellRenderer(int rowIndex, int vColIndex) 
	{
		TableCellRenderer renderer = null; 
	        
	    // Column 1, the count of plays where the player acted first, shares variant 1 with the
	    // four acted-first percentage columns 2, 4, 6 and 8.
	    if ((vColIndex == 1 /*Plays*/) ||
	       (vColIndex == 2 /* CF%  */) ||   
	       (vColIndex == 4/*CC%*/) ||   
	       (vColIndex == 6/*CR%*/) ||   
	       (vColIndex == 8/*Bet (B%) */)) 
	    { 
	    	// The integer passed to BarCellRenderer is the only thing that differs between the
	    	// four groups of columns.
	    	renderer = new BarCellRenderer(1); 
	    }
	    else if ((vColIndex == 3) || //CF won 
	   	       (vColIndex == 5) ||   //CC won
	   	       (vColIndex == 7) ||   //CR won 
	   	       (vColIndex == 9)) //Bet won
	    { 
	    	// The money columns beside CF%, CC%, CR% and B% use variant 3.
	    	renderer = new BarCellRenderer(3); 
	    } 
	    else if ((vColIndex == 10 /*Plays*/) ||
	   	       (vColIndex == 11 /* F% (Fold%)  */) ||   
	   	       (vColIndex == 13/*Call%*/) ||   
	   	       (vColIndex == 15/*Raise% (R%) */)) 
	   	{ 
	   		// Column 10, the count of plays after someone else bet, uses variant 2 together with
	   		// the fold, call and raise percentages.
	   		renderer = new BarCellRenderer(2); 
	   	}
	   	else if ((vColIndex == 12 /*win for Fold*/) ||
	   		       (vColIndex == 14 /*win for Call */) ||   
	   		       (vColIndex == 16/*win for Raise*/)) 
	   	{ 
	   		// The money columns after F%, C% and R% use variant 4. Columns 1 to 16 are all listed
	   		// above, so only column 0, the category name, falls through to the JTable default.
	   		renderer = new BarCellRenderer(4); 
	   	} 
	   	else	   	
	        renderer = super.getCellRenderer (rowIndex, vColIndex);
    
	    return renderer; 
	}
	
	/**
	 * Sets up an empty model, column widths, selection rules, the popup and the header before any
	 * data exists. Data arrives only when refreshStats runs.
	 */
	public DetailedStatsTable(AppController controller)
	{ 
		// Fills handStats before the model exists, so all 20 categories are present even before
		// the first refresh.
		initHandStats(); 
		  
		this.controller = controller;
		                    
		// The model must be set before setColumnWidths runs, because setModel creates the table
		// columns that method indexes.
		HandTypeStatsTableModel model = new HandTypeStatsTableModel();
    	setModel(model);
    	// installSorter receives this table. resetModel repeats this call for every replacement
    	// model.
    	model.installSorter(this);  

    	this.controller = controller;

    	// Column, cell and row selection are all switched off, so clicks never leave a highlighted
    	// cell or row.
    	this.getColumnModel().setColumnSelectionAllowed(false);
    	getColumnModel().setColumnSelectionAllowed(false);
    	setCellSelectionEnabled(false);
    	setRowSelectionAllowed(false);
    	setColumnSelectionAllowed(false);
    	
    	// The popup menu must exist before the mouse listener below can show it.
    	buildPopupMenu();
    	setColumnWidths();
    	
    	// Checks for the popup trigger on both press and release, because platforms differ on
    	// which of the two events reports it.
    	addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e) 
            {
            	if (e.isPopupTrigger()) 
                { 
            	     // Builds a left-button press at the same point and dispatches it to this
            	     // table. The table's ordinary press handling then runs for that spot before
            	     // the menu opens.
            	     MouseEvent e2 = new MouseEvent( asComponent(),
            	                                     MouseEvent.MOUSE_PRESSED,
            	                                     e.getWhen(),
            	                                     MouseEvent.BUTTON1_MASK,
            	                                     e.getX(), 
            	                                     e.getY(), 
            	                                     e.getClickCount(), 
            	                                     false);      
            	     dispatchEvent(e2);
                
                     // The menu is placed relative to the clicked component, at the pointer
                     // coordinates.
                     popupMenu.show(e.getComponent(),
                                    e.getX(), e.getY());
            	}
            } 
            
            public void mouseReleased(MouseEvent e) 
            {
            	if (e.isPopupTrigger()) 
                { 
            	     // Same handling as in mousePressed. The event built here is a MOUSE_PRESSED
            	     // as well.
            	     MouseEvent e2 = new MouseEvent( asComponent(),
            	                                     MouseEvent.MOUSE_PRESSED,
            	                                     e.getWhen(),
            	                                     MouseEvent.BUTTON1_MASK,
            	                                     e.getX(), 
            	                                     e.getY(), 
            	                                     e.getClickCount(), 
            	                                     false);      
            	     dispatchEvent(e2);
                
                     popupMenu.show(e.getComponent(),
                                    e.getX(), e.getY());
            	}
            } 
         });		
    	
        // Keeps view order equal to model order. getCellRenderer relies on this when it tests raw
        // view indexes.
        getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * Gives the anonymous mouse listener a way to reach this table, because this inside the
	 * adapter refers to the adapter itself.
	 */
	public Component asComponent() 
	{ 
		return this; 
	} 
	
	private void buildPopupMenu()
	{
	    // The menu is created once per table and reused for every popup trigger.
	    popupMenu = new JPopupMenu(); 
		// The label comes from menuLabel, and VK_G sets the item's mnemonic key.
		detailsMenuItem = new JMenuItem(menuLabel, KeyEvent.VK_G);
 		detailsMenuItem.addActionListener(this); 
		popupMenu.add(detailsMenuItem);
	}
	
	/**
	 * Prepares the action query with the current filters and the nickname lookup. It must run
	 * after refreshStats has set combinedFilter and playerIdFilter. The statements of the last
	 * refresh are closed first; if preparing fails, the trace is printed and the fields keep them.
	 */
	private void prepareStatements()
	{ 
		// If the main window cannot supply the database, the trace is printed and connection keeps
		// its value from the last refresh.
		try
		{
			connection = this.controller.getMainWindow().getDatabase();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		try
		{ 
			// The where clause is combinedFilter AND playerIdFilter, for example ACTION.gameid =
			// GAME.gameid AND g AND h AND (ACTION.playerId =12 ). refreshStats reads the columns
			// flop, cards, action1, action2 and totalmoneywon by positions 1 to 5.
			String actionQueryText = "select GAME.flop, ACTION.cards, ACTION.action1, ACTION.action2, ACTION.totalmoneywon" + " from ACTION, GAME where " + combinedFilter + " AND " + this.playerIdFilter;
			
			// The null checks cover the first refresh, when nothing has been prepared yet.
			if (actionQuery != null)
				actionQuery.close();
			if (nicknameQuery != null)
				nicknameQuery.close();
			actionQuery = connection.prepareStatement(actionQueryText);
			// The player id is bound through the placeholder in getNickname rather than written
			// into the text.
			nicknameQuery = connection.prepareStatement("select nickname from PLAYER where playerid = ?");
		}
		catch(SQLException sqlEx)
		{ 
			sqlEx.printStackTrace(); 
		}		
	}
	
	/**
	 * Sets preferred widths for the 17 columns, indexed 0 to 16. It needs a model with at least 17
	 * columns, or getColumn throws. Setting a model rebuilds the columns and drops these widths,
	 * so refreshStats calls this again after resetModel.
	 */
	private void setColumnWidths()
	{ 
		getColumnModel().getColumn(0).setPreferredWidth(122);
		getColumnModel().getColumn(1).setPreferredWidth(70);
		getColumnModel().getColumn(2).setPreferredWidth(73);
		getColumnModel().getColumn(3).setPreferredWidth(40); 
		getColumnModel().getColumn(4).setPreferredWidth(73);
		getColumnModel().getColumn(5).setPreferredWidth(40); 
		getColumnModel().getColumn(6).setPreferredWidth(77);
		getColumnModel().getColumn(7).setPreferredWidth(40);
		getColumnModel().getColumn(8).setPreferredWidth(60);
		getColumnModel().getColumn(9).setPreferredWidth(40); 
		getColumnModel().getColumn(10).setPreferredWidth(68);
		getColumnModel().getColumn(11).setPreferredWidth(42); 
		getColumnModel().getColumn(12).setPreferredWidth(40);
		getColumnModel().getColumn(13).setPreferredWidth(42);
		getColumnModel().getColumn(14).setPreferredWidth(40);
		getColumnModel().getColumn(15).setPreferredWidth(42);
		getColumnModel().getColumn(16).setPreferredWidth(40); 
	}
	
	/**
	 * Replaces the model with an empty one, which clears every row before a refresh. installSorter
	 * is called again because the new model has not yet been tied to this table.
	 */
	public void resetModel()
	{ 
		HandTypeStatsTableModel model = new HandTypeStatsTableModel();
    	setModel(model);
    	model.installSorter(this); 
	}
	
	/**
	 * Refreshable entry point; it passes the same flag on to refreshStats.
	 */
	public void refresh(boolean b) { refreshStats(b); }

	/**
	 * Rebuilds the whole table in a fixed order: clear the model and maps, read the filters, turn
	 * the selected players into a where clause, prepare and run the query, classify each row, then
	 * add the rows. It is synchronized so two refreshes of this table cannot interleave on the
	 * shared maps, statements and result set.
	 */
	public synchronized void refreshStats(boolean downloadPokerEvaluations)
	{
		// Clears the rows first, so the early return below still leaves an empty table rather than
		// stale rows.
		resetModel(); 
		
		// Starts every count and sum at zero for this pass, so results do not accumulate across
		// refreshes.
		initHandStats(); 
		
		this.gameFilter = controller.getFilterSettings().getGameFilter();
		this.handFilter = controller.getFilterSettings().getHandFilter();
		// The join condition comes first, so the filter fragments act on joined ACTION/GAME rows.
		this.combinedFilter = "ACTION.gameid = GAME.gameid AND " + this.gameFilter + 
		                      " AND " + this.handFilter;
		
		// The selection is read directly from the player list on the main window's player panel.
		JList playersTable = controller.getMainWindow().getPlayerPanel().getPlayerList();
		
		// If nothing is selected or no players are listed, the method returns with the empty
		// model. The statements and playerIdFilter from the previous refresh stay as they were,
		// and the widths are not reapplied.
		if( (playersTable.getSelectedIndex() < 0) || 
		    (playersTable.getModel().getSize() < 1) )
			return;   
		 
		// Several players may be selected, and all of them go into the filter.
		Object[] selectedPlayers = playersTable.getSelectedValues(); 
 
    	String playerRecord, nickname;
	    int index; 
	    // Reset here so that ids from an earlier refresh do not carry over.
	    this.playerIdFilter = "";
		for(int i = 0; i < selectedPlayers.length; i++)
	    {
		    // each entry starts with the player id, followed by the nickname
		    playerRecord = (selectedPlayers[i]).toString();
		    // Each record must contain a space. Without one, indexOf returns -1 and substring(0,
		    // -1) throws StringIndexOutOfBoundsException. This loop is outside the try, so that
		    // exception leaves refreshStats.
		    index = playerRecord.indexOf(" ");
		    
		    // Each id is prefixed with " OR ". Records "12 alpha" and "7 beta" build " OR
		    // ACTION.playerId =12  OR ACTION.playerId =7 ".
		    this.playerIdFilter = playerIdFilter + " OR " + "ACTION.playerId =" + playerRecord.substring(0, index) + " ";
		    
			// Everything after the first space, trimmed, becomes the nickname. The controller's
			// selected player and the player view are updated once per entry, so the last selected
			// entry is the one left set.
			nickname = playerRecord.substring(playerRecord.indexOf(" ")).trim();
			controller.setSelectedPlayer(nickname.substring(0));
			controller.getMainWindow().refreshPlayerView();
	    } 
		// substring(4) drops the leading " OR ", so the example becomes (ACTION.playerId =12  OR
		// ACTION.playerId =7 ). The selection is non-empty at this point, so the loop has run and
		// there is always a prefix to drop.
		this.playerIdFilter = "(" + playerIdFilter.substring(4) + ")";
		
		// Must follow the filter building above, because the query text is assembled from
		// combinedFilter and playerIdFilter.
		prepareStatements(); 
		
		// Restores the widths lost when resetModel set a new model.
		setColumnWidths(); 
		
		try
		{
			// The action query has no placeholders, since every filter value is already in its
			// text.
			actionQuery.clearParameters();
			
			// The result is kept in the shared resultSet field for the loop below.
			resultSet = actionQuery.executeQuery(); 
			
			// Both evaluators are created by class name through the plugin manager's class loader.
			// If loading fails, the exception is printed and the variable stays null. The init
			// call below then throws, and the outer catch ends the refresh with an empty table.
			Evaluator oEvaluator = null;
			Evaluator oPerfectEvaluator = null;
			try
			{
				oEvaluator = (Evaluator)controller.getMainWindow().getPluginManager().getClassLoader().loadClass("poker.analysis.HandEvaluator", true).newInstance();
				// A second, separate instance of the same evaluator class.
				oPerfectEvaluator = (Evaluator)controller.getMainWindow().getPluginManager().getClassLoader().loadClass("poker.analysis.HandEvaluator", true).newInstance();
			}
			catch (InstantiationException e2)
			{
				e2.printStackTrace();
			}
			catch (IllegalAccessException e2)
			{
				e2.printStackTrace();
			}
			catch (ClassNotFoundException e2)
			{
				e2.printStackTrace();
			} 
			
			// init runs once per refresh, before any evaluate call.
			oEvaluator.init();
			oPerfectEvaluator.init();
			
			// Declared outside the loop, so they keep the previous row's values until the next row
			// overwrites them.
			String holeCards = "", flopCards = "";
			String flop1 = "", flop2 = "", flop3 = "";
			String action = "";
			float amountWon = 0F;
			
			// Each row is handled in its own try, so a bad row is printed and skipped while the
			// remaining rows are still counted.
			while (resultSet.next())
			{
				try
				{
					// A null flop makes trim throw, and the inner catch then skips the row.
					flopCards = resultSet.getString(1).trim();
					holeCards = resultSet.getString(2);
					action = resultSet.getString(3);
					action = resultSet.getString(4);
					// totalmoneywon is read as a float; JDBC getFloat returns 0 for a SQL NULL.
					amountWon = resultSet.getFloat(5);
					
					// A non-empty flop is cut into three two-character cards at offsets 0, 2 and
					// 4, so a flop "aabbcc" gives aa, bb and cc. A flop shorter than six
					// characters throws, and the row is skipped.
					if(flopCards.length() > 0)
					{
						flop1 = flopCards.substring(0,2);
						flop2 = flopCards.substring(2,4);
						flop3 = flopCards.substring(4,6);
					}
					
					// Rows missing hole cards, a flop or an action are skipped before evaluation.
					// The flop split above has already run, but its results are not used on this
					// path.
					if( (holeCards.length() == 0) || (flopCards.length() == 0) || (action.length() <= 0))
					{
						continue;
					}
					
					// The hole cards are trimmed before parsing, and cards 1 and 2 of this Hand go
					// to evaluate.
					Hand playerHoleCards = new Hand(holeCards.trim(), true); 
					
					// The flop is rebuilt with dashes, as aa-bb-cc in the example, and evaluated
					// with the two hole cards. recordAction then credits the resulting HandRank
					// and the money won to categories.
					recordAction(oEvaluator.evaluate(playerHoleCards.getCard(1), playerHoleCards.getCard(2), 
											  new Hand(flop1 + "-" + flop2 + "-" + flop3)), 
								              action, amountWon); 	 
				}
				catch(Exception ex)
				{
					ex.printStackTrace(); 
				}
			} 

			// Values for the current row only. They are recomputed or zeroed for each category, so
			// nothing leaks from one row into the next.
			float CFPct = 0F;
			float CCPct = 0F;
			float CRPct = 0F;
			float BPct = 0F;
			
			float FPct = 0F;
			float CPct = 0F;
			float RPct = 0F;

			float CFWon = 0F;
			float CCWon = 0F;
			float CRWon = 0F;
			float BWon = 0F;
			
			float FWon = 0F;
			float CWon = 0F;
			float RWon = 0F;
		
		// A single pass over handTypeNames, in its order. The index variable is reused from the
		// player loop above.
		for (index = 0; index < this.handTypeNames.length; index++)
		{
		   	// A new vector per category, so each row added to the model is a separate object.
		   	currentRow = new Vector();
		   	currentRow.addElement(handTypeNames[index]); 

		   	// Acted-first percentages are computed only when there is at least one acted-first
		   	// play, so the division is never by zero. Otherwise all eight acted-first values are
		   	// 0.
		   	if(((HandStats)handStats.get(this.handTypeNames[index])).getActedFirstCount() > 0)
		   	{
		   		// Multiplying by 100F first makes the division floating point. For example, 2
		   		// check-folds out of 8 acted-first plays give 200/8 = 25.0.
		   		CFPct = (100F * ((HandStats)handStats.get(this.handTypeNames[index])).getCheckFoldCount())/((HandStats)handStats.get(this.handTypeNames[index])).getActedFirstCount();
		   		CCPct = (100F * ((HandStats)handStats.get(this.handTypeNames[index])).getCheckCallCount())/((HandStats)handStats.get(this.handTypeNames[index])).getActedFirstCount();
		   		CRPct = (100F * ((HandStats)handStats.get(this.handTypeNames[index])).getCheckRaiseCount())/((HandStats)handStats.get(this.handTypeNames[index])).getActedFirstCount();
		   		// The integer product is cast to float before dividing, so this is floating
		   		// division as well: 3 bets out of 8 give 37.5.
		   		BPct = (float)(100 * ((HandStats)handStats.get(this.handTypeNames[index])).getBetCount())/((HandStats)handStats.get(this.handTypeNames[index])).getActedFirstCount();

		   		// The won columns are plain sums of money from recordAction, not averages per
		   		// play.
		   		CFWon = ((HandStats)handStats.get(this.handTypeNames[index])).getCheckFoldWon();
		   		CCWon = ((HandStats)handStats.get(this.handTypeNames[index])).getCheckCallWon();
		   		CRWon = ((HandStats)handStats.get(this.handTypeNames[index])).getCheckRaiseWon();
		   		BWon = ((HandStats)handStats.get(this.handTypeNames[index])).getBetWon();
		   	}
		   	else
		   	{
		   		CFPct = 0F;
		   		CCPct = 0F;
		   		CRPct = 0F;
		   		BPct = 0F;

		   		CFWon = 0F;
		   		CCWon = 0F;
		   		CRWon = 0F;
		   		BWon = 0F;
		   	}    	
		   	
		   	// Same zero guard for plays after a bet: the fold, call and raise percentages use
		   	// respondedCount as their base, so 1 fold out of 4 gives 25.0.
		   	if(((HandStats)handStats.get(this.handTypeNames[index])).getRespondedCount() > 0)
		   	{		   		 
		   		FPct = (100F * ((HandStats)handStats.get(this.handTypeNames[index])).getFoldCount())/((HandStats)handStats.get(this.handTypeNames[index])).getRespondedCount();
		   		CPct = (100F * ((HandStats)handStats.get(this.handTypeNames[index])).getCallCount())/((HandStats)handStats.get(this.handTypeNames[index])).getRespondedCount();			   		
		   		RPct = (100F * ((HandStats)handStats.get(this.handTypeNames[index])).getRaiseCount())/((HandStats)handStats.get(this.handTypeNames[index])).getRespondedCount();
		 
		   		// As with the acted-first group, these are total amounts rather than per-play
		   		// figures.
		   		FWon = ((HandStats)handStats.get(this.handTypeNames[index])).getFoldWon();
		   		CWon = ((HandStats)handStats.get(this.handTypeNames[index])).getCallWon();
		   		RWon = ((HandStats)handStats.get(this.handTypeNames[index])).getRaiseWon();
		   	}
		   	else
		   	{
		   		FPct = 0F;
		   		CPct = 0F;
		   		RPct = 0F;
		   		 
		   		FWon = 0F;
		   		CWon = 0F;
		   		RWon = 0F;
		   	}

		   	// A category with no plays in either group gets no row at all, so the table can show
		   	// fewer than 20 rows.
		   	if( (((HandStats)handStats.get(this.handTypeNames[index])).getActedFirstCount() > 0) 
		   			|| (((HandStats)handStats.get(this.handTypeNames[index])).getRespondedCount() > 0))
		   	{	
		   		// Values are appended in column order 1 to 16. They must stay in step with
		   		// columnTooltips, getCellRenderer and setColumnWidths.
		   		currentRow.addElement(new Integer(((HandStats)handStats.get(this.handTypeNames[index])).getActedFirstCount()));
		   	
		   		// Each float passes through roundValue to two decimals, so 66.666664 becomes
		   		// 66.67.
		   		currentRow.addElement(new Float(roundValue(2, CFPct)));
		   		currentRow.addElement(new Float(roundValue(2, CFWon)));
		   		currentRow.addElement(new Float(roundValue(2, CCPct)));
		   		currentRow.addElement(new Float(roundValue(2, CCWon)));
		   		currentRow.addElement(new Float(roundValue(2, CRPct))); 
		   		currentRow.addElement(new Float(roundValue(2, CRWon))); 

		   		currentRow.addElement(new Float(roundValue(2, BPct)));
		   		currentRow.addElement(new Float(roundValue(2, BWon)));

	   			// Column 10 starts the after-a-bet group with the raw respondedCount.
	   			currentRow.addElement(new Integer(((HandStats)handStats.get(this.handTypeNames[index])).getRespondedCount()));
		   		currentRow.addElement(new Float(roundValue(2, FPct)));
		   		currentRow.addElement(new Float(roundValue(2, FWon)));
		   		currentRow.addElement(new Float(roundValue(2, CPct)));
		   		currentRow.addElement(new Float(roundValue(2, CWon)));
		   		currentRow.addElement(new Float(roundValue(2, RPct)));
		   		currentRow.addElement(new Float(roundValue(2, RWon)));
		   	
		   		((HandTypeStatsTableModel)this.getModel()).addRow(currentRow);
		   	}  
		}
		
		return;
		}
		catch(Exception ex)
		{
			// Any failure in the query or row phase ends the refresh here with the trace printed.
			// Rows already added to the model stay.
			ex.printStackTrace();
		}
	}
	
   	/**
   	 * Creates new maps rather than clearing the old ones. It then puts a zeroed HandStats, given
   	 * its own category name, under each of the 20 names that handTypeNames also lists.
   	 */
   	private void initHandStats()
   	{
		handStats = new HashMap();
		rawHandStats = new HashMap(); 
		
		handStats.put("Nothing", new HandStats("Nothing")); 
		handStats.put("OneOvercard", new HandStats("OneOvercard")); 
		handStats.put("TwoOvercards", new HandStats("TwoOvercards"));
		
		handStats.put("GutShotStrDraw", new HandStats("GutShotStrDraw")); 
		handStats.put("OpenEndStrDraw", new HandStats("OpenEndStrDraw")); 
		handStats.put("FlushDraw", new HandStats("FlushDraw")); 
		handStats.put("BottomPair", new HandStats("BottomPair")); 
		handStats.put("Low/MedPocketPair", new HandStats("Low/MedPocketPair")); 
		handStats.put("MediumPair/LowKicker", new HandStats("MediumPair/LowKicker")); 
		handStats.put("MediumPair/HighKicker", new HandStats("MediumPair/HighKicker")); 
		handStats.put("TopPair/LowKicker", new HandStats("TopPair/LowKicker")); 
		handStats.put("TopPair/HighKicker", new HandStats("TopPair/HighKicker")); 
		handStats.put("OverPair", new HandStats("OverPair")); 
		handStats.put("TwoPair", new HandStats("TwoPair")); 
		handStats.put("Trips", new HandStats("Trips")); 
		handStats.put("Straight", new HandStats("Straight")); 
		handStats.put("Flush", new HandStats("Flush")); 
		handStats.put("FullHouse", new HandStats("FullHouse")); 
		handStats.put("Quads", new HandStats("Quads")); 
		handStats.put("StraightFlush", new HandStats("StraightFlush")); 
   	}

	/**
	 * Credits one hand to categories. The action string is reduced to at most one of seven flags,
	 * and the HandRank is then tested category by category. The three draw tests come first and
	 * return once matched. The later tests have no return, so a hand that passes several of them,
	 * such as isNothing and overcard rank 59, is counted in each.
	 */
	private void recordAction(HandRank oPlayerHandRank, String action, float moneyWon)
	{
		Vector actionColumns  = new Vector();
		// At most one of these seven flags becomes 1. If none does, no counter changes for this
		// hand, even when a category test matches.
		int checkFoldPlays = 0;
		int checkCallPlays = 0;
		int checkRaisePlays = 0;
		int betPlays = 0;
		int foldPlays = 0;
		int callPlays = 0;
		int raisePlays = 0;
		
		String firstAction = "", secondAction = "";
		
		// the action string is comma separated; only the first action and, after a check, the second one count
		if(action.indexOf(",") != -1)
		{
			// The first action is the text before the first comma, so for "x,c,f" it is x.
			firstAction = action.substring(0,action.indexOf(","));
			// If there is a second comma, the second action stops there, so "x,c,f" gives c. With
			// a single comma it runs to the end, so "x,r" gives r.
			if(action.indexOf(",", action.indexOf(",") + 1) != -1)
			{	
				secondAction = action.substring(action.indexOf(",") + 1,action.indexOf(",", action.indexOf(",") + 1)); 
			}
			else
			{
				secondAction = action.substring(action.indexOf(",") + 1);
			}
		}
		else
		{
			// With no comma, the whole string is the first action and the second action stays
			// empty.
			firstAction = action;
		}

    	// Letters are tested case-insensitively in the order f, c, r, b, x, and the first match
    	// wins, so "CR" counts as a call. f, c and r mark a reply to a bet, and b marks a bet.
    	if(firstAction.toLowerCase().indexOf("f") != -1)
    		foldPlays = 1;
    	else if(firstAction.toLowerCase().indexOf("c") != -1)
    		callPlays = 1;
    	else if(firstAction.toLowerCase().indexOf("r") != -1)
    		raisePlays = 1;
    	else if(firstAction.toLowerCase().indexOf("b") != -1)
    		betPlays = 1;
    	else if(firstAction.toLowerCase().indexOf("x") != -1)
    	{
    		// Only a first action of x looks at the second action, which decides between
    		// check-fold, check-call and check-raise. An x with no recognised second action, such
    		// as "x" alone, sets no flag.
    		if(secondAction.toLowerCase().indexOf("f") != -1)
    			checkFoldPlays = 1;
    		else if(secondAction.toLowerCase().indexOf("c") != -1)
    			checkCallPlays = 1;
    		else if(secondAction.toLowerCase().indexOf("r") != -1)
    			checkRaisePlays = 1;
    	}
    	
		// A straight rank of 45 is filed under GutShotStrDraw.
		int oesDraw = oPlayerHandRank.getStraightRank(); 		
		if(oesDraw == 45)
		{
			// Replies feed the responded group. The matching count, its winnings and
			// respondedCount rise together in each reply block, so respondedCount tracks folds +
			// calls + raises for the category.
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("GutShotStrDraw"))).incrementFolds(); 
				(((HandStats)handStats.get("GutShotStrDraw"))).addFoldWon(moneyWon); 
				(((HandStats)handStats.get("GutShotStrDraw"))).incrementResponded(); 
			}
			// A call is also a reply. Its amount goes to callWon, which becomes column 14, next to
			// C%.
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("GutShotStrDraw"))).incrementCalls(); 
				(((HandStats)handStats.get("GutShotStrDraw"))).addCallWon(moneyWon);
				(((HandStats)handStats.get("GutShotStrDraw"))).incrementResponded();
			}
			// Raises follow the same pattern and feed raiseWon, which appears in column 16.
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("GutShotStrDraw"))).incrementRaises(); 
				(((HandStats)handStats.get("GutShotStrDraw"))).addRaiseWon(moneyWon);
				(((HandStats)handStats.get("GutShotStrDraw"))).incrementResponded();
			}
			// Opening actions feed the acted-first group instead. Across the bet block and the
			// three check blocks, actedFirstCount tracks bets + check-folds + check-calls +
			// check-raises, so the four percentages in a row add up to 100 before rounding.
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("GutShotStrDraw"))).incrementBets();
				(((HandStats)handStats.get("GutShotStrDraw"))).addBetWon(moneyWon);
				(((HandStats)handStats.get("GutShotStrDraw"))).incrementActedFirst();
			}
			// A check followed by a fold counts as acting first, and its money goes to
			// checkFoldWon, shown in column 3.
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("GutShotStrDraw"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("GutShotStrDraw"))).addCheckFoldWon(moneyWon);
				(((HandStats)handStats.get("GutShotStrDraw"))).incrementActedFirst();
			}
			// A check followed by a call counts as acting first; its money goes to checkCallWon
			// for column 5.
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("GutShotStrDraw"))).incrementCheckCalls();
				(((HandStats)handStats.get("GutShotStrDraw"))).addCheckCallWon(moneyWon);
				(((HandStats)handStats.get("GutShotStrDraw"))).incrementActedFirst();
			} 
			// A check followed by a raise counts as acting first; its money goes to checkRaiseWon
			// for column 7.
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("GutShotStrDraw"))).incrementCheckRaises();
				(((HandStats)handStats.get("GutShotStrDraw"))).addCheckRaiseWon(moneyWon);
				(((HandStats)handStats.get("GutShotStrDraw"))).incrementActedFirst();
			}		    
			// Returning here keeps a gutshot hand out of every later category, including the
			// made-hand ones.
			return;
		}
	
		// Straight ranks 46 and 47 both count as OpenEndStrDraw. They are tested after 45, which
		// has already returned.
		if( (oesDraw == 47) || (oesDraw == 46))
		{
			// Same seven-way bookkeeping as the gutshot block, applied to the OpenEndStrDraw
			// entry.
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("OpenEndStrDraw"))).incrementFolds(); 
				(((HandStats)handStats.get("OpenEndStrDraw"))).addFoldWon(moneyWon); 
				(((HandStats)handStats.get("OpenEndStrDraw"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("OpenEndStrDraw"))).incrementCalls(); 
				(((HandStats)handStats.get("OpenEndStrDraw"))).addCallWon(moneyWon);
				(((HandStats)handStats.get("OpenEndStrDraw"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("OpenEndStrDraw"))).incrementRaises(); 
				(((HandStats)handStats.get("OpenEndStrDraw"))).addRaiseWon(moneyWon);
				(((HandStats)handStats.get("OpenEndStrDraw"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("OpenEndStrDraw"))).incrementBets();
				(((HandStats)handStats.get("OpenEndStrDraw"))).addBetWon(moneyWon);
				(((HandStats)handStats.get("OpenEndStrDraw"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("OpenEndStrDraw"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("OpenEndStrDraw"))).addCheckFoldWon(moneyWon);
				(((HandStats)handStats.get("OpenEndStrDraw"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("OpenEndStrDraw"))).incrementCheckCalls();
				(((HandStats)handStats.get("OpenEndStrDraw"))).addCheckCallWon(moneyWon);
				(((HandStats)handStats.get("OpenEndStrDraw"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("OpenEndStrDraw"))).incrementCheckRaises();
				(((HandStats)handStats.get("OpenEndStrDraw"))).addCheckRaiseWon(moneyWon);
				(((HandStats)handStats.get("OpenEndStrDraw"))).incrementActedFirst();
			}		    
			// This early return also skips the flush draw test below for these hands.
			return;
		}
		
		// A flush rank of 49 goes to FlushDraw. It is reached only when both straight draw tests
		// missed.
		if(oPlayerHandRank.getFlushRank() == 49)
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("FlushDraw"))).incrementFolds(); 
				(((HandStats)handStats.get("FlushDraw"))).addFoldWon(moneyWon); 
				(((HandStats)handStats.get("FlushDraw"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("FlushDraw"))).incrementCalls(); 
				(((HandStats)handStats.get("FlushDraw"))).addCallWon(moneyWon);
				(((HandStats)handStats.get("FlushDraw"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("FlushDraw"))).incrementRaises(); 
				(((HandStats)handStats.get("FlushDraw"))).addRaiseWon(moneyWon);
				(((HandStats)handStats.get("FlushDraw"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("FlushDraw"))).incrementBets();
				(((HandStats)handStats.get("FlushDraw"))).addBetWon(moneyWon);
				(((HandStats)handStats.get("FlushDraw"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("FlushDraw"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("FlushDraw"))).addCheckFoldWon(moneyWon);
				(((HandStats)handStats.get("FlushDraw"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("FlushDraw"))).incrementCheckCalls();
				(((HandStats)handStats.get("FlushDraw"))).addCheckCallWon(moneyWon);
				(((HandStats)handStats.get("FlushDraw"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("FlushDraw"))).incrementCheckRaises();
				(((HandStats)handStats.get("FlushDraw"))).addCheckRaiseWon(moneyWon);
				(((HandStats)handStats.get("FlushDraw"))).incrementActedFirst();
			}		    
			// This is the last early return; from here on a hand may land in several categories.
			return;			
		}
		
		// No return follows this block, so a Nothing hand is still tested against the overcard
		// tests and every later category.
		if(oPlayerHandRank.isNothing())
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("Nothing"))).incrementFolds(); 
				(((HandStats)handStats.get("Nothing"))).addFoldWon(moneyWon); 
				(((HandStats)handStats.get("Nothing"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("Nothing"))).incrementCalls(); 
				(((HandStats)handStats.get("Nothing"))).addCallWon(moneyWon);
				(((HandStats)handStats.get("Nothing"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("Nothing"))).incrementRaises(); 
				(((HandStats)handStats.get("Nothing"))).addRaiseWon(moneyWon);
				(((HandStats)handStats.get("Nothing"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("Nothing"))).incrementBets();
				(((HandStats)handStats.get("Nothing"))).addBetWon(moneyWon);
				(((HandStats)handStats.get("Nothing"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("Nothing"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("Nothing"))).addCheckFoldWon(moneyWon);
				(((HandStats)handStats.get("Nothing"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("Nothing"))).incrementCheckCalls();
				(((HandStats)handStats.get("Nothing"))).addCheckCallWon(moneyWon);
				(((HandStats)handStats.get("Nothing"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("Nothing"))).incrementCheckRaises();
				(((HandStats)handStats.get("Nothing"))).addCheckRaiseWon(moneyWon);
				(((HandStats)handStats.get("Nothing"))).incrementActedFirst();
			}		            
		} 
		
		// The overcard rank decides between OneOvercard and TwoOvercards. The four tests below are
		// separate ifs on distinct values, so at most one of them matches.
		int overcardRank = oPlayerHandRank.getOvercardRank();
		// An overcard rank of 59 is credited to OneOvercard.
		if(overcardRank == 59) 
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("OneOvercard"))).incrementFolds(); 
				(((HandStats)handStats.get("OneOvercard"))).addFoldWon(moneyWon); 
				(((HandStats)handStats.get("OneOvercard"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("OneOvercard"))).incrementCalls(); 
				(((HandStats)handStats.get("OneOvercard"))).addCallWon(moneyWon);
				(((HandStats)handStats.get("OneOvercard"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("OneOvercard"))).incrementRaises(); 
				(((HandStats)handStats.get("OneOvercard"))).addRaiseWon(moneyWon);
				(((HandStats)handStats.get("OneOvercard"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("OneOvercard"))).incrementBets();
				(((HandStats)handStats.get("OneOvercard"))).addBetWon(moneyWon);
				(((HandStats)handStats.get("OneOvercard"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("OneOvercard"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("OneOvercard"))).addCheckFoldWon(moneyWon);
				(((HandStats)handStats.get("OneOvercard"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("OneOvercard"))).incrementCheckCalls();
				(((HandStats)handStats.get("OneOvercard"))).addCheckCallWon(moneyWon);
				(((HandStats)handStats.get("OneOvercard"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("OneOvercard"))).incrementCheckRaises();
				(((HandStats)handStats.get("OneOvercard"))).addCheckRaiseWon(moneyWon);
				(((HandStats)handStats.get("OneOvercard"))).incrementActedFirst();
			}		              
		}
		
		// Overcard ranks 1 to 4 inclusive are credited to TwoOvercards.
		if( (overcardRank >= 1) && (overcardRank <= 4) )
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("TwoOvercards"))).incrementFolds(); 
				(((HandStats)handStats.get("TwoOvercards"))).addFoldWon(moneyWon); 
				(((HandStats)handStats.get("TwoOvercards"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("TwoOvercards"))).incrementCalls(); 
				(((HandStats)handStats.get("TwoOvercards"))).addCallWon(moneyWon);
				(((HandStats)handStats.get("TwoOvercards"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("TwoOvercards"))).incrementRaises(); 
				(((HandStats)handStats.get("TwoOvercards"))).addRaiseWon(moneyWon);
				(((HandStats)handStats.get("TwoOvercards"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("TwoOvercards"))).incrementBets();
				(((HandStats)handStats.get("TwoOvercards"))).addBetWon(moneyWon);
				(((HandStats)handStats.get("TwoOvercards"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("TwoOvercards"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("TwoOvercards"))).addCheckFoldWon(moneyWon);
				(((HandStats)handStats.get("TwoOvercards"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("TwoOvercards"))).incrementCheckCalls();
				(((HandStats)handStats.get("TwoOvercards"))).addCheckCallWon(moneyWon);
				(((HandStats)handStats.get("TwoOvercards"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("TwoOvercards"))).incrementCheckRaises();
				(((HandStats)handStats.get("TwoOvercards"))).addCheckRaiseWon(moneyWon);
				(((HandStats)handStats.get("TwoOvercards"))).incrementActedFirst();
			}		            
		}
		
		// Rank 61 also goes to TwoOvercards, with the same bookkeeping as the 1 to 4 block.
		if(overcardRank == 61)
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("TwoOvercards"))).incrementFolds(); 
				(((HandStats)handStats.get("TwoOvercards"))).addFoldWon(moneyWon); 
				(((HandStats)handStats.get("TwoOvercards"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("TwoOvercards"))).incrementCalls(); 
				(((HandStats)handStats.get("TwoOvercards"))).addCallWon(moneyWon);
				(((HandStats)handStats.get("TwoOvercards"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("TwoOvercards"))).incrementRaises(); 
				(((HandStats)handStats.get("TwoOvercards"))).addRaiseWon(moneyWon);
				(((HandStats)handStats.get("TwoOvercards"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("TwoOvercards"))).incrementBets();
				(((HandStats)handStats.get("TwoOvercards"))).addBetWon(moneyWon);
				(((HandStats)handStats.get("TwoOvercards"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("TwoOvercards"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("TwoOvercards"))).addCheckFoldWon(moneyWon);
				(((HandStats)handStats.get("TwoOvercards"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("TwoOvercards"))).incrementCheckCalls();
				(((HandStats)handStats.get("TwoOvercards"))).addCheckCallWon(moneyWon);
				(((HandStats)handStats.get("TwoOvercards"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("TwoOvercards"))).incrementCheckRaises();
				(((HandStats)handStats.get("TwoOvercards"))).addCheckRaiseWon(moneyWon);
				(((HandStats)handStats.get("TwoOvercards"))).incrementActedFirst();
			}		            
		}	
		
		// Rank 60 joins 59 under OneOvercard.
		if(overcardRank == 60)
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("OneOvercard"))).incrementFolds(); 
				(((HandStats)handStats.get("OneOvercard"))).addFoldWon(moneyWon); 
				(((HandStats)handStats.get("OneOvercard"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("OneOvercard"))).incrementCalls(); 
				(((HandStats)handStats.get("OneOvercard"))).addCallWon(moneyWon);
				(((HandStats)handStats.get("OneOvercard"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("OneOvercard"))).incrementRaises(); 
				(((HandStats)handStats.get("OneOvercard"))).addRaiseWon(moneyWon);
				(((HandStats)handStats.get("OneOvercard"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("OneOvercard"))).incrementBets();
				(((HandStats)handStats.get("OneOvercard"))).addBetWon(moneyWon);
				(((HandStats)handStats.get("OneOvercard"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("OneOvercard"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("OneOvercard"))).addCheckFoldWon(moneyWon);
				(((HandStats)handStats.get("OneOvercard"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("OneOvercard"))).incrementCheckCalls();
				(((HandStats)handStats.get("OneOvercard"))).addCheckCallWon(moneyWon);
				(((HandStats)handStats.get("OneOvercard"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("OneOvercard"))).incrementCheckRaises();
				(((HandStats)handStats.get("OneOvercard"))).addCheckRaiseWon(moneyWon);
				(((HandStats)handStats.get("OneOvercard"))).incrementActedFirst();
			}		            
		}
		
		// The pair rank picks one pair category. The tests use distinct values, so a hand matches
		// at most one of them, but it can still also match the two pair or later tests.
		int pairRank = oPlayerHandRank.getPairRank();
		// A pair rank of 6 is credited to OverPair.
		if(pairRank == 6)
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("OverPair"))).incrementFolds(); 
				(((HandStats)handStats.get("OverPair"))).addFoldWon(moneyWon); 
				(((HandStats)handStats.get("OverPair"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("OverPair"))).incrementCalls(); 
				(((HandStats)handStats.get("OverPair"))).addCallWon(moneyWon);
				(((HandStats)handStats.get("OverPair"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("OverPair"))).incrementRaises(); 
				(((HandStats)handStats.get("OverPair"))).addRaiseWon(moneyWon);
				(((HandStats)handStats.get("OverPair"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("OverPair"))).incrementBets();
				(((HandStats)handStats.get("OverPair"))).addBetWon(moneyWon);
				(((HandStats)handStats.get("OverPair"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("OverPair"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("OverPair"))).addCheckFoldWon(moneyWon);
				(((HandStats)handStats.get("OverPair"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("OverPair"))).incrementCheckCalls();
				(((HandStats)handStats.get("OverPair"))).addCheckCallWon(moneyWon);
				(((HandStats)handStats.get("OverPair"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("OverPair"))).incrementCheckRaises();
				(((HandStats)handStats.get("OverPair"))).addCheckRaiseWon(moneyWon);
				(((HandStats)handStats.get("OverPair"))).incrementActedFirst();
			}		     
		}

		// Pair ranks 7 to 10 inclusive all go to Low/MedPocketPair.
		if( (pairRank >= 7) &&
			(pairRank <= 10) )
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("Low/MedPocketPair"))).incrementFolds(); 
				(((HandStats)handStats.get("Low/MedPocketPair"))).addFoldWon(moneyWon); 
				(((HandStats)handStats.get("Low/MedPocketPair"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("Low/MedPocketPair"))).incrementCalls(); 
				(((HandStats)handStats.get("Low/MedPocketPair"))).addCallWon(moneyWon);
				(((HandStats)handStats.get("Low/MedPocketPair"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("Low/MedPocketPair"))).incrementRaises(); 
				(((HandStats)handStats.get("Low/MedPocketPair"))).addRaiseWon(moneyWon);
				(((HandStats)handStats.get("Low/MedPocketPair"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("Low/MedPocketPair"))).incrementBets();
				(((HandStats)handStats.get("Low/MedPocketPair"))).addBetWon(moneyWon);
				(((HandStats)handStats.get("Low/MedPocketPair"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("Low/MedPocketPair"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("Low/MedPocketPair"))).addCheckFoldWon(moneyWon);
				(((HandStats)handStats.get("Low/MedPocketPair"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("Low/MedPocketPair"))).incrementCheckCalls();
				(((HandStats)handStats.get("Low/MedPocketPair"))).addCheckCallWon(moneyWon);
				(((HandStats)handStats.get("Low/MedPocketPair"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("Low/MedPocketPair"))).incrementCheckRaises();
				(((HandStats)handStats.get("Low/MedPocketPair"))).addCheckRaiseWon(moneyWon);
				(((HandStats)handStats.get("Low/MedPocketPair"))).incrementActedFirst();
			}	
		}

		// A pair rank of 11 is split by kicker into the two TopPair categories.
		if(pairRank == 11)
		{
			// Kicker values 9, 10, 11 and 12 count as HighKicker. getKicker is called again for
			// each comparison.
			if( (oPlayerHandRank.getKicker() == 12) || (oPlayerHandRank.getKicker() == 11) || 
					(oPlayerHandRank.getKicker() == 10) || (oPlayerHandRank.getKicker() == 9) )
			{
				if(foldPlays == 1)
				{
					(((HandStats)handStats.get("TopPair/HighKicker"))).incrementFolds(); 
					(((HandStats)handStats.get("TopPair/HighKicker"))).addFoldWon(moneyWon); 
					(((HandStats)handStats.get("TopPair/HighKicker"))).incrementResponded(); 
				}
				if(callPlays == 1)
				{
					(((HandStats)handStats.get("TopPair/HighKicker"))).incrementCalls(); 
					(((HandStats)handStats.get("TopPair/HighKicker"))).addCallWon(moneyWon);
					(((HandStats)handStats.get("TopPair/HighKicker"))).incrementResponded();
				}
				if(raisePlays == 1)
				{
					(((HandStats)handStats.get("TopPair/HighKicker"))).incrementRaises(); 
					(((HandStats)handStats.get("TopPair/HighKicker"))).addRaiseWon(moneyWon);
					(((HandStats)handStats.get("TopPair/HighKicker"))).incrementResponded();
				}
				if(betPlays == 1)
				{ 
					(((HandStats)handStats.get("TopPair/HighKicker"))).incrementBets();
					(((HandStats)handStats.get("TopPair/HighKicker"))).addBetWon(moneyWon);
					(((HandStats)handStats.get("TopPair/HighKicker"))).incrementActedFirst();
				}
				if(checkFoldPlays == 1)
				{
					(((HandStats)handStats.get("TopPair/HighKicker"))).incrementCheckFolds(); 
					(((HandStats)handStats.get("TopPair/HighKicker"))).addCheckFoldWon(moneyWon);
					(((HandStats)handStats.get("TopPair/HighKicker"))).incrementActedFirst();
				}
				if(checkCallPlays == 1)
				{
					(((HandStats)handStats.get("TopPair/HighKicker"))).incrementCheckCalls();
					(((HandStats)handStats.get("TopPair/HighKicker"))).addCheckCallWon(moneyWon);
					(((HandStats)handStats.get("TopPair/HighKicker"))).incrementActedFirst();
				} 
				if(checkRaisePlays == 1)
				{
					(((HandStats)handStats.get("TopPair/HighKicker"))).incrementCheckRaises();
					(((HandStats)handStats.get("TopPair/HighKicker"))).addCheckRaiseWon(moneyWon);
					(((HandStats)handStats.get("TopPair/HighKicker"))).incrementActedFirst();
				}
			}	
			else
			{
				// Any other kicker, such as 8 or 13, lands in TopPair/LowKicker.
				if(foldPlays == 1)
				{
					(((HandStats)handStats.get("TopPair/LowKicker"))).incrementFolds(); 
					(((HandStats)handStats.get("TopPair/LowKicker"))).addFoldWon(moneyWon); 
					(((HandStats)handStats.get("TopPair/LowKicker"))).incrementResponded(); 
				}
				if(callPlays == 1)
				{
					(((HandStats)handStats.get("TopPair/LowKicker"))).incrementCalls(); 
					(((HandStats)handStats.get("TopPair/LowKicker"))).addCallWon(moneyWon);
					(((HandStats)handStats.get("TopPair/LowKicker"))).incrementResponded();
				}
				if(raisePlays == 1)
				{
					(((HandStats)handStats.get("TopPair/LowKicker"))).incrementRaises(); 
					(((HandStats)handStats.get("TopPair/LowKicker"))).addRaiseWon(moneyWon);
					(((HandStats)handStats.get("TopPair/LowKicker"))).incrementResponded();
				}
				if(betPlays == 1)
				{ 
					(((HandStats)handStats.get("TopPair/LowKicker"))).incrementBets();
					(((HandStats)handStats.get("TopPair/LowKicker"))).addBetWon(moneyWon);
					(((HandStats)handStats.get("TopPair/LowKicker"))).incrementActedFirst();
				}
				if(checkFoldPlays == 1)
				{
					(((HandStats)handStats.get("TopPair/LowKicker"))).incrementCheckFolds(); 
					(((HandStats)handStats.get("TopPair/LowKicker"))).addCheckFoldWon(moneyWon);
					(((HandStats)handStats.get("TopPair/LowKicker"))).incrementActedFirst();
				}
				if(checkCallPlays == 1)
				{
					(((HandStats)handStats.get("TopPair/LowKicker"))).incrementCheckCalls();
					(((HandStats)handStats.get("TopPair/LowKicker"))).addCheckCallWon(moneyWon);
					(((HandStats)handStats.get("TopPair/LowKicker"))).incrementActedFirst();
				} 
				if(checkRaisePlays == 1)
				{
					(((HandStats)handStats.get("TopPair/LowKicker"))).incrementCheckRaises();
					(((HandStats)handStats.get("TopPair/LowKicker"))).addCheckRaiseWon(moneyWon);
					(((HandStats)handStats.get("TopPair/LowKicker"))).incrementActedFirst();
				}
			}
		}
			
		// A pair rank of 12 uses the same kicker rule to choose between the two MediumPair
		// categories.
		if(pairRank == 12)
		{
			// These are the same four kicker values as in the TopPair test.
			if( (oPlayerHandRank.getKicker() == 12) || (oPlayerHandRank.getKicker() == 11) || 
					(oPlayerHandRank.getKicker() == 10) || (oPlayerHandRank.getKicker() == 9) )
			{
				if(foldPlays == 1)
				{
					(((HandStats)handStats.get("MediumPair/HighKicker"))).incrementFolds(); 
					(((HandStats)handStats.get("MediumPair/HighKicker"))).addFoldWon(moneyWon); 
					(((HandStats)handStats.get("MediumPair/HighKicker"))).incrementResponded(); 
				}
				if(callPlays == 1)
				{
					(((HandStats)handStats.get("MediumPair/HighKicker"))).incrementCalls(); 
					(((HandStats)handStats.get("MediumPair/HighKicker"))).addCallWon(moneyWon);
					(((HandStats)handStats.get("MediumPair/HighKicker"))).incrementResponded();
				}
				if(raisePlays == 1)
				{
					(((HandStats)handStats.get("MediumPair/HighKicker"))).incrementRaises(); 
					(((HandStats)handStats.get("MediumPair/HighKicker"))).addRaiseWon(moneyWon);
					(((HandStats)handStats.get("MediumPair/HighKicker"))).incrementResponded();
				}
				if(betPlays == 1)
				{ 
					(((HandStats)handStats.get("MediumPair/HighKicker"))).incrementBets();
					(((HandStats)handStats.get("MediumPair/HighKicker"))).addBetWon(moneyWon);
					(((HandStats)handStats.get("MediumPair/HighKicker"))).incrementActedFirst();
				}
				if(checkFoldPlays == 1)
				{
					(((HandStats)handStats.get("MediumPair/HighKicker"))).incrementCheckFolds(); 
					(((HandStats)handStats.get("MediumPair/HighKicker"))).addCheckFoldWon(moneyWon);
					(((HandStats)handStats.get("MediumPair/HighKicker"))).incrementActedFirst();
				}
				if(checkCallPlays == 1)
				{
					(((HandStats)handStats.get("MediumPair/HighKicker"))).incrementCheckCalls();
					(((HandStats)handStats.get("MediumPair/HighKicker"))).addCheckCallWon(moneyWon);
					(((HandStats)handStats.get("MediumPair/HighKicker"))).incrementActedFirst();
				} 
				if(checkRaisePlays == 1)
				{
					(((HandStats)handStats.get("MediumPair/HighKicker"))).incrementCheckRaises();
					(((HandStats)handStats.get("MediumPair/HighKicker"))).addCheckRaiseWon(moneyWon);
					(((HandStats)handStats.get("MediumPair/HighKicker"))).incrementActedFirst();
				}
			}
			else
			{
				// Kickers outside 9 to 12 give MediumPair/LowKicker.
				if(foldPlays == 1)
				{
					(((HandStats)handStats.get("MediumPair/LowKicker"))).incrementFolds(); 
					(((HandStats)handStats.get("MediumPair/LowKicker"))).addFoldWon(moneyWon); 
					(((HandStats)handStats.get("MediumPair/LowKicker"))).incrementResponded(); 
				}
				if(callPlays == 1)
				{
					(((HandStats)handStats.get("MediumPair/LowKicker"))).incrementCalls(); 
					(((HandStats)handStats.get("MediumPair/LowKicker"))).addCallWon(moneyWon);
					(((HandStats)handStats.get("MediumPair/LowKicker"))).incrementResponded();
				}
				if(raisePlays == 1)
				{
					(((HandStats)handStats.get("MediumPair/LowKicker"))).incrementRaises(); 
					(((HandStats)handStats.get("MediumPair/LowKicker"))).addRaiseWon(moneyWon);
					(((HandStats)handStats.get("MediumPair/LowKicker"))).incrementResponded();
				}
				if(betPlays == 1)
				{ 
					(((HandStats)handStats.get("MediumPair/LowKicker"))).incrementBets();
					(((HandStats)handStats.get("MediumPair/LowKicker"))).addBetWon(moneyWon);
					(((HandStats)handStats.get("MediumPair/LowKicker"))).incrementActedFirst();
				}
				if(checkFoldPlays == 1)
				{
					(((HandStats)handStats.get("MediumPair/LowKicker"))).incrementCheckFolds(); 
					(((HandStats)handStats.get("MediumPair/LowKicker"))).addCheckFoldWon(moneyWon);
					(((HandStats)handStats.get("MediumPair/LowKicker"))).incrementActedFirst();
				}
				if(checkCallPlays == 1)
				{
					(((HandStats)handStats.get("MediumPair/LowKicker"))).incrementCheckCalls();
					(((HandStats)handStats.get("MediumPair/LowKicker"))).addCheckCallWon(moneyWon);
					(((HandStats)handStats.get("MediumPair/LowKicker"))).incrementActedFirst();
				} 
				if(checkRaisePlays == 1)
				{
					(((HandStats)handStats.get("MediumPair/LowKicker"))).incrementCheckRaises();
					(((HandStats)handStats.get("MediumPair/LowKicker"))).addCheckRaiseWon(moneyWon);
					(((HandStats)handStats.get("MediumPair/LowKicker"))).incrementActedFirst();
				}
			}		
		}
		
		// A pair rank of 13 is credited to BottomPair.
		if(pairRank == 13)
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("BottomPair"))).incrementFolds(); 
				(((HandStats)handStats.get("BottomPair"))).addFoldWon(moneyWon); 
				(((HandStats)handStats.get("BottomPair"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("BottomPair"))).incrementCalls(); 
				(((HandStats)handStats.get("BottomPair"))).addCallWon(moneyWon);
				(((HandStats)handStats.get("BottomPair"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("BottomPair"))).incrementRaises(); 
				(((HandStats)handStats.get("BottomPair"))).addRaiseWon(moneyWon);
				(((HandStats)handStats.get("BottomPair"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("BottomPair"))).incrementBets();
				(((HandStats)handStats.get("BottomPair"))).addBetWon(moneyWon);
				(((HandStats)handStats.get("BottomPair"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("BottomPair"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("BottomPair"))).addCheckFoldWon(moneyWon);
				(((HandStats)handStats.get("BottomPair"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("BottomPair"))).incrementCheckCalls();
				(((HandStats)handStats.get("BottomPair"))).addCheckCallWon(moneyWon);
				(((HandStats)handStats.get("BottomPair"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("BottomPair"))).incrementCheckRaises();
				(((HandStats)handStats.get("BottomPair"))).addCheckRaiseWon(moneyWon);
				(((HandStats)handStats.get("BottomPair"))).incrementActedFirst();
			}
		}
			
		// The == 16 test and the 17 to 28 range together send two pair ranks 16 to 28 inclusive to
		// TwoPair.
		int twoPairRank = oPlayerHandRank.getTwoPairRank();
		if( (twoPairRank == 16) || 
			((twoPairRank >= 17) && (twoPairRank <= 28)) )
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("TwoPair"))).incrementFolds(); 
				(((HandStats)handStats.get("TwoPair"))).addFoldWon(moneyWon); 
				(((HandStats)handStats.get("TwoPair"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("TwoPair"))).incrementCalls(); 
				(((HandStats)handStats.get("TwoPair"))).addCallWon(moneyWon);
				(((HandStats)handStats.get("TwoPair"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("TwoPair"))).incrementRaises(); 
				(((HandStats)handStats.get("TwoPair"))).addRaiseWon(moneyWon);
				(((HandStats)handStats.get("TwoPair"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("TwoPair"))).incrementBets();
				(((HandStats)handStats.get("TwoPair"))).addBetWon(moneyWon);
				(((HandStats)handStats.get("TwoPair"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("TwoPair"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("TwoPair"))).addCheckFoldWon(moneyWon);
				(((HandStats)handStats.get("TwoPair"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("TwoPair"))).incrementCheckCalls();
				(((HandStats)handStats.get("TwoPair"))).addCheckCallWon(moneyWon);
				(((HandStats)handStats.get("TwoPair"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("TwoPair"))).incrementCheckRaises();
				(((HandStats)handStats.get("TwoPair"))).addCheckRaiseWon(moneyWon);
				(((HandStats)handStats.get("TwoPair"))).incrementActedFirst();
			}	
		}    		

		// Three-of-a-kind ranks 29 to 41 inclusive count as Trips.
		int threeOfKindRank = oPlayerHandRank.getThreeOfKindRank();
		if((threeOfKindRank >= 29) && (threeOfKindRank <= 41) )	
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("Trips"))).incrementFolds(); 
				(((HandStats)handStats.get("Trips"))).addFoldWon(moneyWon); 
				(((HandStats)handStats.get("Trips"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("Trips"))).incrementCalls(); 
				(((HandStats)handStats.get("Trips"))).addCallWon(moneyWon);
				(((HandStats)handStats.get("Trips"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("Trips"))).incrementRaises(); 
				(((HandStats)handStats.get("Trips"))).addRaiseWon(moneyWon);
				(((HandStats)handStats.get("Trips"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("Trips"))).incrementBets();
				(((HandStats)handStats.get("Trips"))).addBetWon(moneyWon);
				(((HandStats)handStats.get("Trips"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("Trips"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("Trips"))).addCheckFoldWon(moneyWon);
				(((HandStats)handStats.get("Trips"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("Trips"))).incrementCheckCalls();
				(((HandStats)handStats.get("Trips"))).addCheckCallWon(moneyWon);
				(((HandStats)handStats.get("Trips"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("Trips"))).incrementCheckRaises();
				(((HandStats)handStats.get("Trips"))).addCheckRaiseWon(moneyWon);
				(((HandStats)handStats.get("Trips"))).incrementActedFirst();
			}	
		}
		   	
		// The straight rank is read again. Ranks 42 to 44 are credited to Straight, and none of
		// them overlaps the draw values 45 to 47 that returned earlier.
		int oeStraightDraw = oPlayerHandRank.getStraightRank(); 		
		if(	(oeStraightDraw >= 42) &&
			(oeStraightDraw <= 44) )
		{
			// In the made-hand blocks, the count, respondedCount and winnings are updated in a
			// different order than above, but the totals are the same.
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("Straight"))).incrementFolds(); 
				(((HandStats)handStats.get("Straight"))).incrementResponded(); 
				(((HandStats)handStats.get("Straight"))).addFoldWon(moneyWon); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("Straight"))).incrementCalls(); 
				(((HandStats)handStats.get("Straight"))).incrementResponded(); 
				(((HandStats)handStats.get("Straight"))).addCallWon(moneyWon);
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("Straight"))).incrementRaises(); 
				(((HandStats)handStats.get("Straight"))).incrementResponded(); 
				(((HandStats)handStats.get("Straight"))).addRaiseWon(moneyWon);
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("Straight"))).incrementBets();
				(((HandStats)handStats.get("Straight"))).incrementActedFirst(); 
				(((HandStats)handStats.get("Straight"))).addBetWon(moneyWon);
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("Straight"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("Straight"))).incrementActedFirst(); 
				(((HandStats)handStats.get("Straight"))).addCheckFoldWon(moneyWon);
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("Straight"))).incrementCheckCalls();
				(((HandStats)handStats.get("Straight"))).incrementActedFirst(); 
				(((HandStats)handStats.get("Straight"))).addCheckCallWon(moneyWon);
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("Straight"))).incrementCheckRaises();
				(((HandStats)handStats.get("Straight"))).incrementActedFirst(); 
				(((HandStats)handStats.get("Straight"))).addCheckRaiseWon(moneyWon);
			}	
		}    		
				
		// A flush rank of 50 goes to Flush; 49 returned earlier under FlushDraw.
		if(oPlayerHandRank.getFlushRank() == 50)
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("Flush"))).incrementFolds(); 
				(((HandStats)handStats.get("Flush"))).incrementResponded(); 
				(((HandStats)handStats.get("Flush"))).addFoldWon(moneyWon); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("Flush"))).incrementCalls(); 
				(((HandStats)handStats.get("Flush"))).incrementResponded(); 
				(((HandStats)handStats.get("Flush"))).addCallWon(moneyWon);
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("Flush"))).incrementRaises(); 
				(((HandStats)handStats.get("Flush"))).incrementResponded(); 
				(((HandStats)handStats.get("Flush"))).addRaiseWon(moneyWon);
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("Flush"))).incrementBets();
				(((HandStats)handStats.get("Flush"))).incrementActedFirst(); 
				(((HandStats)handStats.get("Flush"))).addBetWon(moneyWon);
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("Flush"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("Flush"))).incrementActedFirst(); 
				(((HandStats)handStats.get("Flush"))).addCheckFoldWon(moneyWon);
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("Flush"))).incrementCheckCalls();
				(((HandStats)handStats.get("Flush"))).incrementActedFirst(); 
				(((HandStats)handStats.get("Flush"))).addCheckCallWon(moneyWon);
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("Flush"))).incrementCheckRaises();
				(((HandStats)handStats.get("Flush"))).incrementActedFirst(); 
				(((HandStats)handStats.get("Flush"))).addCheckRaiseWon(moneyWon);
			}			
		}
		   	
		// Full house ranks 51 to 54 inclusive are credited to FullHouse.
		int fullHouseRank = oPlayerHandRank.getFullHouseRank();
		if((fullHouseRank >= 51) &&
			(fullHouseRank <= 54) )
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("FullHouse"))).incrementFolds(); 
				(((HandStats)handStats.get("FullHouse"))).incrementResponded(); 
				(((HandStats)handStats.get("FullHouse"))).addFoldWon(moneyWon); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("FullHouse"))).incrementCalls(); 
				(((HandStats)handStats.get("FullHouse"))).incrementResponded(); 
				(((HandStats)handStats.get("FullHouse"))).addCallWon(moneyWon);
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("FullHouse"))).incrementRaises(); 
				(((HandStats)handStats.get("FullHouse"))).incrementResponded(); 
				(((HandStats)handStats.get("FullHouse"))).addRaiseWon(moneyWon);
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("FullHouse"))).incrementBets();
				(((HandStats)handStats.get("FullHouse"))).incrementActedFirst(); 
				(((HandStats)handStats.get("FullHouse"))).addBetWon(moneyWon);
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("FullHouse"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("FullHouse"))).incrementActedFirst(); 
				(((HandStats)handStats.get("FullHouse"))).addCheckFoldWon(moneyWon);
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("FullHouse"))).incrementCheckCalls();
				(((HandStats)handStats.get("FullHouse"))).incrementActedFirst(); 
				(((HandStats)handStats.get("FullHouse"))).addCheckCallWon(moneyWon);
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("FullHouse"))).incrementCheckRaises();
				(((HandStats)handStats.get("FullHouse"))).incrementActedFirst(); 
				(((HandStats)handStats.get("FullHouse"))).addCheckRaiseWon(moneyWon);
			}	
		}

		// A four-of-a-kind rank of 56 goes to Quads.
		if(oPlayerHandRank.getFourOfKindRank() == 56)
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("Quads"))).incrementFolds(); 
				(((HandStats)handStats.get("Quads"))).incrementResponded(); 
				(((HandStats)handStats.get("Quads"))).addFoldWon(moneyWon); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("Quads"))).incrementCalls(); 
				(((HandStats)handStats.get("Quads"))).incrementResponded(); 
				(((HandStats)handStats.get("Quads"))).addCallWon(moneyWon);
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("Quads"))).incrementRaises(); 
				(((HandStats)handStats.get("Quads"))).incrementResponded(); 
				(((HandStats)handStats.get("Quads"))).addRaiseWon(moneyWon);
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("Quads"))).incrementBets();
				(((HandStats)handStats.get("Quads"))).incrementActedFirst(); 
				(((HandStats)handStats.get("Quads"))).addBetWon(moneyWon);
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("Quads"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("Quads"))).incrementActedFirst(); 
				(((HandStats)handStats.get("Quads"))).addCheckFoldWon(moneyWon);
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("Quads"))).incrementCheckCalls();
				(((HandStats)handStats.get("Quads"))).incrementActedFirst(); 
				(((HandStats)handStats.get("Quads"))).addCheckCallWon(moneyWon);
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("Quads"))).incrementCheckRaises();
				(((HandStats)handStats.get("Quads"))).incrementActedFirst(); 
				(((HandStats)handStats.get("Quads"))).addCheckRaiseWon(moneyWon);
			}				
		}   	

		// A straight flush rank of 57 goes to StraightFlush. The same hand may also have passed
		// the Straight or Flush tests above and been counted there too.
		if(oPlayerHandRank.getStraightFlushRank() == 57)
		{
			if(foldPlays == 1)
			{
				(((HandStats)handStats.get("StraightFlush"))).incrementFolds(); 
				(((HandStats)handStats.get("StraightFlush"))).incrementResponded(); 
				(((HandStats)handStats.get("StraightFlush"))).addFoldWon(moneyWon); 
			}
			if(callPlays == 1)
			{
				(((HandStats)handStats.get("StraightFlush"))).incrementCalls(); 
				(((HandStats)handStats.get("StraightFlush"))).incrementResponded(); 
				(((HandStats)handStats.get("StraightFlush"))).addCallWon(moneyWon);
			}
			if(raisePlays == 1)
			{
				(((HandStats)handStats.get("StraightFlush"))).incrementRaises(); 
				(((HandStats)handStats.get("StraightFlush"))).incrementResponded(); 
				(((HandStats)handStats.get("StraightFlush"))).addRaiseWon(moneyWon);
			}
			if(betPlays == 1)
			{ 
				(((HandStats)handStats.get("StraightFlush"))).incrementBets();
				(((HandStats)handStats.get("StraightFlush"))).incrementActedFirst(); 
				(((HandStats)handStats.get("StraightFlush"))).addBetWon(moneyWon);
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)handStats.get("StraightFlush"))).incrementCheckFolds(); 
				(((HandStats)handStats.get("StraightFlush"))).incrementActedFirst(); 
				(((HandStats)handStats.get("StraightFlush"))).addCheckFoldWon(moneyWon);
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)handStats.get("StraightFlush"))).incrementCheckCalls();
				(((HandStats)handStats.get("StraightFlush"))).incrementActedFirst(); 
				(((HandStats)handStats.get("StraightFlush"))).addCheckCallWon(moneyWon);
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)handStats.get("StraightFlush"))).incrementCheckRaises();
				(((HandStats)handStats.get("StraightFlush"))).incrementActedFirst(); 
				(((HandStats)handStats.get("StraightFlush"))).addCheckRaiseWon(moneyWon);
			}			
		}   	
		
		return; 
	}

	/**
	 * Uses the same flag parsing and category tests as recordAction, but only increments counters
	 * in rawHandStats and takes no money. It covers a smaller set of cases: the draws, Nothing,
	 * overcard ranks 59 and 1 to 4, pair ranks 6, 11, 12 and 13, two pair and trips.
	 */
	private void recordActionRaw(HandRank oPlayerHandRank, String action)
	{
		Vector actionColumns  = new Vector();
		int checkFoldPlays = 0;
		int checkCallPlays = 0;
		int checkRaisePlays = 0;
		int betPlays = 0;
		int foldPlays = 0;
		int callPlays = 0;
		int raisePlays = 0;
		
		String firstAction = "", secondAction = "";
		
		// Splits the string into a first and second action exactly as recordAction does.
		if(action.indexOf(",") != -1)
		{
			firstAction = action.substring(0,action.indexOf(","));
			if(action.indexOf(",", action.indexOf(",") + 1) != -1)
			{	
				secondAction = action.substring(action.indexOf(",") + 1,action.indexOf(",", action.indexOf(",") + 1)); 
			}
			else
			{
				secondAction = action.substring(action.indexOf(",") + 1);
			}
		}
		else
		{
			firstAction = action;
		}

    	// Uses the same f, c, r, b, x order, so a given action string sets the same flag in both
    	// methods.
    	if(firstAction.toLowerCase().indexOf("f") != -1)
    		foldPlays = 1;
    	else if(firstAction.toLowerCase().indexOf("c") != -1)
    		callPlays = 1;
    	else if(firstAction.toLowerCase().indexOf("r") != -1)
    		raisePlays = 1;
    	else if(firstAction.toLowerCase().indexOf("b") != -1)
    		betPlays = 1;
    	else if(firstAction.toLowerCase().indexOf("x") != -1)
    	{
    		if(secondAction.toLowerCase().indexOf("f") != -1)
    			checkFoldPlays = 1;
    		else if(secondAction.toLowerCase().indexOf("c") != -1)
    			checkCallPlays = 1;
    		else if(secondAction.toLowerCase().indexOf("r") != -1)
    			checkRaisePlays = 1;
    	}
    	
		int oesDraw = oPlayerHandRank.getStraightRank(); 		
		// The draw tests and early returns match recordAction, so draw hands reach no later raw
		// category.
		if(oesDraw == 45)
		{
			// Each block increments only the count and respondedCount or actedFirstCount; no
			// winnings are kept in the raw map.
			if(foldPlays == 1)
			{
				(((HandStats)rawHandStats.get("GutShotStrDraw"))).incrementFolds(); 
				(((HandStats)rawHandStats.get("GutShotStrDraw"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)rawHandStats.get("GutShotStrDraw"))).incrementCalls(); 
				(((HandStats)rawHandStats.get("GutShotStrDraw"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)rawHandStats.get("GutShotStrDraw"))).incrementRaises(); 
				(((HandStats)rawHandStats.get("GutShotStrDraw"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)rawHandStats.get("GutShotStrDraw"))).incrementBets();
				(((HandStats)rawHandStats.get("GutShotStrDraw"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)rawHandStats.get("GutShotStrDraw"))).incrementCheckFolds(); 
				(((HandStats)rawHandStats.get("GutShotStrDraw"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)rawHandStats.get("GutShotStrDraw"))).incrementCheckCalls();
				(((HandStats)rawHandStats.get("GutShotStrDraw"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)rawHandStats.get("GutShotStrDraw"))).incrementCheckRaises();
				(((HandStats)rawHandStats.get("GutShotStrDraw"))).incrementActedFirst();
			}		    
			return;
		}
	
		if( (oesDraw == 47) || (oesDraw == 46))
		{
			if(foldPlays == 1)
			{
				(((HandStats)rawHandStats.get("OpenEndStrDraw"))).incrementFolds(); 
				(((HandStats)rawHandStats.get("OpenEndStrDraw"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)rawHandStats.get("OpenEndStrDraw"))).incrementCalls(); 
				(((HandStats)rawHandStats.get("OpenEndStrDraw"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)rawHandStats.get("OpenEndStrDraw"))).incrementRaises(); 
				(((HandStats)rawHandStats.get("OpenEndStrDraw"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)rawHandStats.get("OpenEndStrDraw"))).incrementBets();
				(((HandStats)rawHandStats.get("OpenEndStrDraw"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)rawHandStats.get("OpenEndStrDraw"))).incrementCheckFolds(); 
				(((HandStats)rawHandStats.get("OpenEndStrDraw"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)rawHandStats.get("OpenEndStrDraw"))).incrementCheckCalls();
				(((HandStats)rawHandStats.get("OpenEndStrDraw"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)rawHandStats.get("OpenEndStrDraw"))).incrementCheckRaises();
				(((HandStats)rawHandStats.get("OpenEndStrDraw"))).incrementActedFirst();
			}		    
			return;
		}
		
		if(oPlayerHandRank.getFlushRank() == 49)
		{
			if(foldPlays == 1)
			{
				(((HandStats)rawHandStats.get("FlushDraw"))).incrementFolds(); 
				(((HandStats)rawHandStats.get("FlushDraw"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)rawHandStats.get("FlushDraw"))).incrementCalls(); 
				(((HandStats)rawHandStats.get("FlushDraw"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)rawHandStats.get("FlushDraw"))).incrementRaises(); 
				(((HandStats)rawHandStats.get("FlushDraw"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)rawHandStats.get("FlushDraw"))).incrementBets();
				(((HandStats)rawHandStats.get("FlushDraw"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)rawHandStats.get("FlushDraw"))).incrementCheckFolds(); 
				(((HandStats)rawHandStats.get("FlushDraw"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)rawHandStats.get("FlushDraw"))).incrementCheckCalls();
				(((HandStats)rawHandStats.get("FlushDraw"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)rawHandStats.get("FlushDraw"))).incrementCheckRaises();
				(((HandStats)rawHandStats.get("FlushDraw"))).incrementActedFirst();
			}		    
			return;			
		}
		
		// A Nothing hand is not followed by a return here either, so it can also be counted under
		// an overcard or pair category.
		if(oPlayerHandRank.isNothing())
		{
			if(foldPlays == 1)
			{
				(((HandStats)rawHandStats.get("Nothing"))).incrementFolds(); 
				(((HandStats)rawHandStats.get("Nothing"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)rawHandStats.get("Nothing"))).incrementCalls(); 
				(((HandStats)rawHandStats.get("Nothing"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)rawHandStats.get("Nothing"))).incrementRaises(); 
				(((HandStats)rawHandStats.get("Nothing"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)rawHandStats.get("Nothing"))).incrementBets();
				(((HandStats)rawHandStats.get("Nothing"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)rawHandStats.get("Nothing"))).incrementCheckFolds(); 
				(((HandStats)rawHandStats.get("Nothing"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)rawHandStats.get("Nothing"))).incrementCheckCalls();
				(((HandStats)rawHandStats.get("Nothing"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)rawHandStats.get("Nothing"))).incrementCheckRaises();
				(((HandStats)rawHandStats.get("Nothing"))).incrementActedFirst();
			}		            
		} 
		
		int overcardRank = oPlayerHandRank.getOvercardRank();
		// Only ranks 59 and 1 to 4 have raw blocks. A hand with overcard rank 60 or 61 adds to no
		// raw overcard count.
		if(overcardRank == 59) 
		{
			if(foldPlays == 1)
			{
				(((HandStats)rawHandStats.get("OneOvercard"))).incrementFolds(); 
				(((HandStats)rawHandStats.get("OneOvercard"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)rawHandStats.get("OneOvercard"))).incrementCalls(); 
				(((HandStats)rawHandStats.get("OneOvercard"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)rawHandStats.get("OneOvercard"))).incrementRaises(); 
				(((HandStats)rawHandStats.get("OneOvercard"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)rawHandStats.get("OneOvercard"))).incrementBets();
				(((HandStats)rawHandStats.get("OneOvercard"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)rawHandStats.get("OneOvercard"))).incrementCheckFolds(); 
				(((HandStats)rawHandStats.get("OneOvercard"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)rawHandStats.get("OneOvercard"))).incrementCheckCalls();
				(((HandStats)rawHandStats.get("OneOvercard"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)rawHandStats.get("OneOvercard"))).incrementCheckRaises();
				(((HandStats)rawHandStats.get("OneOvercard"))).incrementActedFirst();
			}		              
		}
		
		if( (overcardRank >= 1) && (overcardRank <= 4) )
		{
			if(foldPlays == 1)
			{
				(((HandStats)rawHandStats.get("TwoOvercards"))).incrementFolds(); 
				(((HandStats)rawHandStats.get("TwoOvercards"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)rawHandStats.get("TwoOvercards"))).incrementCalls(); 
				(((HandStats)rawHandStats.get("TwoOvercards"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)rawHandStats.get("TwoOvercards"))).incrementRaises(); 
				(((HandStats)rawHandStats.get("TwoOvercards"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)rawHandStats.get("TwoOvercards"))).incrementBets();
				(((HandStats)rawHandStats.get("TwoOvercards"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)rawHandStats.get("TwoOvercards"))).incrementCheckFolds(); 
				(((HandStats)rawHandStats.get("TwoOvercards"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)rawHandStats.get("TwoOvercards"))).incrementCheckCalls();
				(((HandStats)rawHandStats.get("TwoOvercards"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)rawHandStats.get("TwoOvercards"))).incrementCheckRaises();
				(((HandStats)rawHandStats.get("TwoOvercards"))).incrementActedFirst();
			}		            
		}
		
		int pairRank = oPlayerHandRank.getPairRank();
		// A pair rank of 6 is counted as OverPair; ranks 7 to 10 have no raw block.
		if(pairRank == 6)
		{
			if(foldPlays == 1)
			{
				(((HandStats)rawHandStats.get("OverPair"))).incrementFolds(); 
				(((HandStats)rawHandStats.get("OverPair"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)rawHandStats.get("OverPair"))).incrementCalls(); 
				(((HandStats)rawHandStats.get("OverPair"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)rawHandStats.get("OverPair"))).incrementRaises(); 
				(((HandStats)rawHandStats.get("OverPair"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)rawHandStats.get("OverPair"))).incrementBets();
				(((HandStats)rawHandStats.get("OverPair"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)rawHandStats.get("OverPair"))).incrementCheckFolds(); 
				(((HandStats)rawHandStats.get("OverPair"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)rawHandStats.get("OverPair"))).incrementCheckCalls();
				(((HandStats)rawHandStats.get("OverPair"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)rawHandStats.get("OverPair"))).incrementCheckRaises();
				(((HandStats)rawHandStats.get("OverPair"))).incrementActedFirst();
			}		     
		}

		// Same kicker split as in recordAction for pair rank 11, with 9 to 12 counted as
		// HighKicker.
		if(pairRank == 11)
		{
			if( (oPlayerHandRank.getKicker() == 12) || (oPlayerHandRank.getKicker() == 11) || 
					(oPlayerHandRank.getKicker() == 10) || (oPlayerHandRank.getKicker() == 9) )
			{
				if(foldPlays == 1)
				{
					(((HandStats)rawHandStats.get("TopPair/HighKicker"))).incrementFolds(); 
					(((HandStats)rawHandStats.get("TopPair/HighKicker"))).incrementResponded(); 
				}
				if(callPlays == 1)
				{
					(((HandStats)rawHandStats.get("TopPair/HighKicker"))).incrementCalls(); 
					(((HandStats)rawHandStats.get("TopPair/HighKicker"))).incrementResponded();
				}
				if(raisePlays == 1)
				{
					(((HandStats)rawHandStats.get("TopPair/HighKicker"))).incrementRaises(); 
					(((HandStats)rawHandStats.get("TopPair/HighKicker"))).incrementResponded();
				}
				if(betPlays == 1)
				{ 
					(((HandStats)rawHandStats.get("TopPair/HighKicker"))).incrementBets();
					(((HandStats)rawHandStats.get("TopPair/HighKicker"))).incrementActedFirst();
				}
				if(checkFoldPlays == 1)
				{
					(((HandStats)rawHandStats.get("TopPair/HighKicker"))).incrementCheckFolds(); 
					(((HandStats)rawHandStats.get("TopPair/HighKicker"))).incrementActedFirst();
				}
				if(checkCallPlays == 1)
				{
					(((HandStats)rawHandStats.get("TopPair/HighKicker"))).incrementCheckCalls();
					(((HandStats)rawHandStats.get("TopPair/HighKicker"))).incrementActedFirst();
				} 
				if(checkRaisePlays == 1)
				{
					(((HandStats)rawHandStats.get("TopPair/HighKicker"))).incrementCheckRaises();
					(((HandStats)rawHandStats.get("TopPair/HighKicker"))).incrementActedFirst();
				}
			}	
			else
			{
				if(foldPlays == 1)
				{
					(((HandStats)rawHandStats.get("TopPair/LowKicker"))).incrementFolds(); 
					(((HandStats)rawHandStats.get("TopPair/LowKicker"))).incrementResponded(); 
				}
				if(callPlays == 1)
				{
					(((HandStats)rawHandStats.get("TopPair/LowKicker"))).incrementCalls(); 
					(((HandStats)rawHandStats.get("TopPair/LowKicker"))).incrementResponded();
				}
				if(raisePlays == 1)
				{
					(((HandStats)rawHandStats.get("TopPair/LowKicker"))).incrementRaises(); 
					(((HandStats)rawHandStats.get("TopPair/LowKicker"))).incrementResponded();
				}
				if(betPlays == 1)
				{ 
					(((HandStats)rawHandStats.get("TopPair/LowKicker"))).incrementBets();
					(((HandStats)rawHandStats.get("TopPair/LowKicker"))).incrementActedFirst();
				}
				if(checkFoldPlays == 1)
				{
					(((HandStats)rawHandStats.get("TopPair/LowKicker"))).incrementCheckFolds(); 
					(((HandStats)rawHandStats.get("TopPair/LowKicker"))).incrementActedFirst();
				}
				if(checkCallPlays == 1)
				{
					(((HandStats)rawHandStats.get("TopPair/LowKicker"))).incrementCheckCalls();
					(((HandStats)rawHandStats.get("TopPair/LowKicker"))).incrementActedFirst();
				} 
				if(checkRaisePlays == 1)
				{
					(((HandStats)rawHandStats.get("TopPair/LowKicker"))).incrementCheckRaises();
					(((HandStats)rawHandStats.get("TopPair/LowKicker"))).incrementActedFirst();
				}
			}
		}		
			
		// Pair rank 12 splits into the MediumPair entries with the same kicker values.
		if(pairRank == 12)
		{
			if( (oPlayerHandRank.getKicker() == 12) || (oPlayerHandRank.getKicker() == 11) || 
					(oPlayerHandRank.getKicker() == 10) || (oPlayerHandRank.getKicker() == 9) )
			{
				if(foldPlays == 1)
				{
					(((HandStats)rawHandStats.get("MediumPair/HighKicker"))).incrementFolds(); 
					(((HandStats)rawHandStats.get("MediumPair/HighKicker"))).incrementResponded(); 
				}
				if(callPlays == 1)
				{
					(((HandStats)rawHandStats.get("MediumPair/HighKicker"))).incrementCalls(); 
					(((HandStats)rawHandStats.get("MediumPair/HighKicker"))).incrementResponded();
				}
				if(raisePlays == 1)
				{
					(((HandStats)rawHandStats.get("MediumPair/HighKicker"))).incrementRaises(); 
					(((HandStats)rawHandStats.get("MediumPair/HighKicker"))).incrementResponded();
				}
				if(betPlays == 1)
				{ 
					(((HandStats)rawHandStats.get("MediumPair/HighKicker"))).incrementBets();
					(((HandStats)rawHandStats.get("MediumPair/HighKicker"))).incrementActedFirst();
				}
				if(checkFoldPlays == 1)
				{
					(((HandStats)rawHandStats.get("MediumPair/HighKicker"))).incrementCheckFolds(); 
					(((HandStats)rawHandStats.get("MediumPair/HighKicker"))).incrementActedFirst();
				}
				if(checkCallPlays == 1)
				{
					(((HandStats)rawHandStats.get("MediumPair/HighKicker"))).incrementCheckCalls();
					(((HandStats)rawHandStats.get("MediumPair/HighKicker"))).incrementActedFirst();
				} 
				if(checkRaisePlays == 1)
				{
					(((HandStats)rawHandStats.get("MediumPair/HighKicker"))).incrementCheckRaises();
					(((HandStats)rawHandStats.get("MediumPair/HighKicker"))).incrementActedFirst();
				}
			}
			else
			{
				if(foldPlays == 1)
				{
					(((HandStats)rawHandStats.get("MediumPair/LowKicker"))).incrementFolds(); 
					(((HandStats)rawHandStats.get("MediumPair/LowKicker"))).incrementResponded(); 
				}
				if(callPlays == 1)
				{
					(((HandStats)rawHandStats.get("MediumPair/LowKicker"))).incrementCalls(); 
					(((HandStats)rawHandStats.get("MediumPair/LowKicker"))).incrementResponded();
				}
				if(raisePlays == 1)
				{
					(((HandStats)rawHandStats.get("MediumPair/LowKicker"))).incrementRaises(); 
					(((HandStats)rawHandStats.get("MediumPair/LowKicker"))).incrementResponded();
				}
				if(betPlays == 1)
				{ 
					(((HandStats)rawHandStats.get("MediumPair/LowKicker"))).incrementBets();
					(((HandStats)rawHandStats.get("MediumPair/LowKicker"))).incrementActedFirst();
				}
				if(checkFoldPlays == 1)
				{
					(((HandStats)rawHandStats.get("MediumPair/LowKicker"))).incrementCheckFolds(); 
					(((HandStats)rawHandStats.get("MediumPair/LowKicker"))).incrementActedFirst();
				}
				if(checkCallPlays == 1)
				{
					(((HandStats)rawHandStats.get("MediumPair/LowKicker"))).incrementCheckCalls();
					(((HandStats)rawHandStats.get("MediumPair/LowKicker"))).incrementActedFirst();
				} 
				if(checkRaisePlays == 1)
				{
					(((HandStats)rawHandStats.get("MediumPair/LowKicker"))).incrementCheckRaises();
					(((HandStats)rawHandStats.get("MediumPair/LowKicker"))).incrementActedFirst();
				}
			}		
		}

		// A pair rank of 13 is counted as BottomPair.
		if(pairRank == 13)
		{
			if(foldPlays == 1)
			{
				(((HandStats)rawHandStats.get("BottomPair"))).incrementFolds(); 
				(((HandStats)rawHandStats.get("BottomPair"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)rawHandStats.get("BottomPair"))).incrementCalls(); 
				(((HandStats)rawHandStats.get("BottomPair"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)rawHandStats.get("BottomPair"))).incrementRaises(); 
				(((HandStats)rawHandStats.get("BottomPair"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)rawHandStats.get("BottomPair"))).incrementBets();
				(((HandStats)rawHandStats.get("BottomPair"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)rawHandStats.get("BottomPair"))).incrementCheckFolds(); 
				(((HandStats)rawHandStats.get("BottomPair"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)rawHandStats.get("BottomPair"))).incrementCheckCalls();
				(((HandStats)rawHandStats.get("BottomPair"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)rawHandStats.get("BottomPair"))).incrementCheckRaises();
				(((HandStats)rawHandStats.get("BottomPair"))).incrementActedFirst();
			}
		}
			
		int twoPairRank = oPlayerHandRank.getTwoPairRank();
		// Two pair ranks 16 to 28 inclusive, as in recordAction.
		if( (twoPairRank == 16) || 
			((twoPairRank >= 17) && (twoPairRank <= 28)) )
		{
			if(foldPlays == 1)
			{
				(((HandStats)rawHandStats.get("TwoPair"))).incrementFolds(); 
				(((HandStats)rawHandStats.get("TwoPair"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)rawHandStats.get("TwoPair"))).incrementCalls(); 
				(((HandStats)rawHandStats.get("TwoPair"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)rawHandStats.get("TwoPair"))).incrementRaises(); 
				(((HandStats)rawHandStats.get("TwoPair"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)rawHandStats.get("TwoPair"))).incrementBets();
				(((HandStats)rawHandStats.get("TwoPair"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)rawHandStats.get("TwoPair"))).incrementCheckFolds(); 
				(((HandStats)rawHandStats.get("TwoPair"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)rawHandStats.get("TwoPair"))).incrementCheckCalls();
				(((HandStats)rawHandStats.get("TwoPair"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)rawHandStats.get("TwoPair"))).incrementCheckRaises();
				(((HandStats)rawHandStats.get("TwoPair"))).incrementActedFirst();
			}	
		}    		

		int threeOfKindRank = oPlayerHandRank.getThreeOfKindRank();
		// Trips is the last raw category; straight ranks and everything stronger have no raw
		// block.
		if((threeOfKindRank >= 29) && (threeOfKindRank <= 41) )	
		{
			if(foldPlays == 1)
			{
				(((HandStats)rawHandStats.get("Trips"))).incrementFolds(); 
				(((HandStats)rawHandStats.get("Trips"))).incrementResponded(); 
			}
			if(callPlays == 1)
			{
				(((HandStats)rawHandStats.get("Trips"))).incrementCalls(); 
				(((HandStats)rawHandStats.get("Trips"))).incrementResponded();
			}
			if(raisePlays == 1)
			{
				(((HandStats)rawHandStats.get("Trips"))).incrementRaises(); 
				(((HandStats)rawHandStats.get("Trips"))).incrementResponded();
			}
			if(betPlays == 1)
			{ 
				(((HandStats)rawHandStats.get("Trips"))).incrementBets();
				(((HandStats)rawHandStats.get("Trips"))).incrementActedFirst();
			}
			if(checkFoldPlays == 1)
			{
				(((HandStats)rawHandStats.get("Trips"))).incrementCheckFolds(); 
				(((HandStats)rawHandStats.get("Trips"))).incrementActedFirst();
			}
			if(checkCallPlays == 1)
			{
				(((HandStats)rawHandStats.get("Trips"))).incrementCheckCalls();
				(((HandStats)rawHandStats.get("Trips"))).incrementActedFirst();
			} 
			if(checkRaisePlays == 1)
			{
				(((HandStats)rawHandStats.get("Trips"))).incrementCheckRaises();
				(((HandStats)rawHandStats.get("Trips"))).incrementActedFirst();
			}	
		}
		
		return;
	}
	
	/**
	 * Binds the id to the single placeholder, runs the lookup and returns column 1 of the first
	 * row. prepareStatements must have run first, so that nicknameQuery is prepared. The result
	 * replaces the shared resultSet field.
	 */
	private String getNickname(int playerId) throws SQLException
	{
		nicknameQuery.clearParameters();
		nicknameQuery.setInt(1, playerId);
		resultSet = nicknameQuery.executeQuery();
		resultSet.next();
		return resultSet.getString(1);
	}
	
	public void actionPerformed(ActionEvent oEvent)
	{
		oEvent.getSource();
	}

	/**
	 * Rounds half up to the given number of decimal places through BigDecimal. The float is
	 * widened to its exact binary value first, so a float just below a half rounds down: 2.675F is
	 * stored as 2.67499995... and gives 2.67.
	 */
	private float roundValue(int scale, float value)
	{
		BigDecimal bigDecimal = new BigDecimal(value);
		// On an exact tie HALF_UP rounds away from zero, so 0.125 gives 0.13 and -0.125 gives
		// -0.13.
		bigDecimal = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP); 

		// The two-decimal result is converted back to the nearest float, so the value stored in
		// the row is the float closest to that decimal.
		return bigDecimal.floatValue();
	}

	/**
	 * Plain accessor for the players vector; refreshStats takes its players from the list
	 * selection instead.
	 */
	public Vector getPlayers()
	{
		return players;
	}

	public void setPlayers(Vector players)
	{
		this.players = players;
	}
}
