/*
 * Builds a dialog of three centered lines warning that the program is unfinished, above an OK
 * button that hides it. The constructor runs jbInit to lay out the components, then packs the
 * dialog to their preferred size and centers it on the screen, so the layout must be complete
 * before the size is read.
 */
package talletia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class BetaWarning extends JDialog {
   JPanel jPanel1 = new JPanel();
   JPanel jPanel2 = new JPanel();
   JPanel jPanel3 = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   GridLayout gridLayout1 = new GridLayout();
   JButton jButton1 = new JButton();
   JLabel jLabel1 = new JLabel();
   JLabel jLabel2 = new JLabel();
   JLabel jLabel3 = new JLabel();
  // A warning that this is beta software, on the given frame.
  public BetaWarning(Frame frame) {
      super(frame);
      // A failure in jbInit is only printed; the dialog is still packed and placed with whatever
      // was added before it.
      try {
        jbInit();
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      // Sized to its contents, then centered like aboutDialog.
      pack();
      // Centering reads getSize(), so it must follow pack; a 1920-wide screen and a 400-wide
      // dialog give x = 760, and a dialog wider than the screen gets a negative offset.
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      setLocation((screenSize.width  - getSize().width)/2,
        (screenSize.height - getSize().height)/2);
    }

    private void jbInit() throws Exception {
      this.setTitle("Beta Warning");
      jPanel1.setLayout(borderLayout1);
      jPanel3.setLayout(gridLayout1);
      // One column of three equal rows holds one label each, inside a margin of 10 pixels above
      // and below and 20 at the sides.
      gridLayout1.setRows(3);
      gridLayout1.setColumns(1);
      jPanel3.setBorder(BorderFactory.createEmptyBorder(10,20,10,20));
      jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
      jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel1.setText("Talletia Art Maker is beta software.");
      jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel2.setText("It is not finished and may have bugs.");
      jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel3.setText("Keep a copy of your pictures, and use it at your own risk.");
      jButton1.setText("OK");
      jButton1.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
         jButton1_actionPerformed(e);
        }
      });
      this.getContentPane().add(jPanel1, BorderLayout.CENTER);
      jPanel1.add(jPanel3, BorderLayout.CENTER);
      jPanel3.add(jLabel1, null);
      jPanel3.add(jLabel2, null);
      jPanel3.add(jLabel3, null);
      // jPanel2 keeps JPanel's default FlowLayout, so the button is centered at its own size
      // instead of being stretched along the south edge.
      jPanel1.add(jPanel2, BorderLayout.SOUTH);
      jPanel2.add(jButton1, null);
    }
    void jButton1_actionPerformed(ActionEvent e) {
    // hide only makes the dialog invisible without disposing it, so the same dialog can be shown
    // again.
    hide();
  }
}
