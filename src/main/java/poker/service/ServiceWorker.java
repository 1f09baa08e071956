/*
 * Runs one engine on a thread that the constructor starts. run logs a start line naming the user
 * and build from the launcher's security client session, then passes each standard-input line to
 * handleCommand, which only logs it. A stop line is logged once input ends or reading fails.
 */
package poker.service;

import com.pelnorio.security.AppSession;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The engine ServiceLauncher starts: on its own thread it reads command lines from standard input,
 * handles each one and writes what it does to the engine's log (standard output); end of input
 * stops it.
 */
public class ServiceWorker implements ServiceControl, MessageSink, Runnable {

    private ServiceLauncher launcher;
    private String engineID;

    public ServiceWorker(ServiceLauncher launcher_, String engineID_) {
        launcher = launcher_;
        engineID = engineID_;
        // Both fields are assigned before start, so the new thread sees them already set.
        new Thread(this, "ServiceWorker " + engineID).start();
    }

    public void run() {
        initAndSomeGarbageFunction();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                handleCommand(line);
            }
        } catch (IOException e) {
            // A read error ends the loop the same way as end of input, and the stop line still
            // follows.
            e.printStackTrace();
        }
        removeAndSomeMoreGarbage();
    }

    public void initAndSomeGarbageFunction() {
        AppSession session = launcher.getSecurityClient();
        write("engine started for user " + session.getUser() + ", connection " + session.getBuild());
    }

    public void removeAndSomeMoreGarbage() {
        write("engine stopped");
    }

    public void handleCommand(String command_) {
        write("handled command: " + command_);
    }

    public void write(String message_) {
        // Each log line carries the engine ID in brackets, e.g. ID "E1" gives "[E1] engine
        // stopped".
        System.out.println("[" + engineID + "] " + message_);
    }
}
