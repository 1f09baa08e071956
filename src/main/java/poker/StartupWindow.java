/*
 * Builds a small frame with a logo image above a status line, which setStatus rewrites while
 * startup runs. Closing it from the title bar only hides it through HideOnClose, so the code that
 * holds the frame decides when it goes away.
 */
package poker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * The window shown while the program starts: the logo and a status line.
 */
@SuppressWarnings("serial")
public class StartupWindow extends JFrame {

	private JLabel statusLabel = new JLabel("Starting...");

	public StartupWindow(String title) {
		super(title);
		ImagePanel logo = new ImagePanel(new ImageIcon("res/gfx/logo.gif").getImage());
		logo.setPreferredSize(new Dimension(300, 120));
		getContentPane().add(logo, BorderLayout.CENTER);
		getContentPane().add(statusLabel, BorderLayout.SOUTH);
		// The frame takes no action of its own on close, which leaves HideOnClose as the only
		// reaction.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new HideOnClose(this));
		// pack must come first so the frame knows its size before setLocationRelativeTo(null)
		// centres it on the screen.
		pack();
		setLocationRelativeTo(null);
	}

	public void setStatus(String status) {
		statusLabel.setText(status);
	}

	static final class HideOnClose extends WindowAdapter {

		final StartupWindow startupWindow;

		HideOnClose(StartupWindow startupWindow) {
			this.startupWindow = startupWindow;
		}

		/**
		 * Closing only hides the startup window; it is not disposed here.
		 */
		public void windowClosing(WindowEvent event) {
			startupWindow.hide();
			startupWindow.setVisible(false);
		}
	}
}
