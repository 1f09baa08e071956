/*
 * Screen experiments built on java.awt.Robot: main grabs a 1000 by 600 region from the screen's
 * top-left corner, scanForOrange tests a rectangle of screen pixels, and showImage shows an image
 * in a window through imagePanel.
 */
package poker.clientsniffer;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class testCard {
  public testCard() {
  }

  public static void main(String[] args) {
    Color c = null;
    Robot r = null;
    Robot r1 = null;
    Robot r2 = null;
    try {
      r2 = new Robot();
      BufferedImage im = r2.createScreenCapture(new Rectangle(0,0,1000,600));

    }
    catch (AWTException e) {
     e.printStackTrace();
    }
    try {
      r = null;
    }
    catch (Exception e) {
     e.printStackTrace();
    }

  }

  public   void scanForOrange(Robot r,int x,int y,int w,int h){
    Color  c = null;
    for ( int i = x;i < x + w; i++){
     // Rows run from y - h to y - 1, so the box lies above y; with y = 100 and h = 20 that is rows
     // 80 to 99.
     for ( int j = y - h;j < y; j++){
       if (r.getPixelColor(i,j).equals(Color.orange)){
         boolean b = true;
       }
     }
    }
  }

  public void showImage(BufferedImage ii){
     JFrame frame;
     frame = new JFrame("Ecosystem Simulator");
     // Closing the window ends the JVM.
     frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
     frame.pack();
     frame.getContentPane().add(new imagePanel(ii));
     frame.setSize(new Dimension(1000,700));
     frame.show();
  }


}
