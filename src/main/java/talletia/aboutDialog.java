/*
 * Shows a modal About dialog laid out in three bands: a title block and an icon button across the
 * top, an HTML page loaded from the given URL in a scrolling pane in the middle, and an OK button
 * at the bottom that hides the dialog. The constructor stores the icon and URL before jbInit uses
 * them. It then sizes the dialog to 480 by 400 and centers it on the screen.
 */
package talletia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

public class  aboutDialog extends JDialog {
   ImageIcon myIcon;
   String htmlString;
   /**
    * Address of the HTML page shown in the text pane; it is loaded once, during jbInit.
    */
   URL helpURL;
   JPanel jPanel1 = new JPanel();
   JPanel jPanel2 = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   JButton jButton1 = new JButton();
   JPanel jPanel3 = new JPanel();
   JButton jButton2 = new JButton();
   JPanel jPanel4 = new JPanel();
   JPanel jPanel5 = new JPanel();
   JScrollPane jScrollPane1 = new JScrollPane();
   JTextPane jTextPane1 = new JTextPane();
   JPanel jPanel6 = new JPanel();
   BorderLayout borderLayout2 = new BorderLayout();
   JPanel jPanel8 = new JPanel();
   JLabel jLabel3 = new JLabel();
   BorderLayout borderLayout3 = new BorderLayout();
   JPanel jPanel7 = new JPanel();
   JLabel jLabel2 = new JLabel();
   JLabel jLabel1 = new JLabel();
  // html file page, image file icon
  public aboutDialog(ImageIcon icon,URL urlToIn) {
      myIcon = icon;
      helpURL = urlToIn;
      // Exceptions from jbInit are only printed, so the dialog is still sized and centered and can
      // be shown with whatever was built.
      try {
        jbInit();
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      setSize(480,400);
      // Uses the size just set, so on a 1024 by 768 screen the dialog lands at 272, 184.
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      setLocation((screenSize.width  - getSize().width)/2,
        (screenSize.height - getSize().height)/2);
    }

    private void jbInit() throws Exception {
      // Because the dialog is modal, a caller that shows it waits until OK hides it.
      this.setModal(true);
      this.setTitle("About Wahol Art Maker");
      jPanel1.setLayout(borderLayout1);
      jButton1.setText("OK");
      jButton1.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
         jButton1_actionPerformed(e);
        }
      });
      jButton2.setIcon(myIcon);
      jTextPane1.setEditable(false);
      jTextPane1.setContentType("text/html");
      // setPage throws if the page cannot be read, which skips every later line of jbInit,
      // including the code that adds the panels to the content pane.
      jTextPane1.setPage(helpURL);
      jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jPanel5.setLayout(borderLayout2);
      jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel3.setText("Example Graphics Labs");
      jPanel7.setLayout(borderLayout3);
      jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel2.setText("Copyright \u00A9 2000");
      jLabel1.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
      jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel1.setText("Talletia Art Maker Beta");
      this.getContentPane().add(jPanel1, BorderLayout.CENTER);
      jPanel1.add(jPanel2, BorderLayout.SOUTH);
      jPanel2.add(jButton1, null);
      jPanel1.add(jPanel3, BorderLayout.EAST);
      jPanel1.add(jPanel4, BorderLayout.WEST);
      jPanel1.add(jPanel5, BorderLayout.NORTH);
      jPanel5.add(jPanel6, BorderLayout.EAST);
      jPanel6.add(jButton2, null);
      jPanel5.add(jPanel8, BorderLayout.CENTER);
      jPanel8.add(jPanel7, null);
      jPanel7.add(jLabel3, BorderLayout.SOUTH);
      jPanel7.add(jLabel2, BorderLayout.CENTER);
      jPanel7.add(jLabel1, BorderLayout.NORTH);
      jPanel1.add(jScrollPane1, BorderLayout.CENTER);
      jScrollPane1.getViewport().add(jTextPane1, null);
    }
    void jButton1_actionPerformed(ActionEvent e) {
    hide();
  }
}
