/*
 * Draws one, three or four images in a frame; setImage and setImages set the count that paint uses
 * and size the frame. All placement uses the first image's width and height, so the images are
 * assumed to share one size. Three images sit in a row, and four form a two-by-two grid.
 */
package talletia;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class picFrame extends JFrame {
  BufferedImage myImage;
  BufferedImage myImage2;
  BufferedImage myImage3;
  BufferedImage myImage4;
  int numPix = 0;
  public picFrame() {
  }
  public void paint(Graphics g) {
    g.drawImage(myImage, 10,30,this);
    if (numPix == 3) {
        g.drawImage(myImage2,myImage.getWidth()+10,30,this);
        g.drawImage(myImage3,myImage.getWidth()*2+10,30,this);
    }
    // Grid order: image3 below image1, image2 to its right, image4 at bottom right.
    if (numPix == 4) {
       g.drawImage(myImage3,10,myImage.getHeight()+30,this);
       g.drawImage(myImage2,myImage.getWidth()+10,30,this);
       g.drawImage(myImage4,myImage.getWidth()+10,myImage.getHeight()+30,this);
    }
  }
  public void setImage(BufferedImage image) {
    numPix = 1;
    myImage = image;
    // The margins match paint's 10 and 30 offsets, so a 100 by 80 image gives a 120 by 120 frame.
    setSize(myImage.getWidth()+20,myImage.getHeight()+40);
    repaint();
  }
  public void setImages(BufferedImage image1, BufferedImage image2, BufferedImage image3) {
    numPix = 3;
    myImage = image1;
    myImage2 = image2;
    myImage3 = image3;
    setSize(myImage.getWidth()*3+20,myImage.getHeight()+40);
    repaint();
  }
  public void setImages(BufferedImage image1, BufferedImage image2, BufferedImage image3, BufferedImage image4) {
    numPix = 4;
    myImage = image1;
    myImage2 = image2;
    myImage3 = image3;
    myImage4 = image4;
    setSize(myImage.getWidth()*2+20,myImage.getHeight()*2+40);
    repaint();
}
}
