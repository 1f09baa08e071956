/*
 * Modal dialog that edits one tournament's summary for a player chosen in the preferences'
 * tournament list. The constructor builds the panels before calling loadSummary, which fills the
 * fields and may disable Save, and then blocks in setVisible until the dialog closes. loadSummary
 * reads buy-in, fee, type, winnings and place for the selected players and keeps the playerId of
 * the row it shows. saveChanges parses the fields and writes place and winnings to that player's
 * TOURNAMENT row, and type, buy-in and fee to the tournament's TOURNAMENTSUMMARY row. For places 1
 * to 3 it also records the player in the matching placing column, and actionPerformed routes Save
 * and Cancel.
 */
package poker;

import com.pelnorio.thread.ui.MessageDialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TournamentEditDialog extends JDialog implements ActionListener  {
    private String         saveLabel = "Save Changes";    
    private String         cancelLabel = "Cancel";    
    private String         title = "Edit Tournament Summary";      
    private String         helpText = "Edit the values you want to change<br>then press the Save Changes button.<br>";
    private String         buyinLabel = "Buy-in: ";    
    private String         feeLabel = "Fee: ";
    private String         typeLabel = "Type: ";    
    private String         wonLabel = "$Won: ";
    private String         placeLabel = "Place: ";    
    private String         tournamentLabel = "Tournament #";    
    private String         successMessage = " has been successfully edited";    
    private String         failureMessage = "Failed to change the summary for tournament #";    
    private String         failureDetail = "\nPlease make sure that all information entered is correct";    
    private String         fileMissingMessage = "Please select a file to import";    
    private String         importWaitMessage = "Please wait while importing Hand History";    
    
    private JButton        saveButton;
    private JButton        cancelButton;     
	private JTextField     buyinField;
	private JTextField     feeField;
    private JTextField     wonField;
	private JTextField     placeField;
	private JComboBox      typeBox;

    /**
     * Values last loaded from the database or parsed from the fields; saveChanges overwrites them
     * from the fields before writing.
     */
    private int tournamentId;
    /**
     * The player whose TOURNAMENT row and placing column saveChanges writes; loadSummary sets it
     * from the query result.
     */
    private int playerId;
    private int place;
    private float buyin;
    private float fee;
    private float won;
    private String type;
    private String playerName;
    
    private MainWindowApi  app;

	public TournamentEditDialog(MainWindowApi owner, int tourneyId) {
		// The owner must also be a JFrame or this cast fails; true makes the dialog modal.
		super((JFrame) owner, "", true);
		
        this.setTitle(title);
        app = owner;
        tournamentId = tourneyId;
        
        this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
        this.getContentPane().add(Box.createVerticalStrut(5));
        this.getContentPane().add(this.buildHelpPanel());
        this.getContentPane().add(Box.createVerticalStrut(5));
        this.getContentPane().add(this.buildFieldsPanel());
        this.getContentPane().add(Box.createVerticalStrut(15));
        this.getContentPane().add(this.buildButtonPanel());
        this.getContentPane().add(Box.createVerticalStrut(5));
        
    	// Temporary position, replaced below once pack has given the real size.
    	this.centerDialog();
        // Needs the fields and saveButton built by the panel builders above.
        this.loadSummary();
        
        // center the window
    	Dimension d = getToolkit().getScreenSize();  
    	this.pack();
    	// Centres on the packed size: a 400 by 200 dialog on a 1920x1080 screen lands at (760,
    	// 440).
    	this.setLocation((d.width/2) - (this.getWidth()/2), (d.height/2) - (this.getHeight()/2));

	    // The dialog is modal, so this blocks until it is hidden or closed.
	    this.setVisible(true);
    
	}

	private void loadSummary() {
		
    	// With nothing selected or an empty list the method returns early and the fields stay
    	// blank, so a later Save fails to parse them.
    	JList tourneyList = this.app.getPreferences().getTournamentList();    	    	
    	
    	//find players
    	if ((tourneyList.getSelectedIndex() < 0) || (tourneyList.getModel().getSize() < 1))
    		return;

    	Object[] selected = tourneyList.getSelectedValues();
		String filter = "";
		int size = selected.length;
		
        // Each selected entry adds one OR term for its leading player id.
        for (int i = 0; i < size; i++) {            
        	String player = selected[i].toString();
        	// each entry starts with the numeric player id
        	Integer.parseInt(player.substring(0, player.indexOf(" ")));
			// The parseInt above throws on a non-numeric prefix before that text enters the SQL;
			// an entry with no space throws from substring.
			filter += " OR TOURNAMENT.playerId =" + player.substring(0, player.indexOf(" ")) +" "; 

    		// With several entries selected, playerName and playerId keep the last one until the
    		// query below sets playerId to the player whose row the fields show, whom saveChanges
    		// updates alone.
    		playerName = player.substring(player.indexOf(" ")).trim();
    		playerId = Integer.parseInt(player.substring(0, player.indexOf(" ")));
        }
		// substring(4) drops the leading " OR "; entries "12 Ann" and "7 Bob" give
		// (TOURNAMENT.playerId =12  OR TOURNAMENT.playerId =7 ).
		filter = "(" + filter.substring(4) +")";

	    
	    ResultSet rs = null;
		try {
		    // Joins the summary row with the per-player rows of this tournament, limited to the
		    // selected players; only the first matching row is read.
		    rs = this.app.getDbTable().executeQuery("SELECT buyin, fee, won, type, place, TOURNAMENT.playerId " +
	        "FROM TOURNAMENTSUMMARY, TOURNAMENT WHERE TOURNAMENTSUMMARY.tourneyid=TOURNAMENT.tourneyid "+
	        "AND TOURNAMENT.tourneyid="+tournamentId+" AND "+ filter);

	    	// No matching row is treated like a query failure: the defaults below are shown and
	    	// Save is disabled, so they cannot overwrite the tournament.
	    	if (!rs.first())
	    		throw new SQLException();
	    	buyin= rs.getFloat(1);
	    	fee=rs.getFloat(2);
	    	won=rs.getFloat(3);
	    	type=rs.getString(4);
	    	place=rs.getInt(5);
	    	// Replaces the id kept from the loop with the player of the row shown.
	    	playerId=rs.getInt(6);
		} catch (SQLException e) {
			// Defaults shown when loading fails; type NL selects No Limit in the combo.
			buyin = 0f;
	    	fee = 0f;
	    	won = 0f;
	    	type = "NL";
	    	place = 0;
			saveButton.setEnabled(false);
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		
		// Floats print with a decimal point, so a buy-in of 10 shows as 10.0, which saveChanges
		// parses back.
		buyinField.setText(""+buyin);
		feeField.setText(""+fee);
		wonField.setText(""+won);
		placeField.setText(""+place);
		// Maps the stored type to the combo: empty is Limit, NL is No Limit, any other value Pot
		// Limit; saveChanges maps the indexes back, so the item order in buildFieldsPanel must
		// match.
		if (type.equalsIgnoreCase(""))
		    typeBox.setSelectedIndex(0);
		else if (type.equalsIgnoreCase("NL"))		
		    typeBox.setSelectedIndex(1);
		else	
		    typeBox.setSelectedIndex(2);
	}

	/**
	 * Stacks three rows: the tournament number, then buy-in, fee and type, then winnings and
	 * place.
	 */
	private JPanel buildFieldsPanel() {
		JPanel newPanel = new JPanel();
		newPanel.setLayout(new BoxLayout(newPanel, BoxLayout.Y_AXIS));
		
		JPanel tempPanel1 = new JPanel();
		tempPanel1.setLayout(new BoxLayout(tempPanel1, BoxLayout.X_AXIS));

		tempPanel1.add(Box.createHorizontalStrut(5));
        tempPanel1.add(new JLabel(tournamentLabel+tournamentId));
        tempPanel1.add(Box.createHorizontalGlue());
        tempPanel1.add(Box.createHorizontalStrut(5));
		
		JPanel tempPanel2 = new JPanel();
		tempPanel2.setLayout(new BoxLayout(tempPanel2,BoxLayout.X_AXIS));

		JPanel tempPanel3 = new JPanel();
		tempPanel3.setLayout(new BoxLayout(tempPanel3, BoxLayout.X_AXIS));
		
        placeField = new JTextField(3);
        buyinField = new JTextField(3);
        feeField = new JTextField(3);
        wonField = new JTextField(3);
        // The order of these items defines the indexes used by loadSummary and saveChanges.
        typeBox = new JComboBox();
        typeBox.addItem("Limit");
        typeBox.addItem("No Limit");
        typeBox.addItem("Pot Limit");

        tempPanel2.add(Box.createHorizontalStrut(5));
        tempPanel2.add(new JLabel(this.buyinLabel));
        tempPanel2.add(buyinField);
        tempPanel2.add(Box.createHorizontalStrut(5));
        tempPanel2.add(new JLabel(this.feeLabel));
        tempPanel2.add(feeField);
        tempPanel2.add(Box.createHorizontalStrut(5));

        tempPanel2.add(new JLabel(this.typeLabel));
        tempPanel2.add(typeBox);
        tempPanel2.add(Box.createHorizontalStrut(5));
		
        tempPanel3.add(Box.createHorizontalStrut(5));
        tempPanel3.add(new JLabel(this.wonLabel));
        tempPanel3.add(wonField);
        tempPanel3.add(Box.createHorizontalStrut(5));
        tempPanel3.add(new JLabel(this.placeLabel));
        tempPanel3.add(placeField);
        tempPanel3.add(Box.createHorizontalGlue());
        tempPanel3.add(Box.createHorizontalStrut(85));
        
        newPanel.add(Box.createVerticalStrut(10));
        newPanel.add(tempPanel1);
        newPanel.add(Box.createVerticalStrut(10));        
        newPanel.add(tempPanel2);
        newPanel.add(Box.createVerticalStrut(10));        
        newPanel.add(tempPanel3);
        newPanel.add(Box.createVerticalStrut(10));

        
		return newPanel;
	}
	
	private JPanel buildHelpPanel() {
		JPanel newPanel = new JPanel();
        newPanel.setLayout(new BoxLayout(newPanel, BoxLayout.X_AXIS));
        JLabel helpLabel = new JLabel("<html><font size='-1' type='Tahoma'>" +
        		this.helpText + "</font></html>");

        newPanel.add(Box.createHorizontalStrut(5));
        newPanel.add(helpLabel);
        newPanel.add(Box.createHorizontalStrut(5));
        return newPanel;
	}
	
	/**
	 * Offsets the dialog by 180 and 200 pixels from screen centre; the constructor replaces this
	 * position after pack.
	 */
	void centerDialog() {
    	Dimension d = getToolkit().getScreenSize();    // center the window
    	this.setLocation((d.width/2)-180, (d.height/2)-200);
    }
	
	public void actionPerformed(ActionEvent e) {
    	// Save hides the dialog only on success; on failure it stays open with the entered values
    	// so they can be corrected.
    	if (e.getSource() == saveButton) {
    		//commit changes to db
    		if (this.saveChanges()) {
    			this.hide();
				MessageDialog.showMessage((JFrame) app, 
						tournamentLabel + tournamentId + this.successMessage);
    		} else {
				MessageDialog.showMessage((JFrame) app, 
						this.failureMessage + tournamentId + this.failureDetail);    			
    		}
    	} else     if (e.getSource() == cancelButton) {
			// Sends a closing event rather than hiding directly, so the dialog's normal close
			// handling applies.
			dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
    	}
	}
	
	
	/**
	 * Returns false without writing if any numeric field fails to parse, and false if any update
	 * throws.
	 */
	private boolean saveChanges() {
		

		try {
			// All four fields are parsed before any update, so bad input writes nothing.
			buyin = Float.parseFloat(buyinField.getText());
			fee = Float.parseFloat(feeField.getText());
			won = Float.parseFloat(wonField.getText());
			place = Integer.parseInt(placeField.getText());
		} catch(NumberFormatException e) {
			e.printStackTrace();
			return false;
		}

		// Inverse of the mapping in loadSummary; index 2 is stored as PL.
		if (typeBox.getSelectedIndex()==0)
		    type = "";
		else if (typeBox.getSelectedIndex()==1)
		    type = "NL";
		else
			type = "PL";
		
		try {
			// The player row uses the playerId of the row loadSummary showed. The summary row
			// below is shared by every player in the tournament.
			this.app.getDbTable().executeUpdate("UPDATE TOURNAMENT SET place="+ place +", won="+ won + " WHERE tourneyid="+ tournamentId +" AND playerid=" + playerId);

			// type is written as a quoted literal; buy-in and fee go in as Java prints the floats.
			this.app.getDbTable().executeUpdate("UPDATE TOURNAMENTSUMMARY SET type='"+ type +"', buyin="+ buyin + ", fee=" +fee+" WHERE tourneyid="+ this.tournamentId);

			// Places 1 to 3 also record this player in the first, second or third column, so place
			// 2 sets second to playerId; other places leave those columns unchanged.
			if (place==1) {
				this.app.getDbTable().executeUpdate("UPDATE TOURNAMENTSUMMARY SET first="+ playerId +" WHERE tourneyid="+ this.tournamentId);
			}
			else if (place==2) {
				this.app.getDbTable().executeUpdate("UPDATE TOURNAMENTSUMMARY SET second="+ playerId +" WHERE tourneyid="+ this.tournamentId);
			}
			else if (place==3) {
				this.app.getDbTable().executeUpdate("UPDATE TOURNAMENTSUMMARY SET third="+ playerId +" WHERE tourneyid="+ this.tournamentId);
			}
			
			
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;

	}

	private JPanel buildButtonPanel() {
		JPanel newPanel = new JPanel();
        newPanel.setLayout(new BoxLayout(newPanel, BoxLayout.X_AXIS));

        // Created here, before loadSummary may disable saveButton.
        saveButton = new JButton(this.saveLabel);
        saveButton.addActionListener(this);
        cancelButton = new JButton(this.cancelLabel);
        cancelButton.addActionListener(this);

        newPanel.add(Box.createHorizontalStrut(5));
        newPanel.add(saveButton);
        newPanel.add(Box.createHorizontalStrut(5));
        newPanel.add(cancelButton);
        newPanel.add(Box.createHorizontalStrut(5));
        return newPanel;
	}

	
	/**
	 * @return the app
	 */
	public MainWindowApi getApp() {
		return app;
	}
	
	/**
	 * @param app the app to set
	 */
	public void setApp(MainWindowApi app) {
		this.app = app;
	}
}
