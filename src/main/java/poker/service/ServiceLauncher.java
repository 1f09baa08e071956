/*
 * Starts the engine from the command line: main first trims log/servicelog.txt to its most recent
 * lines when it exceeds 750000 bytes. It then appends a startup banner with OS details and routes
 * standard output and error into that file. Finally it builds a launcher from four arguments,
 * which opens an AppSession and hands itself to a new ServiceWorker.
 */
package poker.service;

import com.pelnorio.security.AppSession;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

/**
 * Start class for the engine.
 */
public class ServiceLauncher {

    private AppSession securityClient;

    /**
     * Arguments arrive in command-line order; the session is assigned before the worker is
     * created, so it already exists when the worker receives this launcher.
     */
    ServiceLauncher(String user, String password, int connectionID, String engineID) {
        securityClient = new AppSession(user, password, connectionID);
        new ServiceWorker(this, engineID);
    }

    public static void main(String args[]) {
        try {
            // Log-size control.
            File curLog = new File("log/servicelog.txt");
            long curLogLen = curLog.length();
            // For example, a 760000-byte log loses leading lines until the running count drops to
            // 750000 or below, and the remaining lines are copied into a fresh log.
            long bigLogLim = 750000;
            try {
                if (curLogLen > bigLogLim) {
                    System.out.println("Log-file length is:" + curLog.length() + " Starting to truncate file.");
                    // Renaming frees the original path so a fresh file can be written there while
                    // the old contents are read from the temporary copy.
                    curLog.renameTo(new File("log/servicelogtmp.txt"));
                    BufferedReader origLogIn = new BufferedReader(new FileReader("log/servicelogtmp.txt"));
                    String curLine = "";
                    // Skip leading lines until the remaining length fits within the limit.
                    while (curLogLen > bigLogLim) {
                        try {
                            curLine = origLogIn.readLine();
                            curLogLen -= curLine.getBytes().length;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    FileOutputStream recentLog;
                    curLog = new File("log/servicelog.txt");
                    try {
                        recentLog = new FileOutputStream(curLog);
                        PrintStream recentLogOut = new PrintStream(recentLog);

                        while ((curLine = origLogIn.readLine()) != null) {
                            recentLogOut.println(curLine);
                        }
                        recentLogOut.close();
                        recentLog.close();
                        origLogIn.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    File truncOldLog = new File("log/servicelogtmp.txt");
                    truncOldLog.delete();
                    System.out.println("Done truncating log-file");
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            // End log-size control.
            File oldLog = new File("log/servicelogtmp.txt");
            // Deleting old log in case it was not removed during log truncation.
            oldLog.deleteOnExit();
            // Append mode keeps the truncated contents and adds this run's banner after them.
            FileOutputStream logStream = new FileOutputStream("log/servicelog.txt", true);
            PrintStream logOut = new PrintStream(logStream);
            logOut.println("\n\n#>" + new Date().toGMTString() + " PokerOffice engine started");
            logOut.println(" ____________________________________________________");
            logOut.println("| OS Architecture: " + System.getProperty("os.arch"));
            logOut.println("| OS Name: " + System.getProperty("os.name"));
            logOut.println("| OS Version: " + System.getProperty("os.version"));
            logOut.println("|____________________________________________________\n");
            // From here on, console output and stack traces go to the log; the truncation messages
            // above still went to the original console.
            System.setOut(logOut);
            System.setErr(logOut);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Runs even when log setup failed; fewer than four arguments or a non-numeric third
        // argument throw before any session is opened.
        new ServiceLauncher(args[0], args[1], Integer.parseInt(args[2]), args[3]);
    }

    public AppSession getSecurityClient() {
        return securityClient;
    }

    public void setSecurityClient(AppSession sac_) {
        this.securityClient = sac_;
    }
}
