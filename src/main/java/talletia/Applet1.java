/*
 * Loads a picture, reduces it to one brightness byte per pixel, and repaints every pixel in one of
 * two user-chosen colors depending on whether its brightness falls below the slider's threshold.
 * The result appears in a separate frame as one image, three tiles side by side, or a 2x2 grid,
 * each tile with its own color pair. Opening a file fills pixels, grayscalePixels and newPixels,
 * then the selected tab's update method calls updateImage(dark, bright) once per tile and composes
 * the tiles into bigImage, which Save writes as JPEG at JPG_Q_Value. updateImage rewrites myImage
 * in place, so the original colors survive only in pixels. getResources must run before jbInit,
 * which uses the icons it loads.
 */
package talletia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Applet1 extends JApplet {

	/**
	 * fc serves Open and fcs serves Save, so each chooser keeps its own folder and only the save
	 * chooser carries the quality accessory.
	 */
	final JFileChooser fc = new JFileChooser();
	final JFileChooser fcs = new JFileChooser();

	/**
	 * TYPE_INT_RGB copy of the opened file, repainted in place by every updateImage call.
	 */
	BufferedImage myImage = null;	        // Used to hold the color image.
	/**
	 * Last rendered layout and the image saveTheFile writes; stays null until a picture has been
	 * drawn at least once.
	 */
	BufferedImage bigImage = null;	        // Used to hold the multi-panel version.

	newPicFrame myNewPicFrame;	// The image display window class.
	static JFrame frame = new JFrame();

	/**
	 * HTML instructions assembled by getResources.
	 */
	String helpString = new String("");
	URL helpFileURL;
	/**
	 * Read by saveTheFile at save time and changed through setJPG_Q_Value.
	 */
	float JPG_Q_Value = .95f;	// Hold the JPEG quality.  95% is the default.

	/**
	 * One brightness value per pixel, index-aligned with pixels; values above 127 come out
	 * negative as Java bytes, so readers mask with 0xff.
	 */
	private byte[] grayscalePixels = null;

	/**
	 * Both arrays are row-major with width*height entries and are reallocated on every open;
	 * newPixels is scratch space refilled for each tile.
	 */
	int pixels[];		// An array of the original color information.
	int newPixels[];	// An array of the potentially newly colored pixels.

	ImageIcon iconSingle, iconTriple, icon2x2, iconAbout, iconHelp, iconSave, iconOpen, iconPalette, iconCaution;
	static ImageIcon iconCorner, iconCornerBW;

	aboutDialog myAboutDialog;

	/**
	 * showDialog is static, so calling it through this instance behaves exactly like
	 * JColorChooser.showDialog used for the dark buttons.
	 */
	JColorChooser JColorChooserBright = new JColorChooser();

	/**
	 * Pair 1 colors the single image and the first tile of the other layouts; pair n colors tile
	 * n.
	 */
	Color brightColor1	= new Color( 252, 174, 255 );
	Color darkColor1	= new Color( 0  , 0  , 229 );
	Color brightColor2	= new Color( 250, 255, 174 );
	Color darkColor2	= new Color( 229, 0  , 205 );
	Color brightColor3	= new Color( 161, 238, 252 );
	Color darkColor3	= new Color( 0  , 142, 0   );
	Color brightColor4	= new Color( 252, 208, 161 );
	Color darkColor4	= new Color( 255, 0  , 0   );

	// Get a parameter value, from system properties when run standalone.
	public String getParameter(String key, String def) {
		// Standalone runs read system properties; as an applet a missing parameter falls back to
		// def.
		return isStandalone ? System.getProperty(key, def) :
			(getParameter(key) != null ? getParameter(key) : def);
	}

	static {
		try {
			// Runs once at class load, before any component exists; if the look and feel cannot be
			// set, the default stays and the failure is ignored.
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		}
		catch (Exception e) { }
	}

	//Construct the applet
	public Applet1() {
	}

	//Initialize the applet
	public void init() {
		// Must come first: jbInit reads iconAbout, iconCornerBW, helpFileURL and the button icons
		// that getResources assigns.
		getResources();		// Load all the needed resources for this app.
		try {
			jbInit();
		}
		catch(Exception e) {
			// An exception here leaves the interface partly built; it is only printed.
			e.printStackTrace();
		}
	}

	//Component initialization
	private void jbInit() throws Exception {

		// Make the initial about dialog box and the new photo display frame.
		myNewPicFrame = new newPicFrame( iconAbout );
		// iconCornerBW is static and already set by getResources.
		myNewPicFrame.setIconImage(iconCornerBW.getImage());
		myAboutDialog = new aboutDialog( iconAbout , helpFileURL );
		// Only sets the folder the Open chooser starts in.
		File pwd = new File ("c:");	// Set the initial directory of the open JFileChooser
		fc.setCurrentDirectory (pwd);

		// Make some custom borders for nicer look.
		titledBorder1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,new Color(218, 218, 218),new Color(107, 107, 107)),"Choose Your Colors:");
		border1 = BorderFactory.createCompoundBorder(
			new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(107, 107, 107))," Choose Your Colors: "),
			BorderFactory.createEmptyBorder(2,0,0,2));

		// The standalone main later overrides this by sizing its frame to 640x480 after packing.
		setSize(new Dimension(622, 505));	// Final installation Size.

		jPanel1.setLayout(borderLayout1);
		jPanel2.setBorder(BorderFactory.createEtchedBorder());
		jPanel2.setLayout(borderLayout2);
		openButton.setToolTipText("Open the picture file you would like to Talletia-ize.");
		openButton.setText("Open");
		openButton.setIcon(iconOpen);
		// Only an approved selection reaches openImageFile; cancelling just logs.
		openButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int returnVal = fc.showOpenDialog(jPanel1);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					System.out.println("Opening: " + file.getName() + ".");
					openImageFile(file.getAbsolutePath());
				} else {
					System.out.println("Open command cancelled by user.");
					}
			}
		});
		jPanel4.setLayout(gridLayout1);
		gridLayout1.setRows(2);
		gridLayout1.setColumns(1);
		thresholdTextField.setPreferredSize(new Dimension(40, 21));
		// The text field and the slider both start at 128 and are kept equal by their two
		// handlers.
		thresholdTextField.setText("128");
		thresholdTextField.setHorizontalAlignment(SwingConstants.TRAILING);
		thresholdTextField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				thresholdTextField_actionPerformed(e);
			}
		});
		jLabel1.setText("Threshold Level:");
		// The setMinimum, setMaximum and setValue calls below can fire this listener; with no
		// image loaded, the redraw they trigger does nothing.
		thresholdSlider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				thresholdSlider_stateChanged(e);
			}
		});
		thresholdSlider.setPaintLabels(true);
		thresholdSlider.setPaintTicks(true);
		thresholdSlider.setMinimum(0);
		thresholdSlider.setMaximum(255);
		thresholdSlider.setToolTipText("Change the level at which shades switch from full-bright to full-dark.");
		thresholdSlider.setValue(128);
		thresholdSlider.setMinorTickSpacing(10);
		thresholdSlider.setMajorTickSpacing(50);
		viewColorButton.setText("View Original");
		viewColorButton.setIcon(iconPalette);
		viewColorButton.setToolTipText("This toggle button lets you view the original image.");

		viewColorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewColorButton_actionPerformed(e);
			}
		});
		brightButton.setBackground(brightColor1);
		brightButton.setText("Bright");
		darkButton.setBackground(darkColor1);
		darkButton.setText("Dark");
		brightButton.setForeground(negative(brightColor1));
		brightButton.setToolTipText("Highlights will be this color.");
		darkButton.setForeground(negative(darkColor1));
		darkButton.setToolTipText("Lowlights will be this color.");
		// A null result means the dialog was cancelled, so the old color stays. A new color is
		// stored, the button recolored with readable text, and the selected layout redrawn.
		brightButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color newColor = JColorChooserBright.showDialog(jPanel1,
					"Choose Bright Color",
					brightColor1);
				if (newColor != null) {
					brightColor1 = newColor;
					brightButton.setBackground(brightColor1);
					brightButton.setForeground(negative(brightColor1));
					updateImage();
				}
			}
		});
		darkButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color newColor = JColorChooser.showDialog(jPanel1,
					"Choose Dark Color",
					darkColor1);
				if (newColor != null) {
					darkColor1 = newColor;
					darkButton.setBackground(darkColor1);
					darkButton.setForeground(negative(darkColor1));
					updateImage();
				}
			}
		});
		jLabel3.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel3.setText("Talletia Art Maker Beta 0.7 - Copyright \u00a9 2000 Sample Studio Works");
		jPanel4.setBorder(BorderFactory.createEtchedBorder());
		jTabbedPane1.setBorder(border1);
		jTabbedPane1.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				jTabbedPane1_stateChanged(e);
			}
		});
		// Grids fill row by row, so blank labels pad the unused cells and push the color panels
		// into the top row.
		PanelTriple.setLayout(gridLayout2);
		gridLayout2.setRows(2);
		gridLayout2.setColumns(3);
		Panel2x2.setLayout(gridLayout3);
		gridLayout3.setRows(2);
		gridLayout3.setColumns(2);
		brightButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color newColor = JColorChooserBright.showDialog(jPanel1,
					"Choose Bright Color",
					brightColor2);
				if (newColor != null) {
					brightColor2 = newColor;
					brightButton2.setBackground(brightColor2);
					brightButton2.setForeground(negative(brightColor2));
					updateImage();
				}
			}
		});
		brightButton2.setToolTipText("Highlights will be this color.");
		brightButton2.setForeground(negative(brightColor2));
		brightButton2.setText("Bright");
		brightButton2.setBackground(brightColor2);
		darkButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color newColor = JColorChooser.showDialog(jPanel1,
					"Choose Dark Color",
					darkColor2);
				if (newColor != null) {
					darkColor2 = newColor;
					darkButton2.setBackground(darkColor2);
					darkButton2.setForeground(negative(darkColor2));
					updateImage();
				}
			}
		});
		darkButton2.setToolTipText("Lowlights will be this color.");
		darkButton2.setForeground(negative(darkColor2));
		darkButton2.setText("Dark");
		darkButton2.setBackground(darkColor2);
		brightButton3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color newColor = JColorChooserBright.showDialog(jPanel1,
					"Choose Bright Color",
					brightColor3);
				if (newColor != null) {
					brightColor3 = newColor;
					brightButton3.setBackground(brightColor3);
					brightButton3.setForeground(negative(brightColor3));
					updateImage();
				}
			}
		});
		brightButton3.setToolTipText("Highlights will be this color.");
		brightButton3.setForeground(negative(brightColor3));
		brightButton3.setText("Bright");
		brightButton3.setBackground(brightColor3);
		darkButton3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color newColor = JColorChooser.showDialog(jPanel1,
					"Choose Dark Color",
					darkColor3);
				if (newColor != null) {
					darkColor3 = newColor;
					darkButton3.setBackground(darkColor3);
					darkButton3.setForeground(negative(darkColor3));
					updateImage();
				}
			}
		});
		darkButton3.setToolTipText("Lowlights will be this color.");
		darkButton3.setForeground(negative(darkColor3));
		darkButton3.setText("Dark");
		darkButton3.setBackground(darkColor3);
		brightButton4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color newColor = JColorChooserBright.showDialog(jPanel1,
					"Choose Bright Color",
					brightColor4);
				if (newColor != null) {
					brightColor4 = newColor;
					brightButton4.setBackground(brightColor4);
					brightButton4.setForeground(negative(brightColor4));
					updateImage();
				}
			}
		});
		brightButton4.setToolTipText("Highlights will be this color.");
		brightButton4.setForeground(negative(brightColor4));
		brightButton4.setText("Bright");
		brightButton4.setBackground(brightColor4);
		darkButton4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color newColor = JColorChooser.showDialog(jPanel1,
					"Choose Dark Color",
					darkColor4);
				if (newColor != null) {
					darkColor4 = newColor;
					darkButton4.setBackground(darkColor4);
					darkButton4.setForeground(negative(darkColor4));
					updateImage();
				}
			}
		});
		darkButton4.setToolTipText("Lowlights will be this color.");
		darkButton4.setForeground(negative(darkColor4));
		darkButton4.setText("Dark");
		darkButton4.setBackground(darkColor4);
		PanelSingle.setLayout(gridLayout4);
		gridLayout4.setRows(2);
		gridLayout4.setColumns(3);
		quadPanel4.setBorder(BorderFactory.createEtchedBorder());
		quadPanel2.setBorder(BorderFactory.createEtchedBorder());
		quadPanel3.setBorder(BorderFactory.createEtchedBorder());
		quadPanel1.setBorder(BorderFactory.createEtchedBorder());
		AboutButton.setToolTipText("");
		AboutButton.setText("Help");
		AboutButton.setIcon(iconHelp);
		AboutButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AboutButton_actionPerformed(e);
			}
		});
		saveButton.setText("Save");
		saveButton.setIcon(iconSave);
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new accessory is built each time Save opens, given the chooser, this applet
				// and the current quality.
				fcs.setAccessory( new JpegQSetting(fcs, Applet1.this , JPG_Q_Value) );
				int returnVal = fcs.showSaveDialog(jPanel1);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fcs.getSelectedFile();
					System.out.println("Saving: " + file.getName() + ".");
					// Writes whatever bigImage holds, which is the original-color layout while
					// View Original is pressed.
					saveTheFile( file.getAbsolutePath() );
				} else {
					System.out.println("Save command cancelled by user.");
					}
			}
		});
		jPanel3.setLayout(borderLayout3);
		BetaButton.setForeground(new Color(182, 0, 0));
		BetaButton.setText("Beta Warning");
		BetaButton.setIcon(iconCaution);
		BetaButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BetaButton_actionPerformed(e);
			}
		});
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jPanel2,  BorderLayout.NORTH);
		jPanel2.add(jPanel6,  BorderLayout.WEST);
		jPanel6.add(openButton, null);
		jPanel6.add(saveButton, null);
		jPanel6.add(viewColorButton, null);
		jPanel6.add(AboutButton, null);
		jPanel2.add(jPanel4,  BorderLayout.SOUTH);
		jPanel4.add(jPanel5, null);
		jPanel5.add(jLabel1, null);
		jPanel5.add(thresholdTextField, null);
		jPanel4.add(thresholdSlider,   null);
		jPanel2.add(jPanel7,  BorderLayout.EAST);
		jPanel7.add(BetaButton, null);
		jPanel1.add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(PanelSingle,  "Single Image");
		jTabbedPane1.add(PanelTriple, "Triple Image");
		jTabbedPane1.add(Panel2x2, "2x2 Image");
		jPanel1.add(jPanel3,  BorderLayout.SOUTH);
		jPanel3.add(jLabel3,  BorderLayout.SOUTH);
		// Tab indexes follow the add order above: 0 single, 1 triple, 2 is 2x2; updateImage and
		// the tab handler rely on this numbering.
		jTabbedPane1.setIconAt(0, iconSingle);
		jTabbedPane1.setIconAt(1, iconTriple);
		jTabbedPane1.setIconAt(2, icon2x2);
		// Same arrangement the tab handler builds for index 0: quadPanel1 centered in the top row
		// of a 2x3 grid.
		PanelSingle.removeAll();
		PanelSingle.add(new JLabel(" "));
		PanelSingle.add(quadPanel1);
		PanelSingle.add(new JLabel(" "));
		PanelSingle.add(new JLabel(" "));
		PanelSingle.add(new JLabel(" "));
		PanelSingle.add(new JLabel(" "));
		// Each quadPanel holds one bright/dark pair. A Swing component has only one parent, which
		// is why the tab handler re-adds these panels to whichever tab is shown.
		quadPanel1.add(brightButton, null);
		quadPanel1.add(darkButton, null);
		quadPanel2.add(brightButton2, null);
		quadPanel2.add(darkButton2, null);
		quadPanel3.add(brightButton3, null);
		quadPanel3.add(darkButton3, null);
		quadPanel4.add(brightButton4, null);
		quadPanel4.add(darkButton4, null);
	}

	//Start the applet
	public void start() {
	}

	//Stop the applet
	public void stop() {
	}

	//Destroy the applet
	public void destroy() {
	}

	//Get Applet information
	public String getAppletInfo() {
		return "Applet Information";
	}

	//Get parameter info
	public String[][] getParameterInfo() {
		return null;
	}

	//Main method
	public static void main(String[] args) {
		Applet1 applet = new Applet1();
		// Must be set before init so getParameter reads system properties instead of applet
		// parameters.
		applet.isStandalone = true;
		frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setTitle("Talletia Art Maker");
		frame.getContentPane().add(applet, BorderLayout.CENTER);
		applet.init();
		applet.start();
		frame.pack();
		// Replaces the packed size; on a 1024x768 screen the centering below places the frame at
		// (192, 144).
		frame.setSize(640,480);

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
		frame.setVisible(true);
		// iconCorner is static, so main can use it once init has loaded it.
		frame.setIconImage(iconCorner.getImage());
	}

	boolean isStandalone = false;
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JButton openButton = new JButton();
	JPanel jPanel4 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel5 = new JPanel();
	JTextField thresholdTextField = new JTextField();
	JLabel jLabel1 = new JLabel();
	JSlider thresholdSlider = new JSlider();
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JToggleButton viewColorButton = new JToggleButton();
	JButton brightButton = new JButton();
	JButton darkButton = new JButton();
	JLabel jLabel3 = new JLabel();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel  PanelSingle = new JPanel();
	JPanel  PanelTriple = new JPanel();
	JPanel  Panel2x2 = new JPanel();
	TitledBorder titledBorder1;
	Border border1;
	GridLayout gridLayout2 = new GridLayout();
	GridLayout gridLayout3 = new GridLayout();
	JButton brightButton2 = new JButton();
	JButton darkButton2 = new JButton();
	JPanel quadPanel1 = new JPanel();
	JButton brightButton3 = new JButton();
	JButton darkButton3 = new JButton();
	JPanel quadPanel4 = new JPanel();
	JButton brightButton4 = new JButton();
	JButton darkButton4 = new JButton();
	JPanel quadPanel2 = new JPanel();
	JPanel quadPanel3 = new JPanel();
	GridLayout gridLayout4 = new GridLayout();
	JButton AboutButton = new JButton();
	JButton saveButton = new JButton();
	JPanel jPanel3 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JButton BetaButton = new JButton();
	JPanel jPanel7 = new JPanel();

	// Load the icons, the help file URL and the help text.
	void getResources() {
		try {
			// Set the values of the icons and help file.
			helpFileURL  = Applet1.class.getResource("help.html");
			iconSingle  = new ImageIcon( Applet1.class.getResource("singleicon.gif") );
			iconTriple  = new ImageIcon( Applet1.class.getResource("tripleicon.gif") );
			icon2x2     = new ImageIcon( Applet1.class.getResource("2x2icon.gif") );
			iconAbout   = new ImageIcon( Applet1.class.getResource("SampleTalletiaAnimation.gif") );
			iconCorner  = new ImageIcon( Applet1.class.getResource("cornericon.gif") );
			iconCornerBW= new ImageIcon( Applet1.class.getResource("cornericon_bw.gif") );
			iconHelp    = new ImageIcon( Applet1.class.getResource("Help.gif") );
			iconOpen    = new ImageIcon( Applet1.class.getResource("Open.gif") );
			iconSave    = new ImageIcon( Applet1.class.getResource("Save.gif") );
			iconPalette = new ImageIcon( Applet1.class.getResource("Palette.gif") );
			iconCaution = new ImageIcon( Applet1.class.getResource("Caution.gif") );

			URL thresholdSliderImageURL = null;
			URL openButtonImageURL = null;
			thresholdSliderImageURL = Applet1.class.getResource("thresholdSliderImage.gif");
			openButtonImageURL      = Applet1.class.getResource("openButtonImage.gif");
			helpString += "<h1><font face='Comic Sans MS' color='#000080'>Instructions:</font></h1>";
			helpString += "<ol>";
			helpString += "  <li><font face='Comic Sans MS' color='#000080'>Open a GIF or JPG by clicking the <img border='0' src='"+openButtonImageURL+"' align='absmiddle'> button.</font></li>";
			helpString += "  <li><font face='Comic Sans MS' color='#000080'>Drag\u00a0the 'Threshold Level' slider back and forth until you find the best looking image. (The image doesn't update until you release the mouse.) <img border='0' src='" + thresholdSliderImageURL + "' align='bottom'></font></li>";
			helpString += "  <li><font face='Comic Sans MS' color='#000080'>Click the 'Bright' and 'Dark' color buttons to change the highlight and lowlight colors to your liking.</font></li>";
			helpString += "  <li><font face='Comic Sans MS' color='#000080'>Click the 'Single Image', 'Triple Image', and '2x2 Image' tabs to see those layouts. This will also give you access to the color buttons for each picture location.</font></li>";
			helpString += "  <li><font face='Comic Sans MS' color='#000080'>When you have something you like, click the 'Save' button, navigate to the directory where you want to save the picture, then type in the filename with a '.JPG' extension.</font></li>";
			helpString += "  <li><font face='Comic Sans MS' color='#000080'>Adjust the 'JPEG Quality Setting' slider to the desired setting. Higher quality settings result in a better-looking picture, but with a larger file size.</font></li>";
			helpString += "</ol>";
			helpString += "<h3><font face='Comic Sans MS' color='#000080'>Hints:</font></h3>";
			helpString += "<ul>";
			helpString += "  <li><font face='Comic Sans MS' color='#000080'>Try cropping a picture to only the face before using it.</font></li>";
			helpString += "  <li><font face='Comic Sans MS' color='#000080'>The same Threshold Level may not look good with two different pictures.</font></li>";
			helpString += "  <li><font face='Comic Sans MS' color='#000080'>Large image\u00a0files take much longer to update.</font></li>";
			helpString += "  <li><font face='Comic Sans MS' color='#000080'>Experiment!</font></li>";
			helpString += "</ul>";
			helpString += "<p><font face='Comic Sans MS' color='#000080'>Email me at <a href='mailto:support@artmaker.example'>support@artmaker.example</a> if you have any problems or suggestions.</font></p>";
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Return the negative or inverse of the color.
	Color negative(Color c) {
		// Inverts each channel, e.g. brightColor1 (252,174,255) becomes (3,81,0), to give button
		// text that contrasts with its background.
		int r = 255 - c.getRed();
		int g = 255 - c.getGreen();
		int b = 255 - c.getBlue();
		// If the negative is a middle gray, use white instead.
		if ((r<150) & (r>100) &
				(g<150) & (g>100) &
				(b<150) & (b>100)) {
			r = g = b = 255;
		}
		return new Color(r,g,b);
	}

	// Mirror the slider value in the text field and redraw once the drag ends.
	void thresholdSlider_stateChanged(ChangeEvent e) {
		// The field tracks the slider during a drag, but the expensive redraw waits until the drag
		// ends.
		thresholdTextField.setText("" + thresholdSlider.getValue());
		if (thresholdSlider.getValueIsAdjusting()) {
			return;
		} else {
			// The redraw replaces myImage's pixels with thresholded colors, so the View Original
			// toggle is cleared to match what is shown.
			viewColorButton.setSelected(false);
			updateImage();
		}
	}

	// Process the threshold level entered, updating appropriately.
	void thresholdTextField_actionPerformed(ActionEvent e) {
		int v;
		try {
			// Non-numeric text throws NumberFormatException, caught below.
			v = Integer.parseInt(thresholdTextField.getText());
			// Accepts 0 to 255, the slider's range. Any other number, or text that does not parse,
			// puts the current slider value back into the field.
			if (v<256 & v>=0) {	// then
				// Triggers thresholdSlider_stateChanged and its redraw only if v differs from the
				// current value; entering the same number redraws nothing.
				thresholdSlider.setValue(v);
			} else {
				thresholdTextField.setText("" + thresholdSlider.getValue());
			}
		} catch (Exception ex) {
			thresholdTextField.setText("" + thresholdSlider.getValue());
		}
	}

	// Make the cursor an hour glass.
	public void setWaitCursor() {
		// The visible glass pane covers the content, so the wait cursor shows over all of it.
		getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		getGlassPane().setVisible(true);
	}

	// Make the cursor normal.
	public void setNormalCursor() {
		getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		getGlassPane().setVisible(false);
	}

	// This method calculates the new black and white image and stores the values.
	void createBWImage() {
		// Grab the grayscale version of the opened image.
		for(int i=0; i < pixels.length; i++) {
			int pixel = pixels[i];
			int red   = (pixel >> 16) & 0xff;
			int green = (pixel >> 8 ) & 0xff;
			int blue  =  pixel        & 0xff;
			// Weights sum to 254 and each term is divided separately with integer division, so
			// results stay within 0..254. White gives 76+150+28 = 254, pure red 76, and gray
			// (128,128,128) gives 38+75+14 = 127.
			grayscalePixels[i] = (byte)(76 * red / 255 + 150 * green / 255 + 28 * blue / 255);
		}
	}

	// Calculate the new image, given a pair of dark and bright colors.
	BufferedImage updateImage(Color dark, Color bright) {
		BufferedImage tmpImage = myImage;

		// DEBUG GARBAGE
		Runtime runtime = Runtime.getRuntime();
		// Logs heap use in kilobytes; the cast to int happens before the division.
		float freeMemory  = runtime.freeMemory();
		float totalMemory = runtime.totalMemory();
		String allocatedText = String.valueOf((int)totalMemory/1024) + "K allocated";
		String usedText = String.valueOf((int)(totalMemory-freeMemory)/1024) + "K used";
		System.out.println(allocatedText + " " + usedText);
		// End DEBUG GARBAGE

		if (myImage == null) return null;
		setWaitCursor();
		Date d = new Date();
		long t1 = d.getTime();

		for(int i=0; i < pixels.length; i++) {
			int index = grayscalePixels[i] & 0xff;
			// Strictly below the threshold goes dark. At threshold 128, brightness 127 is dark and
			// 128 is bright; threshold 0 makes everything bright, and 255 makes everything dark
			// because brightness never exceeds 254.
			if (index < thresholdSlider.getValue()) newPixels[i] = dark.getRGB();
				else newPixels[i] = bright.getRGB();
		}
		// Writes into myImage itself and returns that same object, so a caller must draw the
		// result before calling again or the next color pair overwrites it.
		tmpImage.setRGB(0, 0, tmpImage.getWidth(), tmpImage.getHeight(), newPixels, 0, tmpImage.getWidth());

		d = new Date();
		long elapsedTime = d.getTime() - t1;
		System.out.println(elapsedTime + " milliseconds\n");
		setNormalCursor();
		return tmpImage;
	}

	// Redraw the layout of the selected tab with its colors.
	void updateImage() {
		// getSelectedIndex is -1 while no tab is selected, in which case nothing is drawn.
		if( jTabbedPane1.getSelectedIndex() == 0) updateSingle();
		if( jTabbedPane1.getSelectedIndex() == 1) updateTriple();
		if( jTabbedPane1.getSelectedIndex() == 2) update2x2();
	}

	// Returns the RGB pixels of bi.
	public int[] getPixels(BufferedImage bi) {
		int width = bi.getWidth();
		int height = bi.getHeight();
		// Returns packed RGB ints in row-major order, width*height entries long, with scan stride
		// equal to the width.
		return bi.getRGB(0, 0, width, height, null, 0, width);
	}

	// The main entry point for loading an existing image file to be warholized.
	void openImageFile(String fn) {
		System.out.println("Opening " + fn );
		ImageIcon tmp = new ImageIcon(fn);
		Image img = tmp.getImage();
		int imgWidth = img.getWidth(this);
		int imgHeight = img.getHeight(this);
		// The width and height are read from an ImageIcon, which loads the image fully before
		// returning, so both are known here. An unreadable file gives -1 for each and is not opened.
		if (imgWidth < 0 || imgHeight < 0) {
			System.out.println("open failed for " + fn);
			return;
		}
		// A new image starts black, so transparent areas of the file end up black once drawn in.
		myImage = new BufferedImage(imgWidth, imgHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D big = myImage.createGraphics();
		big.drawImage(img, 0, 0, this);

		// Read after drawing, so pixels holds the RGB copy rather than the file's own format.
		pixels = getPixels(myImage);
		int numPixels = pixels.length;
		grayscalePixels = new byte[numPixels];
		newPixels = new int[numPixels];

		// Pass the color image to the image display frame.
		myNewPicFrame.setImage(tmp);
		myNewPicFrame.pack();

		myNewPicFrame.setTitle("Your Picture: " + fn);
		myNewPicFrame.show();

		// Must follow buffer allocation and precede the layout update, which reads
		// grayscalePixels.
		createBWImage();

		// Now update the active panel with new image values.
		if( jTabbedPane1.getSelectedIndex() == 0) updateSingle();
		if( jTabbedPane1.getSelectedIndex() == 1) updateTriple();
		if( jTabbedPane1.getSelectedIndex() == 2) update2x2();
	}

	// Outside Method for saving the file, taking the name as a String.
	void saveTheFile(String f) {
		SaveJPG s = new SaveJPG();
		// Saves the last composed layout held in bigImage.
		s.save(f, bigImage, JPG_Q_Value);
	}

	// Render a dialog box about this particular beta.
	void BetaButton_actionPerformed(ActionEvent e) {
		BetaWarning dlg = new BetaWarning(frame);
		Dimension frameSize = dlg.getPreferredSize();
		Dimension thisSize = getSize();
		Point thisLoc  = getLocation();
		dlg.setModal(true);
		// Modal, so this call blocks until the warning dialog is closed.
		dlg.show();
	}

	// Sets the local JPG_Q_Value
	void setJPG_Q_Value(float value) {
		JPG_Q_Value = value;
	}

	// Empty handlers for the extra color buttons.
	void brightButton2_actionPerformed(ActionEvent e) {
	}
	void darkButton2_actionPerformed(ActionEvent e) {
	}
	void brightButton3_actionPerformed(ActionEvent e) {
	}
	void darkButton3_actionPerformed(ActionEvent e) {
	}
	void brightButton4_actionPerformed(ActionEvent e) {
	}
	void darkButton4_actionPerformed(ActionEvent e) {
	}
	// Rearrange the color button panels for the selected layout.
	void jTabbedPane1_stateChanged(ChangeEvent e) {
		// The three branches are exclusive, so each return only skips the redraw of the tab just
		// rebuilt. Panels moved here leave the tab they were in before.
		if (jTabbedPane1.getSelectedIndex() == 0) {
			PanelSingle.removeAll();
			PanelSingle.add(new JLabel(" "));
			PanelSingle.add(quadPanel1);
			PanelSingle.add(new JLabel(" "));
			PanelSingle.add(new JLabel(" "));
			PanelSingle.add(new JLabel(" "));
			PanelSingle.add(new JLabel(" "));
			if (myImage == null) return;
			updateSingle();
		}
		if (jTabbedPane1.getSelectedIndex() == 1) {
			PanelTriple.removeAll();
			PanelTriple.add(quadPanel1);
			PanelTriple.add(quadPanel2);
			PanelTriple.add(quadPanel3);
			PanelTriple.add(new JLabel(" "));
			PanelTriple.add(new JLabel(" "));
			PanelTriple.add(new JLabel(" "));
			if (myImage == null) return;
			updateTriple();
		}
		if (jTabbedPane1.getSelectedIndex() == 2) {
			Panel2x2.removeAll();
			// Grid order puts panels 1 and 2 on the top row and 3 and 4 on the bottom, matching
			// the tile positions used in update2x2.
			Panel2x2.add(quadPanel1);
			Panel2x2.add(quadPanel2);
			Panel2x2.add(quadPanel3);
			Panel2x2.add(quadPanel4);
			if (myImage == null) return;
			update2x2();
		}
	}
	void AboutButton_actionPerformed(ActionEvent e) {
		// Shows the dialog built once in jbInit with the about icon and help URL.
		myAboutDialog.show();
	}

	// Render the thresholded image in each layout.
	void updateSingle() {
		if (myImage == null) return;
		// bigImage becomes myImage itself, so a later recolor also changes what Save writes.
		bigImage = updateImage(darkColor1, brightColor1);
		myNewPicFrame.setImage( new ImageIcon( bigImage ) );
	}
	void updateTriple() {
		if (myImage == null) return;
		// Three widths wide: a 200x150 picture yields 600x150, with tile k drawn at x = k*200.
		bigImage = new BufferedImage(myImage.getWidth()*3, myImage.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D big = bigImage.createGraphics();
		// Each drawImage copies the tile before the next updateImage overwrites myImage;
		// afterwards myImage holds the pair 3 colors.
		big.drawImage(updateImage(darkColor1,brightColor1), 0, 0, this);
		big.drawImage(updateImage(darkColor2,brightColor2),    myImage.getWidth(), 0, this);
		big.drawImage(updateImage(darkColor3,brightColor3),    myImage.getWidth()*2, 0, this);
		myNewPicFrame.setImage( new ImageIcon( bigImage ) );
	}
	void update2x2() {
		if (myImage == null) return;
		// Twice the size in both directions: pair 1 top-left, pair 2 top-right, pair 3
		// bottom-left, pair 4 bottom-right.
		bigImage = new BufferedImage(myImage.getWidth()*2, myImage.getHeight()*2, BufferedImage.TYPE_INT_RGB);
		Graphics2D big = bigImage.createGraphics();
		big.drawImage(updateImage(darkColor1,brightColor1), 0, 0, this);
		big.drawImage(updateImage(darkColor3,brightColor3), 0, myImage.getHeight(), this);
		big.drawImage(updateImage(darkColor2,brightColor2), myImage.getWidth(), 0, this);
		big.drawImage(updateImage(darkColor4,brightColor4), myImage.getWidth(), myImage.getHeight(), this);
		myNewPicFrame.setImage( new ImageIcon( bigImage ) );
	}







	// These are for displaying the vanilla, original color.
	void viewColorButton_actionPerformed(ActionEvent e) {
		// Pressing the toggle copies the saved original pixels back into myImage; releasing it
		// re-thresholds from grayscalePixels, so the original stays recoverable either way.
		if (myImage == null) return;
		if (viewColorButton.isSelected()) {
			myImage.setRGB(0, 0, myImage.getWidth(), myImage.getHeight(), pixels, 0, myImage.getWidth());
			if ( jTabbedPane1.getSelectedIndex() == 0) updateSingleColor();
			if ( jTabbedPane1.getSelectedIndex() == 1) updateTripleColor();
			if ( jTabbedPane1.getSelectedIndex() == 2) update2x2Color();
		} else {
			if ( jTabbedPane1.getSelectedIndex() == 0) updateSingle();
			if ( jTabbedPane1.getSelectedIndex() == 1) updateTriple();
			if ( jTabbedPane1.getSelectedIndex() == 2) update2x2();
		}
	}
	void updateSingleColor() {
		// Aliases myImage, so Save writes the original-color picture while this view is active.
		bigImage = myImage;
		myNewPicFrame.setImage( new ImageIcon( myImage ) );
	}
	void updateTripleColor() {
		// Same tiling as updateTriple, but every tile is the unmodified color image; callers reach
		// this only after myImage has been checked non-null.
		bigImage = new BufferedImage(myImage.getWidth()*3, myImage.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D big = bigImage.createGraphics();
		big.drawImage(myImage, 0, 0, this);
		big.drawImage(myImage,    myImage.getWidth(), 0, this);
		big.drawImage(myImage,    myImage.getWidth()*2, 0, this);
		myNewPicFrame.setImage( new ImageIcon( bigImage ) );
	}
	void update2x2Color() {
		bigImage = new BufferedImage(myImage.getWidth()*2, myImage.getHeight()*2, BufferedImage.TYPE_INT_RGB);
		Graphics2D big = bigImage.createGraphics();
		big.drawImage(myImage, 0, 0, this);
		big.drawImage(myImage, 0, myImage.getHeight(), this);
		big.drawImage(myImage, myImage.getWidth(), 0, this);
		big.drawImage(myImage, myImage.getWidth(), myImage.getHeight(), this);
		myNewPicFrame.setImage( new ImageIcon( bigImage ) );
	}
}
