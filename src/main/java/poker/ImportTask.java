/*
 * start() shows a progress window whose close sets the abort flag and stops the parser, then
 * starts the import task. runImport runs the parser over the file and posts the stored count to
 * the main window on the event thread. It returns the read count and the stored count. The static
 * getters give the owner, the error text and the fixed pieces of the result line.
 */
package poker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Vector;

import javax.swing.SwingUtilities;

import com.pelnorio.thread.ui.ProgressDialog;

import poker.logparsers.HandParser;

/**
 * Imports one hand-history file: shows a progress dialog and runs an ImportResultTask, whose
 * runImport reads the file with the hand parser into the main window's database. Closing the
 * progress dialog aborts the import.
 */
public class ImportTask {

	private final MainWindow owner;
	private final File file;
	private final HandParser parser = new HandParser();
	/**
	 * Volatile because the progress window's close sets it on the event thread while runImport
	 * reads it on the import thread.
	 */
	private volatile boolean aborted;
	private String errorMessage = "";

	public ImportTask(MainWindow owner, File file) {
		this.owner = owner;
		this.file = file;
	}

	/**
	 * Shows the progress dialog and starts the import on its own thread.
	 */
	public void start() {
		ProgressDialog progress = new ProgressDialog(owner, "Importing " + file.getName() + "...");
		progress.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				abort();
			}
		});
		progress.setVisible(true);
		new ImportResultTask(this, progress).start();
	}

	/**
	 * Stops the import after the line being read; the hands stored so far stay.
	 */
	void abort() {
		aborted = true;
		parser.setActive(false);
	}

	MainWindow getOwner() {
		return owner;
	}

	/**
	 * Reads the file. Gives the hands read and the hands stored, or -10 when aborted, -1 when
	 * the file holds no hand, -2 when it cannot be read (the second value is then the hands
	 * stored).
	 */
	static Collection runImport(final ImportTask task) {
		int read = -1;
		try {
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(task.file));
			try {
				task.parser.setApp(task.owner);
				task.parser.readStream(in);
				read = task.parser.getHandCount();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			task.errorMessage = task.file.getName() + " could not be read: " + e.getMessage();
			read = -2;
		}
		// Taken even after a read error or an abort, so hands stored before it still reach the
		// main window; handsAdded runs on the event thread through invokeLater.
		final int stored = task.parser.getParsedCount();
		if (stored > 0) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					task.owner.handsAdded(stored);
				}
			});
		}
		// The abort check comes first, so an aborted import reports -10 even when it stored
		// nothing or hit a read error. For example, an abort after 30 stored hands gives [-10,
		// 30].
		if (task.aborted) {
			read = -10;
		} else if (read == 0 || read == -1) {
			task.errorMessage = task.file.getName() + " is not a hand history: no \"Game #\" hand was found in it.";
			read = -1;
		}
		Vector result = new Vector();
		result.addElement(new Integer(read));
		result.addElement(new Integer(stored));
		return result;
	}

	static MainWindow getFrame(ImportTask task) {
		return task.owner;
	}

	static String getErrorMessage(ImportTask task) {
		return task.errorMessage;
	}

	static String getResultPrefix(ImportTask task) {
		return "Read ";
	}

	static String getResultMiddle(ImportTask task) {
		return " hands from " + task.file.getName() + ": ";
	}

	static String getResultSuffix(ImportTask task) {
		return " hands imported.";
	}
}
