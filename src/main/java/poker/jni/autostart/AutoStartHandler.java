/*
 * Polls native window counts every 1700 ms on its own thread while enabled. It collects the window
 * names of three groups and sets the app status to a group label when some name matches none of
 * the app's tables. The running flag, guarded by synchronized setRunning, marks a check in
 * progress so stopAndWait can disable polling and wait for it to end.
 */
package poker.jni.autostart;

import com.pelnorio.utils.StreamUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

import poker.MainWindowApi;

public class AutoStartHandler extends Thread{
	
	private boolean running;
	/**
	 * Volatile because the poll thread reads it while other threads change it through setEnabled.
	 */
	private volatile boolean enabled;
	private long pollIntervalMs;
	MainWindowApi app;
	
	static {
		System.loadLibrary("AutoStart");
	}
	
    private native int getNrOfPrimaWnds();
    private native int getNrOfStarsWnds();
    private native int getNrOfPartyWnds();
    private native void setActivePrimaWnd(int index);     
    private native String getPrimaWndName();   
	
	public AutoStartHandler(MainWindowApi theApp){
		app=theApp;
		
		// Runs after app is assigned, because setEnabled calls app.setLocked.
		loadSettings();
		
		pollIntervalMs=1700;
		
			
		// The poll loop runs on a new thread wrapping this object, started at the end of
		// construction.
		Thread th = new Thread(this);
		th.start();
	}
	
	public void run(){
		
		setRunning(false,false);
		while(true){
			
			try {
				// An interrupt only prints the stack trace; the loop keeps polling.
				Thread.currentThread().sleep(pollIntervalMs);
			} catch (InterruptedException e) {
				
				e.printStackTrace();
			}
			
			try {
				// running is set before enabled is read, so stopAndWait either sees it or stops the
				// check; the inner catch makes sure the flag is cleared again after a RuntimeException.
				setRunning(false,true);
				if(isEnabled()){
					try{
						checkPrimaWindows();
					
						// Enabled is read again before each group so that stopAndWait takes effect
						// between groups.
						if (isEnabled()){
							checkStarsWindows();
						}
					
						if (isEnabled()){
							checkPartyWindows();
						}
					}catch(RuntimeException e){
						e.printStackTrace();
					}
				}
				setRunning(false,false);
				
			} catch(RuntimeException re){
				re.printStackTrace();
			}
		}
	}
	
	// getter==true only reads the flag, otherwise it is set to value
	synchronized private boolean setRunning(boolean getter, boolean value){
		if (getter){
			return running;
		}else{
			running=value;
			return running;
		}
	}
	
	/** disables auto start and waits a short time for a running check to finish
	 * 
	 * @return always true
	 */
	public boolean stopAndWait(){
		int i=0;
		setEnabled(false);
		
		// Reads running; gives up after 31 checks of 100 ms, about 3.1 seconds, even if a check is
		// still running.
		while(setRunning(true,true)){
			i++;
			System.err.println("<i> Auto Start is still running: "+i);
			try {
				Thread.currentThread().sleep(100);
			} catch (InterruptedException e) {
				
				e.printStackTrace();
			}
			if (i>30)break;
		}
		return true;
	}
	
	private void checkPrimaWindows(){
		Vector primaVt = new Vector();
		String wndName = "";
		
		// The native count is re-read on each pass, and each window is selected by index before
		// its name is read.
		for(int i=0; i<getNrOfPrimaWnds(); i++){
			setActivePrimaWnd(i);
			
			wndName = getPrimaWndName();
			
			wndName = formatPrimaName(wndName);
			primaVt.addElement(wndName);
		}
		
		if(hasNewWindow(primaVt))app.setStatus("Prima Network");
		
	}
	
	private void checkStarsWindows(){
		Vector wndVt = new Vector();
		String wndName = "";
		
		for(int i=0; i<getNrOfStarsWnds(); i++){
			setActivePrimaWnd(i);
			wndName = getPrimaWndName();
			
			wndName = formatStarsName(wndName);
			wndVt.addElement(wndName);
		}
		
		if(hasNewWindow(wndVt))app.setStatus("Poker Stars");
		
	}
	
	private void checkPartyWindows(){
		Vector wndVt = new Vector();
		String wndName = "";
		
		for(int i=0; i<getNrOfPartyWnds(); i++){
			setActivePrimaWnd(i);
			
			wndName = getPrimaWndName();
			wndName = normalizeName(wndName);
			
			wndVt.addElement(wndName.trim());
		}
		
		if(hasNewWindow(wndVt))app.setStatus("Party Poker");
		
	}
	
	private String formatPrimaName(String nameIn){
		// The dot is appended first, then the name is cut from its first slash and then from its
		// first space; for example "Table/Foo Bar" becomes "/Foo Bar." and then " Bar.".
		String nameOut = nameIn+".";
		   
        if(nameOut.indexOf("/")> -1) nameOut = nameOut.substring( nameOut.indexOf("/"));
        
        if(nameOut.indexOf(" ")> -1) nameOut = nameOut.substring( nameOut.indexOf(" "));
		
		return nameOut;
	}
	
	private String formatStarsName(String nameIn){
		String nameOut = nameIn;
		
		if (nameOut.indexOf(" - ")> -1){
			nameOut = nameOut.substring( 0, nameOut.indexOf(" - "));
		}
		
		for (int i=0; i<nameOut.length(); i++){
			if(nameOut.charAt(i) == '\''){
				nameOut = nameOut.substring(0,i)+nameOut.substring(i+1);
				// Stepping back keeps an adjacent apostrophe from being skipped after the removal
				// shifts the string left.
				i--;
			}
		}
		
		return nameOut;
	}
	
	private String normalizeName(String nameIn){
		
		return nameIn.indexOf(" - ") > -1 ? nameIn.substring(0, nameIn.indexOf(" - ")) : nameIn;
	}
	
	/**
	 * Returns true as soon as one name, trimmed and cut at its first "!", equals no table name
	 * prepared the same way, ignoring case and apostrophes; an empty list gives false.
	 */
	private boolean hasNewWindow(Vector instsVt){
		
		Vector tablesVt = app.getTables();
		
		boolean tableFound = false;
		
		for (int i=0; i<instsVt.size(); i++){
			String inst = instsVt.elementAt(i).toString().trim();
			
			if (inst.indexOf("!") > -1) inst = inst.substring(0,inst.indexOf("!"));
			
			System.out.println("New: ["+inst+"]");
			
			for (int j=0; j<tablesVt.size(); j++){
				String table = tablesVt.elementAt(j).toString().trim();
				
				if (table.indexOf("!") > -1) table = table.substring(0,table.indexOf("!"));
				// Table names are also cut at " - ", while window names are cut here only at "!".
				if (table.indexOf(" - ") > -1) table = table.substring(0,table.indexOf(" - "));
				
				System.out.println("     Active: ["+table+"]");

				if (inst.replace("'", "").equalsIgnoreCase(table.replace("'", ""))){
					tableFound = true;
					break;
				}
			}
			
			// One unmatched window is enough; the flag is reset for the next name.
			if (!tableFound)return true;
			
			tableFound = false;
		}
		
		return false;
	}
	
	private void loadSettings(){
		File asFile = new File("settings/autostart.conf");
		BufferedInputStream asIn = null;
		
		try {
			asIn = new BufferedInputStream(new FileInputStream(asFile));
			String buff = StreamUtils.readText(asIn);
			
			// Only the text "true", ignoring case and surrounding whitespace, enables; anything
			// else disables. If opening the file fails, setEnabled is not called and enabled keeps
			// its default false.
			if (buff.trim().equalsIgnoreCase("true")){
				setEnabled(true);
			}
			else setEnabled(false);
			
			asIn.close();
			asFile = null;
			
		} catch (IOException e) {
			System.err.println("Could not open "+asFile.getName());
		}
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		// The app is locked whenever auto start is enabled and unlocked when it is disabled.
		this.app.setLocked(enabled);
		this.enabled = enabled;
	}
	
}
