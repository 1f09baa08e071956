package poker;

import com.pelnorio.security.AppSession;

import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.FontUIResource;

/**
 * This class starts the software
 */
public class ProgramLauncher {

	private AppSession session;

	/** The one loader for classes loaded by name (sniffers, hand evaluator). */
	static final PluginLoader LOADER = new PluginLoader();

	/**
	 * Constructor for the ProgramLauncher object
	 * when called, creates a new session and starts the application.
	 */
	ProgramLauncher(String username,String serial,int build) {
		// The session is created before AppStarter receives this launcher.
		session = new AppSession(username,serial,build);
		new AppStarter(this);
	}

	/**
	 * Main method that gets called when the user launches the program
	 */
	public static void main(String[] args) {
		try {
			// Any look-and-feel failure is only printed and startup continues.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsClassicLookAndFeel");
			Enumeration<?> keys = UIManager.getDefaults().keys();
			while (keys.hasMoreElements()) {
				Object key = keys.nextElement();
				Object value = UIManager.get(key);
				// Every font resource becomes plain Tahoma 11, giving all Swing components one
				// font.
				if (value instanceof FontUIResource)UIManager.put(key, new Font("Tahoma", Font.PLAIN, 11));
			}
		} catch(ClassNotFoundException ce) {
			ce.printStackTrace();
		} catch(InstantiationException ie) {
			ie.printStackTrace();
		} catch(IllegalAccessException iae) {
			iae.printStackTrace();
		} catch(UnsupportedLookAndFeelException ulfe) {
			ulfe.printStackTrace();
		}
		/* See if the log-file is too big and truncate it if necessary*/
		try {
			File logfile = new File("log/systemlog.txt");
			// Limit in bytes. With an 800000 byte log, leading lines are dropped until their
			// counted length reaches 50000; line breaks are not counted, so the kept tail ends a
			// little under the limit.
			long maxlength = 750000,filelength = logfile.length();
			try {
				if(filelength > maxlength) {
					System.out.println("Log-file length is:"+logfile.length()+" Starting to truncate file.");
					// The log is moved aside and read back so only its newest lines are written to
					// a fresh systemlog.txt.
					logfile.renameTo(new File("log/systemlogtmp.txt"));
					BufferedReader br = new BufferedReader(new FileReader("log/systemlogtmp.txt"));
					String s = "";
					while(filelength>maxlength) {
						try {
							s = br.readLine();
							filelength = filelength - s.getBytes().length;
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					logfile = new File("log/systemlog.txt");
					try {
						FileOutputStream out = new FileOutputStream(logfile);
						PrintStream p = new PrintStream( out );
						while ((s = br.readLine()) != null)p.println(s);
						p.close();
						out.close();
						br.close();
					} catch(Exception e) {
						e.printStackTrace();
					}
					logfile = new File("log/systemlogtmp.txt");
					logfile.delete();
					System.out.println("Done truncating log-file");
				}
			} catch(RuntimeException re) {
				re.printStackTrace();
			}
			logfile = new File("log/systemlogtmp.txt");
			// Also removes the temporary copy at exit if truncation stopped before deleting it.
			logfile.deleteOnExit();

			//Fill the file with special information and pipe the system errors to the file
			FileOutputStream fos = new FileOutputStream("log/systemlog.txt",true);
			PrintStream ps = new PrintStream(fos );

			ps.println("\n\n#>"+new Date().toGMTString()+" CardDesk started");
			ps.println(" ____________________________________________________");
			ps.println("| OS Architecture: " + System.getProperty("os.arch"));
			ps.println("| OS Name: " + System.getProperty("os.name"));
			ps.println("| OS Version: " + System.getProperty("os.version"));
			ps.println("|____________________________________________________\n");


			// From here on System.err, including later printStackTrace output, goes to the log
			// file; earlier errors went to the console.
			System.setErr(ps);
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}

		// Needs username, serial and a numeric build as the first three arguments, otherwise this
		// throws before any session exists.
		new ProgramLauncher(args[0], args[1], Integer.parseInt(args[2]));
	}

	/**
	 * Gets the session attribute of the ProgramLauncher object
	 *
	 * @return    The session value
	 */
	public AppSession getSession()
	{
		return session;
	}

	/**
	 * Sets the session attribute of the ProgramLauncher object
	 *
	 * @param newsession  The new session value
	 */
	public void setSession(AppSession newsession) {
		session = newsession;
	}

	public static PluginLoader getLoader() {
		return LOADER;
	}
}
