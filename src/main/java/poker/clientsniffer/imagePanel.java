/*
 * An applet sized 500 by 500, with a black background and white foreground, that repaints by
 * drawing the image given to its constructor at its top-left corner.
 */
package poker.clientsniffer;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Applet that paints the given image.
 */
public class imagePanel extends Applet
{

  BufferedImage image;
  public imagePanel(BufferedImage im){
    graphics = im.createGraphics();
    resize(new Dimension(500,500));
    setBackground(Color.black);
    setForeground(Color.white);
    image = im;
    graphics = image.createGraphics();
    graphics.drawImage(image,0,0,this);
  }

  public void paint(Graphics g)
  {
   Graphics2D g2 = (Graphics2D)g;
   // A null image operation draws the image with no filter applied.
   g2.drawImage(image,null,0,0);
  }

  private Graphics2D graphics;

}
