/*
 * Edits the named layouts that LayoutStore keeps under one settings key. Each constructor builds a
 * ContentSwitcher that shows one LayoutPanel above a row of buttons, then opens a starting layout;
 * making the dialog visible is left to the caller. New, Open and Delete each run a modal
 * LayoutChooserDialog and take the layout name from the first element of its result. Save and Save
 * as pass the key, the name and tracker to the displayed LayoutPanel. currentLayout is null after
 * New, so a later Save goes through Save as.
 */
package poker.jni.layout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.FontUIResource;

import poker.MainWindowApi;
import poker.PreferencesFrame;
import poker.TableWindow;
import poker.scheduler.OptionsDialog;

/**
 * Modal editor for the named layouts stored under settingsKey. Buttons are told apart by their
 * label text in actionPerformed.
 */
public class LayoutDialog extends JDialog implements ActionListener {

    /**
     * Its only entry is the name that getUserLayouts drops from the Open and Delete lists, and the
     * one reported as reserved in saveLayoutAs.
     */
    final String[] defaultNames = {"<DEFAULT>"};
    /**
     * checkLayoutName rejects this name whatever the stored list holds.
     */
    final String emptyName = "<EMPTY>";
    /**
     * Base for setTitle; while a named layout is open the title becomes this plus " - " and the
     * name.
     */
    final String title = "Poker Table Overlay Settings";
    /**
     * Passed to saveLayout on every save: the MainWindowApi constructor builds its own
     * PreferencesFrame, and the TableWindow constructor reuses the table's toolbar view.
     */
    private PreferencesFrame tracker;
    private OptionsDialog optionsDialog = null;
    /**
     * Set only by the MainWindowApi constructor, otherwise null; showPreferences and getMainWindow
     * read it.
     */
    private MainWindowApi mainWindow = null;
    private TableWindow tableWindow = null;

    /**
     * Key used for every LayoutStore lookup, save and delete made from this dialog.
     */
    String settingsKey;
    /**
     * Name the displayed layout is saved under; null means the panel came from a template and has
     * no name yet.
     */
    String currentLayout;
    /**
     * actionPerformed compares against these by index, so reordering or renaming the labels changes
     * what each button does.
     */
    String[] buttonLabels = {"New", "Open", "Save", "Save as...", "Delete", "Cancel"};
    /**
     * Its content is a LayoutPanel only after a layout has been opened or created.
     */
    ContentSwitcher switcher;

    public LayoutDialog(MainWindowApi main, String key) {

        // main must also be a JFrame at runtime, or this cast throws ClassCastException.
        super((JFrame) main, "Tracker Customization Dialog", true);
        settingsKey = key;
        // Closing, including the simulated close sent by Save and Cancel, only hides the dialog
        // and does not dispose it.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                hide();
                setVisible(false);
            }
        });

        mainWindow = main;
        System.out.println("i alla fall h\u00e4r");


        // Built before openLayout below, which reads the layout name from it.
        tracker = new PreferencesFrame(main);
        tracker.buildUi();

        // Create a content switcher and define layout
        switcher = new ContentSwitcher();
        switcher.setBorder(BorderFactory.createLineBorder(Color.black));
        // Create buttons
        JPanel buttonPanel = createButtonPanel(buttonLabels);
        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.add(switcher, BorderLayout.CENTER);
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);
        contentPanel.setPreferredSize(new Dimension(660, 600));
        setContentPane(contentPanel);
        pack();
        // set loc
        setLocation(WindowUtils.centerOver((JFrame) main, this));
        // When no user layouts exist this only shows a message, and the switcher keeps its empty
        // placeholder.
        openLayout(tracker.getHudLayoutName());
    }

    public LayoutDialog(TableWindow main, String key) {

        super((JFrame) main, "Tracker Customization Dialog", true);
        settingsKey = key;
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });
        tableWindow = main;

        switcher = new ContentSwitcher();
        switcher.setBorder(BorderFactory.createLineBorder(Color.black));
        tracker = tableWindow.getToolbarView();

        JPanel buttonPanel = createButtonPanel(buttonLabels);
        JPanel contentPanel = new JPanel(new BorderLayout());

        contentPanel.add(switcher, BorderLayout.CENTER);
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);
        contentPanel.setPreferredSize(new Dimension(660, 600));
        setContentPane(contentPanel);
        pack();
        setLocation(WindowUtils.centerOver((JFrame) main, this));
        openLayoutFrom(main);

    }

    /**
     * With null labels the panel comes back empty; otherwise there is one button per label, in
     * order, each reporting to actionPerformed.
     */
    private JPanel createButtonPanel(String[] labels) {
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));

        // Create buttons
        if (labels == null)
            return buttonPanel;
        for (int i = 0; i < labels.length; i++) {
            JButton button = createButton(labels[i]);
            buttonPanel.add(button);
        }
        return buttonPanel;
    }

    private JButton createButton(String label) {
        JButton button = new JButton(label);

        button.addActionListener(this);
        return button;
    }

    private void setDialogVisible(boolean visible) {
        setVisible(visible);
    }

    /**
     * Returns the stored names without "<DEFAULT>". Example: ["<DEFAULT>", "Tight", "Loose"] gives
     * ["Tight", "Loose"], while ["<DEFAULT>"] alone gives null, which Open and Delete treat as no
     * user layouts.
     */
    private Vector getUserLayouts() {
        Vector layouts = LayoutStore.getLayoutNames(settingsKey);
        Vector return_value = new Vector();

        for (int i = 0; i < layouts.size(); i++) {
            String layout = (String) layouts.elementAt(i);

            //skip 'default' value
            if (!layout.equals(defaultNames[0]))
                return_value.add(layout);
        }
        // Callers test for null, not for an empty vector.
        if (return_value.size() == 0) {
            return_value = null;
        }

        return return_value;
    }

    /**
     * Needs a LayoutPanel on display. It asks for a name, prefilled with currentLayout: a reserved
     * name shows an error and asks again, an existing name asks before overwriting, and a new name
     * is saved directly. After a save the name becomes currentLayout and the title follows it.
     */
    private void saveLayoutAs() {

        JPanel currentlyDisplayed = switcher.getContent();

        if (currentlyDisplayed instanceof LayoutPanel) {
            NameLayoutPanel lpanel = new NameLayoutPanel(currentLayout);
            // The chooser is modal, so this returns once it closes; null means Cancel, a closed
            // window or an empty name.
            Vector selected = (new LayoutChooserDialog(this, lpanel, "Save as...")).getResult();
            if (selected != null) {
                int error = checkLayoutName((String) selected.elementAt(0));

                // -1 repeats the whole prompt through recursion, until a usable name is given or
                // the prompt is cancelled.
                if (error == -1) {
                    JOptionPane.showMessageDialog(this, "The names " + defaultNames[0] + " and ALL are reserved names.\nPlease choose another name", "", JOptionPane.ERROR_MESSAGE);
                    // recurse
                    saveLayoutAs();
                    return;
                } 
		else if (error == 0) {
                    JDialog result_dialog;
                    JOptionPane options;
                    options = new JOptionPane("Layout already exist. Overwrite?", JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
                    result_dialog = options.createDialog(this, "Overwrite");
                    result_dialog.setVisible(true);
                    // Closing the dialog or pressing cancel keeps the existing layout
                    Object chosenvalue = options.getValue();
                    // getValue is null when the dialog is closed and an Integer after OK or
                    // Cancel, so only OK falls through to the save.
                    if (chosenvalue == null || ((Integer) chosenvalue).intValue() == JOptionPane.CANCEL_OPTION)
                        return;

                }
                // New layout name, or rewrite allowed, save
                currentLayout = (String) selected.elementAt(0);
                ((LayoutPanel) currentlyDisplayed).saveLayout(settingsKey, currentLayout, tracker);
                setTitle(title + " - " + currentLayout);
            }

        } else {
            JOptionPane.showMessageDialog(null, "You need to create a new or open an existing layout before saving", "", JOptionPane.PLAIN_MESSAGE);
        }
    }

    /*
     * Check if name exists. Return values: -1: If name is "<EMPTY>" or one of the first two (reserved) layouts 0: If name already exists, but is not reserved 1: If name is valid (i.e. the name does not already exist)
     */
    private int checkLayoutName(String testLayoutName) {
        if (testLayoutName.equals(emptyName))
            return -1;

        Vector existingLayouts = LayoutStore.getLayoutNames(settingsKey);
        // Example with stored names ["<DEFAULT>", "X", "A"]: "X" is found at index 1 and gives -1,
        // "A" at index 2 gives 0, and "B" is not found and gives 1. Which names count as reserved
        // therefore depends on the order LayoutStore returns.
        for (int i = 0; i < existingLayouts.size(); i++) {
            if (testLayoutName.equals(existingLayouts.elementAt(i))) {
                if (i < 2)
                    return -1;
                else
                    return 0;
            }
        }

        return 1;
    }

    /**
     * Each button runs its step and returns to the dialog. The exceptions are Cancel and a Save
     * that has a name, which both close it.
     */
    public void actionPerformed(ActionEvent e) {
        // Only createButton registers this listener, so the source is one of this dialog's
        // JButtons.
        JButton button = (JButton) e.getSource();
        String text = button.getText();

        // "New" button
        if (text.equals(buttonLabels[0])) {
            // The full list, "<DEFAULT>" included, is passed on, and TemplateLayoutPanel skips its
            // first entry itself.
            Vector layouts = LayoutStore.getLayoutNames(settingsKey);
            if (layouts != null) {
                TemplateLayoutPanel tlp = new TemplateLayoutPanel(layouts);
                LayoutChooserDialog cd = new LayoutChooserDialog(this, tlp, "New");
                Vector selected = cd.getResult();

                if (selected != null) {
                    String selectedName = (String) selected.elementAt(0);
                    LayoutPanel lp = new LayoutPanel(settingsKey, selectedName, this);

                    switcher.setContent(lp);
                    // The template's name is not kept, so the first Save of this panel goes
                    // through Save as, which asks for a name.
                    currentLayout = null;
                    setTitle(title);
                }
            }

            // "Open" button
        } else if (text.equals(buttonLabels[1])) {
            Vector layouts = getUserLayouts();
            if (layouts != null) {
                OpenLayoutDialog ld = new OpenLayoutDialog(layouts);
                LayoutChooserDialog cd = new LayoutChooserDialog(this, ld, "Open");
                Vector selected = cd.getResult();
                if (selected != null) {
                    // Unlike New, Open keeps the chosen name, so Save writes back to the same
                    // layout.
                    currentLayout = (String) selected.elementAt(0);
                    LayoutPanel lp = new LayoutPanel(settingsKey, currentLayout, this);
                    switcher.setContent(lp);
                    setTitle(title + " - " + currentLayout);
                }
            } else
                JOptionPane.showMessageDialog(null, "There are no user layouts to open", "", JOptionPane.PLAIN_MESSAGE);

            // "Save" button
        } else if (text.equals(buttonLabels[2])) {
            // With no name, Save turns into Save as. With a name it stores the layout without
            // asking and then closes the dialog.
            if (currentLayout != null) {
                JPanel currentlyDisplayed = switcher.getContent();
                // If the switcher still shows its placeholder, nothing is saved, but the dialog
                // still closes.
                if (currentlyDisplayed instanceof LayoutPanel) {
                    ((LayoutPanel) currentlyDisplayed).saveLayout(settingsKey, currentLayout, tracker);
                }
                // simulate a close event
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            } else {
                // Forward to save as...
                saveLayoutAs();
            }

            // "Save as" button
        } else if (text.equals(buttonLabels[3])) {
            saveLayoutAs();

            // "Delete" button
        } else if (text.equals(buttonLabels[4])) {
            Vector layouts = getUserLayouts();
            if (layouts != null) {
                DeleteLayoutDialog ld = new DeleteLayoutDialog(layouts);
                LayoutChooserDialog cd = new LayoutChooserDialog(this, ld, "Delete");
                Vector selected = cd.getResult();
                if (selected != null) {
                    JDialog result_dialog;
                    JOptionPane options;
                    // Delete asks again before removing, and reads getValue in the same way as
                    // saveLayoutAs.
                    options = new JOptionPane("You are about do delete layout '" + selected.elementAt(0) + "'.\nProceed?", JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
                    result_dialog = options.createDialog(this, "Delete");
                    result_dialog.setVisible(true);
                    // Closing the dialog or pressing cancel keeps the layout
                    Object chosenvalue = options.getValue();
                    if (chosenvalue == null || ((Integer) chosenvalue).intValue() == JOptionPane.CANCEL_OPTION)
                        return;

                    LayoutStore.deleteLayout(settingsKey, (String) (selected.elementAt(0)));
                }
            } else
                JOptionPane.showMessageDialog(null, "There are no user layouts to delete", "", JOptionPane.PLAIN_MESSAGE);
            // "Cancel" button
        } else if (text.equals(buttonLabels[5])) {
            // Sent through the window-closing listener, so Cancel and the close box hide the
            // dialog in the same way.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Needs at least one user layout, but the layout shown is the one named by the table's toolbar
     * view, not one picked from that list.
     */
    private void openLayoutFrom(TableWindow tableWindow) {
        System.out.println("in dialog");
        Vector layouts = getUserLayouts();
        if (layouts != null) {
            OpenLayoutDialog ld = new OpenLayoutDialog(layouts);

            currentLayout = tableWindow.getToolbarView().getHudLayoutName();
            System.out.println("open:" + currentLayout);
            // The panel is built from the table window, not from a stored name.
            LayoutPanel lp = new LayoutPanel(settingsKey, tableWindow);
            switcher.setContent(lp);
            setTitle(title + " - " + currentLayout);
        } else
            JOptionPane.showMessageDialog(null, "There are no user layouts to open", "", JOptionPane.PLAIN_MESSAGE);

    }

    /**
     * Opens layoutName without a chooser; the list of user layouts only decides whether anything
     * is opened.
     */
    private void openLayout(String layoutName) {
        System.out.println("in dialog");
        Vector layouts = getUserLayouts();
        if (layouts != null) {
            OpenLayoutDialog ld = new OpenLayoutDialog(layouts);

            currentLayout = layoutName;
            System.out.println("open:" + currentLayout);
            LayoutPanel lp = new LayoutPanel(settingsKey, currentLayout, this);
            switcher.setContent(lp);
            setTitle(title + " - " + currentLayout);
        } else
            JOptionPane.showMessageDialog(null, "There are no user layouts to open", "", JOptionPane.PLAIN_MESSAGE);

    }

    /**
     * Holds one child in its center, which setContent replaces. At first this is an empty JPanel,
     * which the instanceof LayoutPanel tests in the save paths reject.
     */
    private class ContentSwitcher extends JPanel {
        JPanel content;

        public ContentSwitcher() {
            // Create panel with a lazy size
            setLayout(new BorderLayout());
            content = new JPanel();
            add(content, BorderLayout.CENTER);
        }

        public void setContent(JPanel newContent) {
            removeAll();
            content = newContent;
            add(content, BorderLayout.CENTER);
            // The new panel is laid out and painted at once, since the swap can happen while the
            // dialog is showing.
            invalidate();
            repaint();
            validate();
            doLayout();
            repaint();
        }

        public JPanel getContent() {
            return content;
        }
    }


    /**
     * Each call builds a fresh OptionsDialog owned by mainWindow cast to JFrame, so it relies on
     * the MainWindowApi constructor.
     */
    public void showPreferences() {
        optionsDialog = null;
        optionsDialog = new OptionsDialog(mainWindow, (JFrame) mainWindow);
        optionsDialog.setVisible(true);
    }

    /**
     * Sets the Windows look and feel and replaces every font resource with 11-point Tahoma. It
     * then opens a maximized placeholder frame that ends the program when closed.
     */
    public static void showDemoWindow(String args[]) {
        try {
            try {
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");

                // Reached only if the look and feel was set. Keys holding a FontUIResource get the
                // plain Font, and all other keys are left as they are.
                final Enumeration enum_ = UIManager.getDefaults().keys();
                while (enum_.hasMoreElements()) {
                    final Object key = enum_.nextElement();
                    if (UIManager.get(key) instanceof FontUIResource) {
                        final Font newFont = new Font("Tahoma", Font.PLAIN, 11);
                        UIManager.put(key, newFont);
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (UnsupportedLookAndFeelException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // any other failure while setting the look and feel is ignored
        }

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel("Dummy Poker Office Main Window", JLabel.CENTER), BorderLayout.NORTH);
        panel.add(new JLabel("Dummy Poker Office Main Window", JLabel.CENTER), BorderLayout.CENTER);
        panel.add(new JLabel("Dummy Poker Office Main Window", JLabel.CENTER), BorderLayout.SOUTH);
        JFrame dummyFrame = new JFrame("Dummy Poker Office Main Window");
        dummyFrame.setContentPane(panel);
        dummyFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        dummyFrame.setVisible(true);
        dummyFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);

        // The settings key is the first argument, or "layouts.conf" when none is given.
        String key = (args == null || args.length == 0) ? "layouts.conf" : args[0];
    }

    /**
     * Null when the dialog was built for a TableWindow.
     */
    public MainWindowApi getMainWindow() {
        return mainWindow;
    }
}
