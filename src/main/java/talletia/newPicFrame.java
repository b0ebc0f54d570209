/*
 * Wraps an ImageScroller as the whole content of a frame, optionally starting from an icon.
 * setImage replaces the picture and calls pack so the frame fits its new preferred size.
 */
package talletia;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JFrame;

public class newPicFrame extends JFrame {
    ImageScroller imageScroller1;
    public newPicFrame() {
        imageScroller1 = new ImageScroller();
        try {
          jbInit();
        }
        catch(Exception e) {
          e.printStackTrace();
        }
    }
    public newPicFrame(Icon picIn) {
       imageScroller1 = new ImageScroller(picIn);
       try {
         jbInit();
       }
       catch(Exception e) {
        e.printStackTrace();
       }
    }
  private void jbInit() throws Exception {
    this.getContentPane().add(imageScroller1, BorderLayout.CENTER);
  }
  public void setImage(Icon image) {
     imageScroller1.setImage(image);
     this.pack();
  }
}
