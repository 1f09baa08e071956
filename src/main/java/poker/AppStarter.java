/*
 * Shows the startup window, opens the database, then builds the main window. The launcher's
 * session user, serial and build are copied onto it before init(); the startup window is then
 * hidden and start() called. If the database can't be opened, a message is shown and the method
 * returns before any main window exists.
 */
package poker;

import java.sql.SQLException;

import javax.swing.JOptionPane;

import poker.db.Database;

/**
 * Starts the program's windows: the startup window, then the database and the main window.
 */
public class AppStarter {

	public AppStarter(ProgramLauncher launcher) {
		StartupWindow startup = new StartupWindow(MainWindow.PRODUCT_NAME);
		startup.setVisible(true);
		startup.setStatus("Opening the database...");
		Database db;
		try {
			db = new Database(Database.FILE_URL);
		} catch (SQLException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(startup, "The database could not be opened: " + e.getMessage());
			startup.dispose();
			return;
		}
		startup.setStatus("Loading the statistics...");
		MainWindow window = new MainWindow(db);
		window.setLauncher(launcher);
		window.setUserName(launcher.getSession().getUser());
		window.setSerial(launcher.getSession().getSerial());
		window.setBuild(launcher.getSession().getBuild());
		window.init();
		startup.setVisible(false);
		startup.dispose();
		window.start();
	}
}
