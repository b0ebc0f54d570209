/*
 * Shows an icon in a gray panel inside a scroll pane and can turn the current image gray. The
 * two-argument setImage records the BufferedImage that setBW reads as well as the icon, so it must
 * be called before setBW. setBW unpacks the pixels through getPixels and computes a gray level for
 * each pixel. It then passes the result back through setImage, so the gray image becomes the
 * current one and a second call reconverts it.
 */
package talletia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorConvertOp;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ImageScroller extends JScrollPane {
    Icon myIcon;
    BufferedImage myOrigBI;
    BufferedImage myBI;
    BufferedImage myBWBI;
    /**
     * Holds one unsigned gray level per pixel, stored as a signed byte; every setBW call rebuilds
     * it.
     */
    private byte grayscalePixels[] = null;
    int pixels[];
    int newPixels[];
    JPanel panel = new JPanel();
    JLabel label;
    public ImageScroller() {
        panel.setBackground(Color.gray);
        panel.setLayout(new BorderLayout());
        panel.add(label = new JLabel(), BorderLayout.CENTER);
        getViewport().add(panel);
        setSize(400, 300);
    }
    public ImageScroller(Icon icon) {
        myIcon = icon;
        panel.setBackground(Color.gray);
        panel.setLayout(new BorderLayout());
        panel.add(label = new JLabel(icon), BorderLayout.CENTER);
        getViewport().add(panel);
        setSize(icon.getIconWidth(),icon.getIconHeight());
    }
    public void setImage(Icon iconIn, BufferedImage biIn){
        myIcon = iconIn;
        myBI = biIn;
        label.setIcon(myIcon);
        repaint();
    }
    /**
     * Unlike the two-argument form, this resizes the pane to the icon and leaves the stored
     * BufferedImage unchanged.
     */
    public void setImage(Icon iconIn){
        myIcon = iconIn;
        label.setIcon(myIcon);
        repaint();
        setSize(myIcon.getIconWidth(),myIcon.getIconHeight());
    }
    public Dimension getMinimumSize() {
        return new Dimension(25, 25);
    }
    public void setBW(){
        pixels = getPixels(myBI);
        int count = pixels.length;
        grayscalePixels = new byte[count];
        newPixels = new int[count];

         // Each weighted term is divided by 255 on its own, so the sum tops out at 254 and fits in
         // a byte. For example, r=g=b=100 gives 29+58+10=97.
         for (int i = 0; i < count; i++) {
             int r = (pixels[i] >> 16) & 0xff;
             int g = (pixels[i] >> 8) & 0xff;
             int b = pixels[i] & 0xff;
             //Converting image into GrayScale equivalent
             grayscalePixels[i] =
                 (byte) (((76*r) / 255) + ((150*g) / 255) + ((28*b) / 255));
                 // The & 0xff undoes sign extension, so levels above 127 stay positive before
                 // being copied into red, green and blue.
                 int display = grayscalePixels[i] & 0xff;
                 //Rebuilding 32 bit RGB
                 newPixels[i] = (display<<16) + (display<<8) + display;

         }//End of for(i = 0; i < count; i++)

        myBWBI = new BufferedImage(myBI.getWidth(), myBI.getHeight(), BufferedImage.TYPE_INT_RGB);
        myBWBI.setRGB(0,0,myBI.getWidth(),myBI.getHeight(),newPixels,0,myBI.getWidth());
        ImageIcon myBWIcon = new ImageIcon(myBWBI);
        setImage(myBWIcon,myBWBI);
    }
    public int[] getPixels(BufferedImage java_image) {
          int w= java_image.getWidth();
          int h = java_image.getHeight();
          return java_image.getRGB(0, 0, w, h, null, 0, w); //returns RGB values
        }

    /**
     * Converts to gray by a different route: a ColorConvertOp into the gray color space with a
     * null destination, so filter creates a new image.
     */
    public static BufferedImage convertToGrayscale(BufferedImage image) {
    BufferedImageOp op = new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null);
    return op.filter(image, null);
  }
}
