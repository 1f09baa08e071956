/*
 * Runs ServiceLauncher.main as an engine for user "someone", connection 7 and name engine1, with
 * System.in fed from a string. After each run the test waits for the thread named "ServiceWorker
 * engine1" and reads log/servicelog.txt. One test checks the logged header, the commands and the
 * stop at end of input. The other checks that an oversized log keeps only its tail.
 */
package poker.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class ServiceLauncherTest {

    /**
     * A path relative to the working directory, shared by both tests.
     */
    private static final Path LOG = Path.of("log/servicelog.txt");

    /** Runs the engine program with the given input and waits until its thread has stopped. */
    private static List<String> runEngine(String input) throws Exception {
        // All three standard streams are restored, so whatever main leaves set, later tests see
        // the originals.
        InputStream in = System.in;
        PrintStream out = System.out;
        PrintStream err = System.err;
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes()));
            ServiceLauncher.main(new String[] {"someone", "pw", "7", "engine1"});
            // The worker is found by its name and joined for at most 10 s; if no such thread
            // exists, there is no wait.
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().equals("ServiceWorker engine1")) {
                    t.join(10000);
                }
            }
        } finally {
            System.setIn(in);
            System.setOut(out);
            System.setErr(err);
        }
        return Files.readAllLines(LOG);
    }

    @Test
    void engineLogsHeaderAndCommandsAndStopsAtEndOfInput() throws Exception {
        // Deleting first makes the log hold only this run's lines, so the header is at index 2.
        Files.deleteIfExists(LOG);
        List<String> log = runEngine("status\nreset\n");
        assertTrue(log.get(2).endsWith(" PokerOffice engine started"));
        // The last four lines are the start, one line per input command in order, and the stop
        // when the input ends.
        assertEquals(List.of("[engine1] engine started for user someone, connection 7",
                "[engine1] handled command: status", "[engine1] handled command: reset",
                "[engine1] engine stopped"), log.subList(log.size() - 4, log.size()));
    }

    @Test
    void logOver750000BytesKeepsOnlyItsTail() throws Exception {
        StringBuffer old = new StringBuffer();
        for (int i = 0; i < 80000; i++) {
            // Each line is "old line " plus a five digit number, 14 characters, followed by the
            // line separator.
            old.append(String.format("old line %05d%n", i));
        }
        Files.writeString(LOG, old);
        List<String> log = runEngine("");
        // 14 counted bytes per line: 32143 lines go before 1200000 - 32143 * 14 <= 750000
        assertEquals("old line 32143", log.get(0));
        // 80000 - 32143 = 47857 old lines remain, the last at position 47857, with the engine's
        // lines after it.
        assertEquals(47857, log.indexOf("old line 79999") + 1);
        // The temporary file used while trimming must be gone afterwards.
        assertFalse(Files.exists(Path.of("log/servicelogtmp.txt")));
        assertEquals("[engine1] engine stopped", log.get(log.size() - 1));
    }
}
