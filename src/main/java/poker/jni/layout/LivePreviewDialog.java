/*
 * Shows a one-off modal preview of a layout's entries as one HTML label: each entry's display text
 * plus its padding, led by a bar and wrapped into rows of about thirty characters.
 */
package poker.jni.layout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import poker.util.TextPadding;

public class LivePreviewDialog extends JDialog {

    public LivePreviewDialog(LayoutModel root) {

        // A fresh frame is the owner. The dialog is modal, so the constructor blocks at setVisible
        // until it is closed, then disposes the frame and with it the dialog.
        super(new JFrame(), "Live Tracker Preview", true);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });
        String stats = "";
        LayoutEntry col;
        // Index in stats where the current row starts, that is, the position of the last "<br>",
        // or 0 on the first row.
        int lastRowC = 0;
        // The limit is counted in characters of the string, so the "<br>" markup counts too.
        int maxChars = 30;
        // Reloaded first so the preview reflects the model's current entries.
        root.reload();
        Vector stat = root.getEntries();
        // Example with entries whose text plus padding is 10 characters, so each adds 11 with its
        // bar. The lengths run 11 and 22, then 22+11=33 exceeds 30, so "<br>" is added (length 26,
        // lastRowC 22) and the entry follows (length 37). From then on each row's count includes
        // the four "<br>" characters.
        for (int i = 0; i < stat.size(); i++) {
            col = (LayoutEntry) stat.get(i);
            String statisticName = col.getDisplayText();

            // Start a new row when the entry would not fit in the current one
            if (stats.length() + "|".length() + statisticName.length() + TextPadding.padding(statisticName).length() - lastRowC > maxChars) {
                stats += "<br>";
                lastRowC = stats.lastIndexOf("<br>");
            }

            String strToAdd = "|" + statisticName + TextPadding.padding(statisticName);

            stats = stats + strToAdd;
        }
        System.out.println(stats);

        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.X_AXIS));

        // JLabel renders this text as HTML because it begins with "<html>".
        JLabel label = new JLabel(htmlHeader() + stats + htmlFooter());
        contentPanel.add(Box.createHorizontalStrut(5));
        contentPanel.add(label);
        contentPanel.add(Box.createHorizontalStrut(5));

        getContentPane().add(contentPanel);
        pack();
        setVisible(true);
        getOwner().dispose();
    }

    private class BevelCellRenderer extends DefaultTableCellRenderer {

        BevelCellRenderer() {
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            JLabel cellComponent = new JLabel(value.toString(), SwingConstants.CENTER);
            Border bevelBorder = BorderFactory.createBevelBorder(0);
            cellComponent.setBorder(bevelBorder);
            FontMetrics fm = cellComponent.getFontMetrics(cellComponent.getFont());
            int height = fm.getHeight();
            int width = (int) cellComponent.getPreferredSize().getWidth();
            // The cell keeps its preferred width but takes the font height plus six pixels, which
            // leaves room for the bevel border.
            cellComponent.setPreferredSize(new Dimension(width, height + 6));

            return cellComponent;
        }
    }

    public static String htmlHeader() {
        return "<html><STYLE type=text/css>" + "BODY {FONT-SIZE: 9px}" + "</STYLE><font type='Tahoma'>";
    }

    public static String htmlFooter() {
        return "</font></html>";
    }
}
