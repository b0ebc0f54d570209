/*
 * Encodes images as JPEG files at a chosen quality. Each saveJPG method first draws an Image or a
 * Component into a TYPE_INT_RGB BufferedImage, then passes it to save.
 */
package talletia;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

class SaveJPG {
  static void saveJPG(String filename, Image myImage, float quality) {
    // Image.getWidth returns -1 while the size is still unknown, so the image must be fully loaded
    // before this call.
    int width = myImage.getWidth(null);
    int height = myImage.getHeight(null);
    BufferedImage myBI = new BufferedImage(width, height,BufferedImage.TYPE_INT_RGB);
    Graphics2D pen =  myBI.createGraphics();
    pen.drawImage(myImage, 0, 0, null);
    save(filename, myBI,quality);
  }

  /**
   * Renders the component by calling paint into an offscreen image of its current size.
   * createImage returns null for a component that is not displayable.
   */
  static void saveJPG(String filename, Component myComponent, float quality) {
    Dimension size = myComponent.getSize();
    BufferedImage myBI = (BufferedImage) myComponent.createImage(size.width,size.height);
    Graphics2D  g2d = myBI.createGraphics();
    myComponent.paint(g2d);
    save(filename, myBI, quality);
  }

  /**
   * Quality goes straight to setQuality. Errors are printed, not thrown, so callers cannot tell
   * whether the file was written.
   */
  static void save(String filename, BufferedImage bi, float quality) {
      FileOutputStream out = null;
      try {
          // The file takes the name as given, extension included.
          File outputFile = new File(filename);
          out = new FileOutputStream(outputFile);
          JPEGImageEncoder encoder  = JPEGCodec.createJPEGEncoder(out);
          JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(bi);
          param.setQuality(quality, false);
          encoder.setJPEGEncodeParam(param);
          encoder.encode(bi);
          out.close();
      }
      catch (Exception e) {
        // A failed encode still closes the file.
        try { if (out != null) out.close(); } catch (Exception ce) { }
        System.out.println("save failed for "+filename+": " + e);
        e.printStackTrace();
      }
  }
}
