/*
 * Modal About dialog for the product named by the parent window. Its white, vertically stacked
 * content pane holds a logo, an HTML version line and four buttons of equal width. The constructor
 * builds the three panels in order and then packs. Every button click reaches actionPerformed,
 * which tells the buttons apart by source: two start a web page through an external command, one
 * hides the dialog while the parent's showAbout runs, and Close goes through the same
 * window-closing handler as the title bar.
 */
package poker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The about dialog showing the product version and the registration links
 */
public class AboutDialog extends JDialog implements ActionListener {

	/**
	 * Fixed UI strings; the parent's product name goes between each prefix and its suffix, for
	 * example visitPrefix, the name and webSuffix make the Visit button's label.
	 */
	private String prefix = "About ";
	private String closeLabel = "Close this window";
	/**
	 * Closes the font and center tags that headerHtml opens, so the two must be used as a pair
	 * around the version text.
	 */
	private String footerHtml =
			"</font><br><font size='3' face='Verdana'> \u00a9 Copyright 2003 - 2005 CardDesk.example. <br>" +
			"All rights reserved.</font></center>";
	private String headerHtml = "<center><font size='3' face='Tahoma'>";
	private String enterKeysLabel = "Enter Registration Keys Now";
	private String visitPrefix = "Visit ";
	private String webSuffix = " on the Web";
	private String registerPrefix = "Register ";
	private String onlineSuffix = " Online";
	private String registerTipPrefix = "Click here to register ";
	private String keysSuffix = " with your registration keys";
	private String closeTip = "Click here to close this window";
	private String visitTipPrefix = "Click here to visit ";
	private String visitTipSuffix = " on the web";
	private String purchaseTip = "Click here to purchase a registration online";
	private MainWindowApi parent;
	private JButton closeButton;
	private JButton visitButton;
	private JButton enterKeysButton;
	private JButton buyButton;
	/**
	 * Widest minimum width among the four buttons; it starts at zero, only grows, and is applied
	 * to all of them in buildButtonPanel.
	 */
	private int maxButtonWidth = 0;

	/**
	 * Constructor for the AboutDialog object
	 */
	public AboutDialog(MainWindowApi parent) {
		// The dialog is modal and owned by the parent, so the parent must be a JFrame or this cast
		// throws ClassCastException.
		super((JFrame)parent, "",true);
		this.parent = parent;

		setTitle(prefix + this.parent.getProductName());
		getContentPane().setBackground(Color.white);
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

		getContentPane().add(Box.createVerticalStrut(15));
		getContentPane().add(buildLogoPanel());
		getContentPane().add(Box.createVerticalStrut(10));
		getContentPane().add(buildVersionPanel());
		getContentPane().add(Box.createVerticalStrut(5));
		getContentPane().add(buildButtonPanel());
		getContentPane().add(Box.createVerticalStrut(5));

		// The dialog is offset from the screen centre by fixed amounts, 100 left and 150 up, not
		// by its packed size; pack runs afterwards, so the size comes from the panels just added.
		Dimension dim = getToolkit().getScreenSize();
		setLocation(dim.width / 2 - 100, dim.height / 2 - 150);
		pack();

		addWindowListener(
		new WindowAdapter() {
			// Closing only hides the dialog; it is not disposed.
			public void windowClosing(WindowEvent e) {
				hide();
				setVisible(false);
			}

		});
	}

	/**
	 * Builds the panel with the buttons, all of the same width
	 *
	 * @return The buttonPanel value
	 */
	private JPanel buildButtonPanel() {
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
		panel1.setBackground(Color.white);

		buyButton = new JButton(registerPrefix + parent.getProductName() + onlineSuffix);
		buyButton.setToolTipText(purchaseTip);
		buyButton.addActionListener(this);
		visitButton = new JButton(visitPrefix + parent.getProductName() + webSuffix);
		visitButton.setToolTipText(visitTipPrefix + parent.getProductName() + visitTipSuffix);
		visitButton.addActionListener(this);
		enterKeysButton = new JButton(enterKeysLabel);
		enterKeysButton.setToolTipText(registerTipPrefix + parent.getProductName() + keysSuffix);
		enterKeysButton.addActionListener(this);
		closeButton = new JButton(closeLabel);
		closeButton.setToolTipText(closeTip);
		closeButton.addActionListener(this);
		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
		panel2.add(visitButton);

		JPanel panel3 = new JPanel();
		panel3.setLayout(new BoxLayout(panel3, BoxLayout.X_AXIS));
		panel3.add(enterKeysButton);

		JPanel panel4 = new JPanel();
		panel4.setLayout(new BoxLayout(panel4, BoxLayout.X_AXIS));
		panel4.add(closeButton);

		JPanel panel5 = new JPanel();
		panel5.setLayout(new BoxLayout(panel5, BoxLayout.X_AXIS));
		panel5.add(buyButton);

		// Stacks the rows top to bottom as Visit, Register Online, Enter Keys and Close, with 5
		// pixel gaps between rows and 10 below the last.
		panel1.add(Box.createVerticalStrut(5));
		panel1.add(panel2);
		panel1.add(Box.createVerticalStrut(5));
		panel1.add(panel5);
		panel1.add(Box.createVerticalStrut(5));
		panel1.add(panel3);
		panel1.add(Box.createVerticalStrut(5));
		panel1.add(panel4);
		panel1.add(Box.createVerticalStrut(10));


		// Sizes are read only after every label is set, because the minimum width depends on the
		// text; for example, widths 120, 90, 150 and 140 give 150.
		if (maxButtonWidth < (int)visitButton.getMinimumSize().getWidth()) {
			maxButtonWidth = (int)visitButton.getMinimumSize().getWidth();
		}
		if (maxButtonWidth < (int)closeButton.getMinimumSize().getWidth()) {
			maxButtonWidth = (int)closeButton.getMinimumSize().getWidth();
		}
		if (maxButtonWidth < (int)enterKeysButton.getMinimumSize().getWidth()) {
			maxButtonWidth = (int)enterKeysButton.getMinimumSize().getWidth();
		}
		if (maxButtonWidth < (int)buyButton.getMinimumSize().getWidth()) {
			maxButtonWidth = (int)buyButton.getMinimumSize().getWidth();
		}
		// Minimum, preferred and maximum are all set to one box 24 pixels high, so BoxLayout gives
		// every button the same width.
		visitButton.setMinimumSize(new Dimension(maxButtonWidth, 24));
		visitButton.setPreferredSize(new Dimension(maxButtonWidth, 24));
		visitButton.setMaximumSize(new Dimension(maxButtonWidth, 24));

		closeButton.setMinimumSize(new Dimension(maxButtonWidth, 24));
		closeButton.setPreferredSize(new Dimension(maxButtonWidth, 24));
		closeButton.setMaximumSize(new Dimension(maxButtonWidth, 24));

		enterKeysButton.setMinimumSize(new Dimension(maxButtonWidth, 24));
		enterKeysButton.setPreferredSize(new Dimension(maxButtonWidth, 24));
		enterKeysButton.setMaximumSize(new Dimension(maxButtonWidth, 24));

		buyButton.setMinimumSize(new Dimension(maxButtonWidth, 24));
		buyButton.setPreferredSize(new Dimension(maxButtonWidth, 24));
		buyButton.setMaximumSize(new Dimension(maxButtonWidth, 24));

		return panel1;
	}

	/**
	 * Gets the versionPanel attribute of the AboutDialog object
	 *
	 * @return The versionPanel value
	 */
	private JPanel buildVersionPanel() {
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
		panel1.setBackground(Color.white);

		// The version number as decimal text, split after its first character: 215 shows as v.2.15
		// and a single digit 7 shows as v.7.
		String versionString = "" + parent.getVersionNumber();

		JLabel temp = new JLabel("<html><font size='-1' type='Tahoma'>" + headerHtml + parent.getProductName() + " v." + versionString.substring(0,1) +"." + versionString.substring(1) + footerHtml + "</font></html>");
		panel1.add(Box.createHorizontalStrut(5));
		panel1.add(temp);
		panel1.add(Box.createHorizontalStrut(5));
		return panel1;
	}

	/**
	 * Gets the logoPanel attribute of the AboutDialog object
	 *
	 * @return The logoPanel value
	 */
	private JPanel buildLogoPanel() {
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
		panel1.setBackground(Color.white);

		// The image is read from a path relative to the process's working directory.
		ImageIcon img = new ImageIcon("res/gfx/logo.gif");
		JLabel temp = new JLabel(img);
		panel1.add(Box.createHorizontalStrut(5));
		panel1.add(Box.createHorizontalGlue());
		panel1.add(temp);
		panel1.add(Box.createHorizontalGlue());
		panel1.add(Box.createHorizontalStrut(5));
		return panel1;
	}


	/**
	 * Handles the button clicks
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == visitButton) {
			try {
				// Opens the page by running the explorer command with the URL; if the process
				// fails to start, the error is only printed.
				Runtime.getRuntime().exec("explorer http://www.carddesk.example/index.html");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if(e.getSource() == enterKeysButton) {
			// The dialog stays hidden while the parent's showAbout runs and is shown again after
			// it returns.
			hide();
			parent.showAbout();
			show();
		} else if(e.getSource() == closeButton) {
			// Sends WINDOW_CLOSING instead of hiding the dialog directly, so Close takes the same
			// path as the title bar's close box.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		} else if(e.getSource() == buyButton) {
			try{
				Runtime.getRuntime().exec("explorer http://www.carddesk.example/buynow.html");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

}
