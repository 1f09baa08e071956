/*
 * Modal dialog that edits the own-player exclusion choice and its hand-count threshold, and that
 * also hosts the stats update interval combo. All of these values live in a PreferencesFrame. The
 * table-window constructor uses that window's toolbar view, while the main-window constructor
 * builds its own frame and calls buildUi on it. Each constructor calls loadSettings before
 * building the panels, because the panels take their first radio and combo selections from the
 * fields it fills. Save writes the selections back and persists them, and both buttons close the
 * dialog through a window-closing event that only hides it.
 */
package poker;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PerformanceTuningDialog extends JDialog implements ActionListener {

    private final String saveLabel = "Save";
    /**
     * Placed between the options panel's label text and its suffix text in createWarningPanel. Its
     * <br> tags act as line breaks only if the label's full text starts with <html>, and that
     * depends on the prefix.
     */
    private final String warningText = "If you are using icons it is strongly recommended that you<br>exclude the total statistics for your own player when your<br> database is growing big. Also make sure to change Db to MySQL.";
    private final String dialogTitle = "Performance Tuning";
    private String cancelLabel = "Cancel";
    private boolean statsLoaded;
    private boolean settingsChanged;
    private String alwaysExcludeLabel = "Always exclude total stats for own player";
    private String excludeAfterLabel = "Exclude total stats for own player when hands reach";
    private String neverExcludeLabel = "Never exclude total stats for own player";
    private String omitCalcLabel = "Omit Calculations for own player";
    private JRadioButton alwaysExcludeRadio = new JRadioButton(alwaysExcludeLabel);
    private JRadioButton excludeAfterRadio = new JRadioButton(excludeAfterLabel);
    private JRadioButton neverExcludeRadio = new JRadioButton(neverExcludeLabel);
    /**
     * Index into the eleven entries of frequencyCombo. loadSettings fills it from
     * getDisplayRowsIndex, and it becomes the combo's first selection.
     */
    private int frequencyIndex = 0;
    private JComboBox frequencyCombo;
    /**
     * First states for the three radio buttons. loadSettings copies them from the PreferencesFrame
     * before createCountPanel reads them.
     */
    private boolean alwaysExcludeSelected;
    private boolean excludeAfterSelected;
    private boolean neverExcludeSelected;
    private JTextField handsField;
    private int defaultFrequency = 500;
    /**
     * Set only by the main-window constructor; while it is null, getStats falls back to the table
     * window's toolbar view.
     */
    private PreferencesFrame statsHolder = null;
    private JButton saveButton;
    private JButton cancelButton;
    private JTextArea infoArea;
    private TableSettings tableSettings;
    /**
     * Each constructor sets just one of owner and parentWindow, and leaves the other null.
     */
    private TableWindow owner;
    private MainWindowApi parentWindow;
    private String frequencyPrefix = "Update statistics every ";
    private String handSuffix = "hand ";
    private String frequencyTitle = "Update Frequency";

    /**
     * The dialog is modal with its table window as parent, and this constructor does not make it
     * visible.
     */
    public PerformanceTuningDialog(TableWindow aTableWindow) {
        super((JFrame) aTableWindow, "", true);
        this.setTitle(dialogTitle);
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        owner = aTableWindow;
        // Must run before createCountPanel, which reads the selection fields this method fills.
        loadSettings();

        infoArea = new JTextArea();
        infoArea.setMargin(new Insets(5, 5, 5, 5));
        JScrollPane infoScroll = new JScrollPane(infoArea);
        infoScroll.setPreferredSize(new Dimension(250, 300));

        getContentPane().add(Box.createVerticalStrut(5));
        getContentPane().add(createCountPanel());
        getContentPane().add(Box.createVerticalStrut(10));
        getContentPane().add(createButtonPanel());
        getContentPane().add(Box.createVerticalStrut(5));

        // centerWindow places the dialog with fixed offsets before its size is known, and the
        // setLocation after pack replaces that with a position based on the real size.
        centerWindow();
        Dimension screenSize = getToolkit().getScreenSize();
        // Closing only hides the dialog and does not dispose it. Save and Cancel reach this same
        // handler through the closing event they dispatch.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                hide();
                setVisible(false);
            }
        });
        pack();
        // Centres the packed size on the screen. For a 1920 by 1080 screen and a 400 by 300
        // dialog, this gives (760, 390).
        setLocation(
                (screenSize.width / 2) - (getWidth() / 2),
                (screenSize.height / 2) - (getHeight() / 2));
    }

    /**
     * Here the dialog owns its own PreferencesFrame. buildUi runs on it before loadSettings and
     * before the panels take its interval combo and options panel.
     */
    public PerformanceTuningDialog(MainWindowApi aMainWindow) {
        super((JFrame) aMainWindow, "", true);
        this.setTitle(dialogTitle);
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        parentWindow = aMainWindow;
        statsHolder = new PreferencesFrame(parentWindow);
        statsHolder.buildUi();
        loadSettings();

        infoArea = new JTextArea();
        infoArea.setMargin(new Insets(5, 5, 5, 5));
        JScrollPane infoScroll = new JScrollPane(infoArea);
        infoScroll.setPreferredSize(new Dimension(250, 300));

        getContentPane().add(Box.createVerticalStrut(5));
        getContentPane().add(createCountPanel());
        // Same layout as the table-window constructor, except for a 15-pixel gap above the buttons
        // instead of 10.
        getContentPane().add(Box.createVerticalStrut(15));
        getContentPane().add(createButtonPanel());
        getContentPane().add(Box.createVerticalStrut(5));

        centerWindow();
        Dimension screenSize = getToolkit().getScreenSize();
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                hide();
                setVisible(false);
            }
        });
        pack();
        setLocation(
                (screenSize.width / 2) - (getWidth() / 2),
                (screenSize.height / 2) - (getHeight() / 2));
    }

    /**
     * Builds two titled sections stacked vertically. The first holds the own-player exclusion
     * choices, with the threshold combo indented under the middle radio button. The second holds
     * the update-interval row.
     */
    private JPanel createCountPanel() {
        ButtonGroup genGroup = new ButtonGroup();

        JPanel genPanel = new JPanel();
        // In one ButtonGroup at most one radio stays selected. If loadSettings brought back more
        // than one true flag, the last true one set in the order below wins. If all three are
        // false, none is selected.
        genGroup.add(alwaysExcludeRadio);
        genGroup.add(excludeAfterRadio);
        genGroup.add(neverExcludeRadio);
        alwaysExcludeRadio.setSelected(alwaysExcludeSelected);
        excludeAfterRadio.setSelected(excludeAfterSelected);
        neverExcludeRadio.setSelected(neverExcludeSelected);

        // Threshold choices run from 100 to 50000. Only the selected index is stored, so
        // reordering or inserting entries changes what a saved index means. Example: a stored
        // index of 2 selects 500.
        frequencyCombo = new JComboBox();
        frequencyCombo.addItem("100");
        frequencyCombo.addItem("250");
        frequencyCombo.addItem("500");
        frequencyCombo.addItem("750");
        frequencyCombo.addItem("1000");
        frequencyCombo.addItem("2500");
        frequencyCombo.addItem("5000");
        frequencyCombo.addItem("10000");
        frequencyCombo.addItem("20000");
        frequencyCombo.addItem("30000");
        frequencyCombo.addItem("50000");
        frequencyCombo.setMaximumSize(new Dimension(120, 20));
        // JComboBox throws IllegalArgumentException for an index below -1 or at least the item
        // count, which is 11 here. A stored index outside -1 to 10 therefore stops construction.
        frequencyCombo.setSelectedIndex(frequencyIndex);

        JPanel countPanel = new JPanel();
        countPanel.setLayout(new BoxLayout(countPanel, BoxLayout.X_AXIS));

        countPanel.add(Box.createHorizontalStrut(35));
        countPanel.add(frequencyCombo);
        countPanel.add(Box.createGlue());

        JPanel excludePanel1 = new JPanel();
        excludePanel1.setLayout(new BoxLayout(excludePanel1, BoxLayout.X_AXIS));
        excludePanel1.add(Box.createHorizontalStrut(5));
        excludePanel1.add(excludeAfterRadio);
        excludePanel1.add(Box.createGlue());

        JPanel excludePanel2 = new JPanel();
        excludePanel2.setLayout(new BoxLayout(excludePanel2, BoxLayout.X_AXIS));
        excludePanel2.add(Box.createHorizontalStrut(5));
        excludePanel2.add(alwaysExcludeRadio);
        excludePanel2.add(Box.createGlue());

        JPanel excludePanel3 = new JPanel();
        excludePanel3.setLayout(new BoxLayout(excludePanel3, BoxLayout.Y_AXIS));
        excludePanel3.add(Box.createVerticalStrut(5));
        excludePanel3.add(excludePanel1);
        excludePanel3.add(Box.createVerticalStrut(5));
        excludePanel3.add(countPanel);
        excludePanel3.add(Box.createGlue());

        JPanel excludePanel4 = new JPanel();
        excludePanel4.setLayout(new BoxLayout(excludePanel4, BoxLayout.X_AXIS));
        excludePanel4.add(Box.createHorizontalStrut(5));
        excludePanel4.add(neverExcludeRadio);
        excludePanel4.add(Box.createGlue());


        genPanel.setLayout(new BoxLayout(genPanel, BoxLayout.Y_AXIS));
        genPanel.setBorder(BorderFactory.createTitledBorder(omitCalcLabel));
        genPanel.add(createWarningPanel());
        genPanel.add(Box.createVerticalStrut(12));
        genPanel.add(excludePanel2);
        genPanel.add(Box.createVerticalStrut(5));
        genPanel.add(excludePanel3);
        genPanel.add(Box.createVerticalStrut(5));
        genPanel.add(excludePanel4);

        JPanel freqPanel = new JPanel();
        freqPanel.setLayout(new BoxLayout(freqPanel, BoxLayout.X_AXIS));
        freqPanel.setBorder(BorderFactory.createTitledBorder(frequencyTitle));

        freqPanel.add(new JLabel(frequencyPrefix));
        // A Swing component has a single parent, so adding the frame's interval combo here moves
        // it out of any container it was already in. Its selection is held by that combo, not by a
        // field of this dialog.
        freqPanel.add(getStats().getPlayerStatsIntervalCombo());
        freqPanel.add(new JLabel(handSuffix));
        freqPanel.add(Box.createHorizontalGlue());
        freqPanel.add(Box.createHorizontalStrut(5));

        JPanel dialogPanel = new JPanel();
        dialogPanel.setLayout(new BoxLayout(dialogPanel, BoxLayout.Y_AXIS));
        dialogPanel.add(genPanel);
        dialogPanel.add(Box.createVerticalStrut(5));
        dialogPanel.add(freqPanel);

        return dialogPanel;
    }

    private JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        saveButton = new JButton(saveLabel);
        saveButton.addActionListener(this);
        cancelButton = new JButton(cancelLabel);
        cancelButton.addActionListener(this);
        buttonPanel.add(saveButton);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(cancelButton);
        buttonPanel.add(Box.createHorizontalStrut(5));

        return buttonPanel;
    }

    private JPanel createWarningPanel() {
        JPanel warningPanel = new JPanel();
        // The label text is the options panel's label text, then warningText, then the options
        // panel's suffix text. String.valueOf turns a null prefix into the text "null".
        StringBuffer sb = new StringBuffer(String.valueOf(getStats().getOptionsPanel().getLabelText()));
        sb.append(warningText);
        sb.append(getStats().getOptionsPanel().getSuffixText());
        JLabel warningLabel = new JLabel(sb.toString());
        warningPanel.add(Box.createHorizontalStrut(5));
        warningPanel.add(warningLabel);
        warningPanel.add(Box.createHorizontalStrut(5));

        return warningPanel;
    }

    /**
     * Rough placement that assumes a dialog of about 360 by 400 pixels. Both constructors later
     * replace it with a position based on the packed size.
     */
    void centerWindow() {
        Dimension screenSize = getToolkit().getScreenSize();
        setLocation(
                (screenSize.width / 2) - 180,
                (screenSize.height / 2) - 200);
    }

    /**
     * Copies the three exclusion flags and the threshold index from the frame chosen by getStats
     * into fields only. It does not touch the components, so calling it after construction does
     * not change what is shown.
     */
    public void loadSettings() {
        alwaysExcludeSelected = getStats().isAlwaysExclude();
        excludeAfterSelected = getStats().isExcludeAfter();
        neverExcludeSelected = getStats().isNeverExclude();
        frequencyIndex = getStats().getDisplayRowsIndex();
    }

    /**
     * Writes each radio's state, so at most one flag is saved as true, and then the threshold
     * index. It clears the frame's changed mark before asking the frame to save.
     */
    public void saveSettings() {
        getStats().setAlwaysExclude(alwaysExcludeRadio.isSelected());
        getStats().setExcludeAfter(excludeAfterRadio.isSelected());
        getStats().setNeverExclude(neverExcludeRadio.isSelected());
        getStats().setDisplayRowsIndex(frequencyCombo.getSelectedIndex());
        getStats().setChanged(false);
        // Keeps the choice in settings/tablestats.conf, so the next dialog shows it.
        getStats().saveSettings(false);
    }

    /**
     * Chooses the settings source on each call. That is the dialog's own frame when it was built
     * from the main window; otherwise it is the table window's toolbar view, fetched fresh every
     * time.
     */
    private PreferencesFrame getStats() {

        if (statsHolder == null) {
            return owner.getToolbarView();
        } else {
            return statsHolder;
        }
    }

    /**
     * Save writes the settings before closing, while Cancel closes without writing. Both close by
     * dispatching WINDOW_CLOSING to this dialog, which runs the listener added in the constructor.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == saveButton) {
            saveSettings();
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } else if (e.getSource() == cancelButton) {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }
}
