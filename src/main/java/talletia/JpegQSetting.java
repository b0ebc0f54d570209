/*
 * Builds a file-chooser accessory with a vertical slider for JPEG quality. The constructor
 * registers it with the chooser, stores the starting quality and builds the layout. The slider
 * works in hundredths, so a starting quality of 0.75 puts it at 75. When the user releases the
 * slider, the value is divided back by 100, shown in the read-only text field and passed to the
 * Applet1 instance through setJPG_Q_Value.
 */
package talletia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Takes a File Chooser and subclasses a JComponent to make an Accessory
 * for the File Chooser that sets parameters for saving using JPEG lossy compression
 * Float 0-1.0 indicates percent of highest quality. Higher quality (like 1.0) make larger files
 * and lower quality (like 0.1) make smaller files with "compression artifacts" in fine detail areas
 *
 */
public class JpegQSetting extends JComponent implements PropertyChangeListener{
    /**
     * Receives each settled quality value from the slider.
     */
    Applet1 myApplet;
    /**
     * Quality between 0 and 1, used only to seed the slider and the text field.
     */
    float startValue;

    JPanel jPanel1 = new JPanel();
    JTextField jTextField1 = new JTextField();
    BorderLayout borderLayout2 = new BorderLayout();
    GridLayout gridLayout1 = new GridLayout();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel3 = new JPanel();
    JSlider jSlider1 = new JSlider();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel5 = new JLabel();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    public JpegQSetting(JFileChooser parentChooser, Applet1 myApplet1, float qualityDefault) {
        parentChooser.addPropertyChangeListener(this);
        myApplet = myApplet1;
        startValue = qualityDefault;
        // A failure here is only printed, so the accessory may appear partly built.
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        jTextField1.setPreferredSize(new Dimension(30, 21));
        jTextField1.setEditable(false);
        jTextField1.setText("" + startValue);
        jTextField1.setHorizontalAlignment(SwingConstants.CENTER);
        jTextField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jTextField1_actionPerformed(e);
            }
        });
        gridLayout1.setColumns(2);
        jLabel4.setText("High");
        jLabel4.setVerticalAlignment(SwingConstants.TOP);
        jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel3.setText("Medium");
        jLabel2.setText("Poor");
        jLabel2.setVerticalAlignment(SwingConstants.TOP);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel1.setText("JPEG Quality");
        jPanel3.setLayout(borderLayout2);
        jSlider1.setMinorTickSpacing(10);
        jSlider1.setOrientation(SwingConstants.VERTICAL);
        // The slider keeps JSlider's default maximum of 100, so quality runs from 0.10 to 1.00.
        // With a vertical orientation the maximum sits at the top, which matches the High label
        // placed north.
        jSlider1.setMinimum(10);
        jSlider1.setPaintTicks(true);
        jSlider1.setToolTipText("Higher quality = larger file");
        System.out.println("startValue="+ startValue);
        // The cast truncates, so 0.75 gives 75. A value outside 10 to 100 is clamped to the
        // slider's range.
        jSlider1.setValue((int)(startValue*100.0f));

        jSlider1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                jSlider1_stateChanged(e);
            }
        });
        jPanel2.setLayout(gridLayout1);
        jPanel1.setLayout(borderLayout1);
        this.setLayout(borderLayout3);
        jLabel5.setText("Setting: ");
        jPanel4.setLayout(borderLayout4);
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        // The title and the Setting field sit north in jPanel1, the slider and its label column
        // form a two-column grid on the east, and an empty panel fills the west.
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel4, BorderLayout.NORTH);
        jPanel4.add(jLabel1, BorderLayout.CENTER);
        jPanel4.add(jPanel5, BorderLayout.SOUTH);
        jPanel5.add(jLabel5, null);
        jPanel5.add(jTextField1, null);
        jPanel1.add(jPanel2, BorderLayout.EAST);
        jPanel2.add(jSlider1, null);
        jPanel2.add(jPanel3, null);
        jPanel3.add(jLabel2, BorderLayout.SOUTH);
        jPanel3.add(jLabel3, BorderLayout.CENTER);
        jPanel3.add(jLabel4, BorderLayout.NORTH);
        jPanel1.add(jPanel6, BorderLayout.WEST);
    }
    void jSlider1_stateChanged(ChangeEvent e) {
        // Skipping drag events means only the final position reaches the text field and the
        // applet, not every intermediate step.
        if (jSlider1.getValueIsAdjusting())
            return;
        System.out.println("jSlider1_stateChanged - value="+jSlider1.getValue());
        // For example, a slider value of 40 gives 0.4.
        float newValue = jSlider1.getValue()/100.0f;
        jTextField1.setText(""+newValue);
        myApplet.setJPG_Q_Value(newValue);
    }

    public void propertyChange(PropertyChangeEvent e) {
    }

    void jTextField1_actionPerformed(ActionEvent e) {

    }
}
