/*
 * Shows a small fixed-size frame naming one poker site and runs live tracking for it. start makes
 * the frame visible and hands run to a new thread. run picks a ClientSniffer class by site name,
 * loads it through the launcher's class loader and starts tracking. If no sniffer exists, tracking
 * fails to start, or isDirty is true once it has started, the frame is torn down. redraw, also
 * reached from the window's close event, detaches and shuts down the sniffer and hides the frame.
 * relayout counts its calls and acts only once the count reaches the number chosen in the
 * settings.
 */
package poker;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import poker.analysis.AnalysisModel;
import poker.clientsniffer.ClientSniffer;
import poker.settings.SettingsModel;

/**
 * Small status frame for live tracking on one site. start shows it and runs the tracking on a
 * separate thread; closing it tears the sniffer down.
 */
public class TableCard extends JFrame implements ActionListener, Runnable, TableWindow {

    private MainWindowApi   app;
    private String          site;
    /**
     * Passed unchanged to the sniffer's startTracking as its first argument.
     */
    private int             sleepCounter;

    private JLabel          statusLabel;
    private String          title;
    private String          sitePrefix;
    private String          trackerText;
    private JLabel          trackerLabel;
  
    private ClientSniffer   sniffer;
    private String          tableTitle;
    private int             intervalMillis;
    /**
     * Calls to relayout since its last refresh; reset to 0 each time the count reaches the
     * configured number.
     */
    private int             counter = 0;
    
    private PreferencesFrame settings;

    /**
     * True from start until redraw or a failed start in run clears it.
     */
    private boolean         started;
    /**
     * Set only through setFocused and reported by isDirty; run checks it after tracking starts to
     * decide whether to tear down at once.
     */
    private boolean         finished;
    

    public TableCard(MainWindowApi owner, PreferencesFrame prefs, String site, int sleepCounter) {
        this.title      = "Go Live!";
        this.sitePrefix = "Poker site: ";
        this.trackerText= "Live tracker is: Active";
    	
    	this.app = owner;
    	this.settings = prefs;
    	this.site = site;
     	this.sleepCounter = sleepCounter;
    	
    	this.intervalMillis = 1000; 
    	this.counter = 0;
    	
    	this.setTitle(title);
        this.setFont(this.getMainWindow().getFont());

        trackerLabel = new JLabel();
        statusLabel = new JLabel();
        
        this.setIconImage(new ImageIcon("res/gfx/live.gif").getImage());

        this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
        this.getContentPane().add(this.buildStatusPanel());
        
    	// Center the window
    	Dimension d = getToolkit().getScreenSize();
    	// Puts the left edge 150 pixels left of screen centre, half the 300-pixel width set below,
    	// and the top a third of the way down; on a 1920x1080 screen that is (810, 360).
    	this.setLocation((d.width/2)-150, d.height/3);
        this.pack();
        
        // pack sizes the frame to its panel first; this then fixes it at 300 by 80 whatever the
        // panel asked for.
        this.setSize(new Dimension(300, 80));

    	// Closing the window runs the same teardown as redraw, through onClose.
    	this.addWindowListener( new WindowAdapter() {
    		public void windowClosing(WindowEvent e) { onClose(); }
    	});  
    
    }

    /**
     * Each call starts a new tracking thread, so it is meant to be called once per card.
     */
    public void start() {
        this.started = true;
        this.setVisible(true);
        show();
        
        (new Thread(this)).start();
    }
  
    public void onClose() {
    	this.redraw();
    }
    
    private void detachSniffer() {
    	// Uses the sniffer's own handle, so sniffer must be non-null; redraw checks that before
    	// calling.
    	this.sniffer.detach(sniffer.getHandle());
      }

    /**
     * Detaches the sniffer and copies its title text to the main window before hiding the frame,
     * then shuts the sniffer down and drops it; with no sniffer it only hides the frame.
     */
    public void redraw() {
    	if(sniffer != null) {
        	this.detachSniffer();
        	getMainWindow().setTitleText(sniffer.getTitleText());
    	}

    	this.started = false;
		this.setVisible(false);
		this.hide();
        
        if (sniffer != null) {
            sniffer.shutdown();
        }
        sniffer = null;
    }

    /**
     * With "3" selected in the game-count combo, calls one and two only count, and call three
     * refreshes and resets the count to 0; the selected item must parse as an int.
     */
    public void relayout() {
    	counter++;
    	// refresh once the configured number of ticks has passed
    	int time = Integer.parseInt((String)settings.getGameCountCombo().getSelectedItem());
    	if (counter >= time) {
    		counter = 0;
    		// Ring games select the first tab, anything else the second.
    		if(sniffer.isRingGame()) {
    			getMainWindow().getTabs().setSelectedIndex(0);
    		} else {
    			getMainWindow().getTabs().setSelectedIndex(1);
    		}
    		
    		// Each enabled setting switches its flag on; a disabled setting leaves the flag as it
    		// was rather than clearing it.
    		if(settings.isLiveOddsEnabled()) {
    			app.setEnabledFlag(true);
    		}

    		if(settings.isUseRingFilter()) {
    			app.setVisibleFlag(true);
    		}

    		if(settings.isShowHudGraphs()) {
    			app.setDebug(true);
    		}

    		if(settings.isShowGameLog()) {
    			app.setLogging(true);
    		}
    		
    		if(settings.showBusyIndicator()) {
    			app.setBusy(true);
    		}
    	}
    }

	public void run() {
        // Six site names share one sniffer class and one other name has its own; the same names
        // must stay in step with hasSniffer.
        if (site.equalsIgnoreCase("Party Poker") || site.equalsIgnoreCase("Multi Poker") || site.equalsIgnoreCase("Empire Poker") ||
        	site.equalsIgnoreCase("Intertops Poker") || site.equalsIgnoreCase("Coral/Eurobet") || site.equalsIgnoreCase("PokerNow")) {	                                          
        	ClientSniffer temp = null;
        	try {
        		// the sniffer implementation is loaded through the launcher's class loader
				Class client = app.getLauncher().getLoader().loadClass("poker.clientsniffer.PPLP", true);
                // newInstance needs an accessible no-argument constructor; any reflective failure
                // is printed and leaves temp null.
                temp = (ClientSniffer) client.newInstance();                
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            this.sniffer = temp;
            sniffer.setTable(this);
        } else if (site.equalsIgnoreCase("Poker Stars")) {
       		ClientSniffer temp = null;
        	try {
				Class client = app.getLauncher().getLoader().loadClass("poker.clientsniffer.PSLP", true);
                temp = (ClientSniffer) client.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            this.sniffer = temp;
            sniffer.setTable(this);           
        }

        // A site matching neither branch reaches here with sniffer unchanged; when it is null,
        // redraw only hides the frame and the thread ends.
        if (sniffer == null) { redraw(); return; }
        sniffer.setFullUpdate(true);
        
        try { 
	        // false from startTracking means tracking did not start, so the frame is hidden and
	        // the sniffer shut down without being detached.
	        if (!sniffer.startTracking(sleepCounter, false)) { 
	        	this.started = false;
	    		this.setVisible(false);
	    		this.hide();
	          
	            sniffer.shutdown();
	            sniffer = null;
	    		this.hide();
   
	        	return;
	        }
	        
	        // Checked only after startTracking returns true; a finished flag set through
	        // setFocused tears the card down through redraw, which also detaches.
	        if (this.isDirty()) {
	        	
	        	this.started = false;
	    		this.setVisible(false);
	    		this.hide();
	
	    		this.redraw();
	    		return;
	        }    
  
        } catch (Exception e) {
        	// Exceptions from tracking are only printed; the frame and sniffer are left as they
        	// are.
        	e.printStackTrace();
        }
	} 
	

    /**
     * Whether run has a sniffer for the site.
     */
    static boolean hasSniffer(String site) {
        // Matches with the same case-insensitive names as run.
        return site.equalsIgnoreCase("Poker Stars") || site.equalsIgnoreCase("Party Poker") || site.equalsIgnoreCase("Multi Poker") || site.equalsIgnoreCase("Empire Poker") ||
        	site.equalsIgnoreCase("Intertops Poker") || site.equalsIgnoreCase("Coral/Eurobet") || site.equalsIgnoreCase("PokerNow");
    }

    private void initView() {
    
    }

    /**
     * Builds one row: site name, status label, fixed tracker text, then tracker label, spaced by
     * struts. The label objects held in fields are added here, so replacing them later through the
     * setters does not change what the frame shows.
     */
    private JPanel buildStatusPanel() {
        JPanel newPanel = new JPanel();
        newPanel.setLayout(new BoxLayout(newPanel, BoxLayout.X_AXIS));
        // The site text is fixed here; setTitleText later changes site but not this label.
        JLabel sitelabel = new JLabel(sitePrefix + site);
        JLabel trackerlabel = new JLabel(trackerText);
        newPanel.add(Box.createHorizontalStrut(5));
        newPanel.add(sitelabel);
        newPanel.add(Box.createHorizontalStrut(5));
        newPanel.add(statusLabel);
        newPanel.add(Box.createHorizontalStrut(15));
        newPanel.add(trackerlabel);
        newPanel.add(Box.createHorizontalStrut(5));
        newPanel.add(trackerLabel);
        newPanel.add(Box.createHorizontalStrut(5));
        return newPanel;
    }

	
	
	public void actionPerformed(ActionEvent e) {
		
	}

	public String getLabel() {
		return site;
	}

	public void setTitleText(String text) {
		// Overwrites site, which run uses to choose the sniffer and getLabel returns.
		this.site = text;
	}

	public JLabel getStatusLabel() {
		return statusLabel;
	}

	public JLabel getTrackerLabel() {
		return trackerLabel;
	}

	public void setStatusLabel(JLabel label) {
		statusLabel = label;
	}

	public boolean isConnected() {
		return false;
	}

	public void setTrackerLabel(JLabel label) {
		trackerLabel = label;
	}

	public MainWindowApi getMainWindow() {
		return app;
	}

	public void setMainWindow(MainWindowApi win) {
		this.app = win;
	}
	
	/**
	 * @return the sniffer
	 */
	public ClientSniffer getSniffer() {
		return sniffer;
	}

	/**
	 * @param client the sniffer to set
	 */
	public void setSniffer(ClientSniffer client) {
		this.sniffer = client;
	}

	/**
	 * The client window title to track; null tracks the site's first untracked table.
	 */
	public String getTableTitle() {
		return tableTitle;
	}

	public void setTableTitle(String title) {
		this.tableTitle = title;
	}
	
	public boolean isDirty() {
		return finished;
	}

	public void setAnalysis(AnalysisModel analysis) {
		
	}

	public AnalysisModel getAnalysis() {
		return null;
	}

	public TableCard getCard() {
		return this;
	}

	public void setFocused(boolean focus) {
		// Sets the finished flag that isDirty reports and run checks.
		this.finished = focus;
	}

	public SettingsModel getSettingsModel() {
		return null;
	}

	public PreferencesFrame getToolbarView() {
		return settings;
	}

	public void setToolbarView(PreferencesFrame v) {
		this.settings = v;
	}
	
	public boolean isTableActive() {
		return false;
	}

	public boolean isSelected() {
		return false;
	}
	public boolean isLoaded() {
		return false;
	}
	public boolean isMinimized() {
		return false;
	}
	public JPanel getContentPanel() {
		return null;
	}

	public Dimension getWindowSize() {
		return new Dimension(0, 0);
	}

}
