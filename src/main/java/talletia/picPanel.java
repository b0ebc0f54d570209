/*
 * Panel that paints one BufferedImage at its top-left corner and takes that image's size when
 * built; setImage swaps the image and repaints.
 */
package talletia;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class picPanel extends JPanel {
  BufferedImage myImage;
  public picPanel(BufferedImage image) {
    myImage = image;
    setSize(myImage.getWidth(),myImage.getHeight());
  }
  public void paint(Graphics g) {
    System.out.println("picPanel paint()");
    g.drawImage(myImage,0,0,this);
  }
  public void setImage(BufferedImage image) {
    myImage = image;
    repaint();
  }
}
