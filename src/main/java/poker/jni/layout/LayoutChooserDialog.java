/*
 * Wraps a ChoicePanel in a modal dialog with Ok and Cancel buttons. Because buildUi ends by
 * showing the modal dialog, the constructor returns only after the dialog is closed, so the caller
 * reads getResult straight after construction.
 */
package poker.jni.layout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/*
 * Modal dialog which has ok and cancel button. Data is gathered from a panel passed as argument.
 */

public class LayoutChooserDialog
	extends JDialog
	implements ActionListener
{
	JButton okButton;
	JButton cancelButton;
	ChoicePanel panel;
	/**
	 * Set to true before the dialog is shown, and only the Ok button clears it, so closing the
	 * window or pressing Cancel both leave getResult null.
	 */
	boolean cancelled;


	public LayoutChooserDialog(JFrame parent, ChoicePanel panel, String title)
	{
		super(parent, title, true);
		buildUi(panel);
	}

	public LayoutChooserDialog(JDialog parent, ChoicePanel panel, String title)
	{
		super(parent, title, true);
		buildUi(panel);
	}

	private void buildUi(ChoicePanel panel)
	{

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				showDialog(false);
			}
		});

		this.panel = panel;
		okButton = new JButton("Ok");
		okButton.addActionListener(this);
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		JPanel parentPanel = new JPanel(new BorderLayout());
		parentPanel.add(panel, BorderLayout.CENTER);
		parentPanel.add(buttonPanel, BorderLayout.SOUTH);
		parentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setContentPane(parentPanel);

		pack();
		// Placed after pack, since centerOver works from the preferred size that pack has settled.
		setLocation(WindowUtils.centerOver(getOwner(), this));

		cancelled = true;
		showDialog(true);
	}

	// Event handling
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton)
			cancelled = false;

		showDialog(false);
	}

	public void showDialog(boolean val)
	{
		setVisible(val);
	}

	// Return the Vector (if any) from the panel
	public Vector getResult()
	{
		// Even after Ok the panel may return null, as NameLayoutPanel does for an empty name.
		return (cancelled) ? null : panel.getResult();
	}
}
