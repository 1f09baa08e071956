/*
 * Checks the screen capture window. testCard.main must run without writing anything to System.err.
 * showImage must then open a showing frame titled "Ecosystem Simulator" whose first content
 * component is an imagePanel, and a screen pixel read with Robot inside that frame must be the
 * image's colour.
 */
package poker.clientsniffer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class testCardTest {

    @Test
    void capturesTheScreenAndShowsAnImage() throws Exception {
        // The original stream is restored in finally, so later tests print errors normally even
        // when main throws.
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setErr(new PrintStream(errors));
        try {
            testCard.main(new String[0]);
        } finally {
            System.setErr(err);
        }
        assertEquals("", errors.toString());

        BufferedImage image = new BufferedImage(1000, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.orange);
        // Filling the whole 1000x600 image means any sampled point inside the shown image is
        // orange.
        g.fillRect(0, 0, 1000, 600);
        new testCard().showImage(image);
        JFrame frame = null;
        // The loop keeps the last matching frame; if none is showing, frame stays null and the
        // test ends in a NullPointerException.
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && f.getTitle().equals("Ecosystem Simulator")) {
                frame = (JFrame) f;
            }
        }
        try {
            assertInstanceOf(imagePanel.class, frame.getContentPane().getComponent(0));
            Robot r = new Robot();
            r.waitForIdle();
            // waitForIdle drains the event queue, and the extra 500 ms lets the window paint
            // before the pixel is read.
            r.delay(500);
            assertEquals(Color.orange, r.getPixelColor(frame.getX() + 300, frame.getY() + 300));
        } finally {
            frame.dispose();
        }
    }
}
