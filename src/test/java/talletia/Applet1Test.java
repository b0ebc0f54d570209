/*
 * Tests the program end to end: each test starts it through Applet1.main, takes the Applet1 from
 * the frame's content pane, and writes a striped W by H PNG into a temporary folder. Buttons are
 * clicked and the modal dialogs they open are answered through clickAnswering, which clicks on the
 * event thread, polls for the showing dialog, answers it, waits for it to close and then for the
 * click's handler to finish. Results are read back from the image shown in the picture frame,
 * checked column by column against the dark and bright colours. After each test every window is
 * disposed, so the next test starts with fresh windows.
 */
package talletia;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Drives the program as its main starts it; needs a display (xvfb-run -a where there is none).
public class Applet1Test {
	/**
	 * The folder and the picture and saved files in it are deleted after each test.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	// Gray levels of the test picture's columns, repeating across it: 0, 97 and 254.
	static final Color[] ORIGINAL = { Color.black, new Color(100, 100, 100), Color.white };
	/**
	 * W is a multiple of 3, so column W - 3 starts the stripe pattern again at black, and the
	 * checks at the right edge expect the same colours as at the left.
	 */
	static final int W = 30, H = 10;

	Applet1 applet;
	File picture;

	@Before
	public void start() throws Exception {
		Applet1.main(new String[0]);
		// The Applet1 is expected as the first component of the frame's content pane.
		applet = (Applet1) Applet1.frame.getContentPane().getComponent(0);
		BufferedImage bi = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < W; x++)
			for (int y = 0; y < H; y++)
				bi.setRGB(x, y, ORIGINAL[x % 3].getRGB());
		picture = tmp.newFile("picture.png");
		ImageIO.write(bi, "png", picture);
	}

	@After
	public void close() {
		// Dialogs are disposed too, so a dialog left open by a failed test cannot be found by
		// showingDialog in the next one.
		for (Window w : Window.getWindows()) w.dispose();
	}

	// Clicks the button on the event thread, answers the modal dialog it opens, and returns it
	// once the click has finished.
	Window clickAnswering(AbstractButton button, Consumer<Window> answer) throws Exception {
		// invokeLater rather than invokeAndWait, because a click that opens a modal dialog does
		// not return until the dialog closes, and waiting for it here would block before the
		// dialog could be answered.
		SwingUtilities.invokeLater(button::doClick);
		// A one-element array lets the polling lambda hand the found dialog back out.
		Window[] dialog = new Window[1];
		waitFor(() -> (dialog[0] = showingDialog()) != null);
		// This runs while the modal dialog is open, because the event thread keeps handling events
		// during a modal dialog.
		SwingUtilities.invokeAndWait(() -> answer.accept(dialog[0]));
		waitFor(() -> !dialog[0].isShowing());
		// An empty task queued after the dialog has closed runs only once the rest of the click's
		// handler has finished, so callers see its results.
		SwingUtilities.invokeAndWait(() -> { });
		return dialog[0];
	}

	/**
	 * Returns the first showing Dialog in Window.getWindows order, or null if none is showing; a
	 * file chooser or colour chooser dialog counts as one.
	 */
	static Window showingDialog() {
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing()) return w;
		return null;
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 200 times at 50 ms, about 10 seconds, then fails with "timed out" if the
		// condition is still false.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue("timed out", condition.getAsBoolean());
	}

	/**
	 * Searches depth first in child order, so a match deep inside an earlier child wins over a
	 * later sibling; returns null when nothing matches.
	 */
	static Component find(Container c, Predicate<Component> p) {
		for (Component child : c.getComponents()) {
			if (p.test(child)) return child;
			if (child instanceof Container) {
				Component found = find((Container) child, p);
				if (found != null) return found;
			}
		}
		return null;
	}

	void open(File f) throws Exception {
		// Selecting the file and approving closes the chooser as if the user had pressed its
		// approve button.
		clickAnswering(applet.openButton, w -> { applet.fc.setSelectedFile(f); applet.fc.approveSelection(); });
	}

	// Picks c in the colour chooser that the button opens.
	void choose(AbstractButton button, Color c) throws Exception {
		// If the dialog has no colour chooser or no button labelled "OK", the cast null leads to a
		// NullPointerException inside the answer.
		clickAnswering(button, w -> {
			((JColorChooser) find((Container) w, x -> x instanceof JColorChooser)).setColor(c);
			((JButton) find((Container) w, x -> x instanceof JButton && "OK".equals(((JButton) x).getText()))).doClick();
		});
	}

	// The colour of the shown picture at (x, y).
	Color shown(int x, int y) {
		BufferedImage bi = (BufferedImage) ((ImageIcon) applet.myNewPicFrame.imageScroller1.myIcon).getImage();
		// Checking identity with bigImage lets other tests read bigImage's size as the size of the
		// picture on screen.
		assertSame(applet.bigImage, bi);
		return new Color(bi.getRGB(x, y));
	}

	// The first three columns of the shown picture, from column x on.
	void assertShown(int x, int y, Color c0, Color c1, Color c2) {
		assertEquals(c0, shown(x, y));
		assertEquals(c1, shown(x + 1, y));
		assertEquals(c2, shown(x + 2, y));
	}

	@Test
	public void startOpensTheWindowWithItsControls() {
		assertEquals("Talletia Art Maker", Applet1.frame.getTitle());
		assertTrue(Applet1.frame.isShowing());
		assertEquals("Open", applet.openButton.getText());
		assertEquals("Save", applet.saveButton.getText());
		assertEquals("View Original", applet.viewColorButton.getText());
		assertEquals("Help", applet.AboutButton.getText());
		assertEquals("Beta Warning", applet.BetaButton.getText());
		assertTrue(applet.BetaButton.isShowing());
		assertEquals("128", applet.thresholdTextField.getText());
		assertTrue(applet.thresholdSlider.isShowing());
		assertEquals(0, applet.thresholdSlider.getMinimum());
		assertEquals(255, applet.thresholdSlider.getMaximum());
		assertEquals("Single Image", applet.jTabbedPane1.getTitleAt(0));
		assertEquals("Triple Image", applet.jTabbedPane1.getTitleAt(1));
		assertEquals("2x2 Image", applet.jTabbedPane1.getTitleAt(2));
		assertTrue(applet.brightButton.isShowing());
		assertTrue(applet.darkButton.isShowing());
	}

	@Test
	public void openShowsThePosterAndCancelOpensNothing() throws Exception {
		clickAnswering(applet.openButton, w -> applet.fc.cancelSelection());
		// Cancelling leaves myImage null and the picture frame hidden.
		assertNull(applet.myImage);
		assertFalse(applet.myNewPicFrame.isShowing());

		open(picture);
		assertEquals("Your Picture: " + picture.getAbsolutePath(), applet.myNewPicFrame.getTitle());
		assertTrue(applet.myNewPicFrame.isShowing());
		// At the starting level 128, the black and gray columns come out dark and the white column
		// bright.
		assertShown(0, 0, applet.darkColor1, applet.darkColor1, applet.brightColor1);
		// Here x = 27 and y = 9, so the pattern holds through the far corner of the 30 by 10
		// picture.
		assertShown(W - 3, H - 1, applet.darkColor1, applet.darkColor1, applet.brightColor1);
		// The wait state of the redraw has ended.
		assertFalse(applet.getGlassPane().isVisible());
	}

	@Test
	public void thresholdRedrawsOnReleaseAndOnEnter() throws Exception {
		open(picture);
		// Dragging only mirrors the level; the release redraws.
		applet.thresholdSlider.setValueIsAdjusting(true);
		// setValueIsAdjusting(true) on the line above stands for a drag, so setting 50 updates
		// only the text field.
		applet.thresholdSlider.setValue(50);
		assertEquals("50", applet.thresholdTextField.getText());
		assertShown(0, 0, applet.darkColor1, applet.darkColor1, applet.brightColor1);
		applet.thresholdSlider.setValueIsAdjusting(false);
		// Ending the adjustment redraws at 50, where gray 97 is at or above the level and turns
		// bright.
		assertShown(0, 0, applet.darkColor1, applet.brightColor1, applet.brightColor1);

		// A gray equal to the level is bright; level 0, the slider's lowest, makes every gray bright.
		enter("97");
		assertEquals(97, applet.thresholdSlider.getValue());
		assertShown(0, 0, applet.darkColor1, applet.brightColor1, applet.brightColor1);
		enter("0");
		assertEquals(0, applet.thresholdSlider.getValue());
		assertShown(0, 0, applet.brightColor1, applet.brightColor1, applet.brightColor1);
		// At 98, gray 97 falls below the level and is dark again.
		enter("98");
		assertShown(0, 0, applet.darkColor1, applet.darkColor1, applet.brightColor1);

		// What is not a level puts the slider's value back.
		for (String notALevel : new String[] { "abc", "256", "-1" }) {
			// "256" is above the slider's maximum 255 and "-1" below its minimum 0; each one, like
			// "abc", restores the last level 98.
			enter(notALevel);
			assertEquals("98", applet.thresholdTextField.getText());
			assertEquals(98, applet.thresholdSlider.getValue());
		}
	}

	// Types text in the threshold field and presses Enter.
	void enter(String text) {
		applet.thresholdTextField.setText(text);
		// postActionEvent calls the field's action listeners directly on this thread, as pressing
		// Enter would.
		applet.thresholdTextField.postActionEvent();
	}

	@Test
	public void colourButtonsRecolourThemselvesAndTheirPicture() throws Exception {
		open(picture);
		// Tab 2 is the 2x2 layout, so each of the four button pairs has its own copy of the
		// picture.
		applet.jTabbedPane1.setSelectedIndex(2);
		AbstractButton[] bright = { applet.brightButton, applet.brightButton2, applet.brightButton3, applet.brightButton4 };
		AbstractButton[] dark = { applet.darkButton, applet.darkButton2, applet.darkButton3, applet.darkButton4 };
		// Pair 1 top-left, pair 2 top-right, pair 3 bottom-left, pair 4 bottom-right.
		int[][] corner = { { 0, 0 }, { W, 0 }, { 0, H }, { W, H } };
		// Pair i's copy starts at corner[i]; for example pair 4 starts at (30, 10) in the 60 by 20
		// image.
		for (int i = 0; i < 4; i++) {
			// For i = 2 these are bright (200, 20, 30) and dark (10, 40, 40).
			Color b = new Color(200, 10 * i, 30), d = new Color(10, 20 * i, 40);
			choose(bright[i], b);
			choose(dark[i], d);
			assertEquals(b, bright[i].getBackground());
			// The text is the negative of the background: for i = 2 that is (255 - 200, 255 - 20,
			// 255 - 30) = (55, 235, 225).
			assertEquals(new Color(55, 255 - 10 * i, 225), bright[i].getForeground());
			assertEquals(d, dark[i].getBackground());
			assertShown(corner[i][0], corner[i][1], d, d, b);
		}
		// Text on a colour whose negative is mid-gray is white.
		choose(applet.darkButton, new Color(128, 128, 128));
		// The negative of 128 is 127 in each channel.
		assertEquals(Color.white, applet.darkButton.getForeground());
	}

	@Test
	public void layoutTabsMoveTheButtonsAndRedrawEachPair() throws Exception {
		open(picture);
		applet.jTabbedPane1.setSelectedIndex(1);
		// Switching to the triple tab moves quadPanel3 into PanelTriple and lays three copies side
		// by side, pair k starting at x = (k - 1) * W.
		assertSame(applet.PanelTriple, applet.quadPanel3.getParent());
		assertEquals(3 * W, applet.bigImage.getWidth());
		assertEquals(H, applet.bigImage.getHeight());
		assertShown(0, 0, applet.darkColor1, applet.darkColor1, applet.brightColor1);
		assertShown(W, 0, applet.darkColor2, applet.darkColor2, applet.brightColor2);
		assertShown(2 * W, 0, applet.darkColor3, applet.darkColor3, applet.brightColor3);

		applet.jTabbedPane1.setSelectedIndex(2);
		assertSame(applet.Panel2x2, applet.quadPanel4.getParent());
		// The 2x2 layout doubles both sides, 60 by 20 for the test picture.
		assertEquals(2 * W, applet.bigImage.getWidth());
		assertEquals(2 * H, applet.bigImage.getHeight());
		assertShown(0, 0, applet.darkColor1, applet.darkColor1, applet.brightColor1);
		assertShown(W, 0, applet.darkColor2, applet.darkColor2, applet.brightColor2);
		assertShown(0, H, applet.darkColor3, applet.darkColor3, applet.brightColor3);
		assertShown(W, H, applet.darkColor4, applet.darkColor4, applet.brightColor4);

		applet.jTabbedPane1.setSelectedIndex(0);
		// Back on the single tab, only pair 1's copy is drawn, W wide.
		assertSame(applet.PanelSingle, applet.quadPanel1.getParent());
		assertEquals(W, applet.bigImage.getWidth());
		assertShown(0, 0, applet.darkColor1, applet.darkColor1, applet.brightColor1);
	}

	@Test
	public void viewOriginalShowsTheColoursInTheLayoutUntilToggledOff() throws Exception {
		open(picture);
		applet.jTabbedPane1.setSelectedIndex(1);
		// The first click switches every copy to the original colours; x takes 0, 30 and 60 on the
		// next line.
		applet.viewColorButton.doClick();
		assertEquals(3 * W, applet.bigImage.getWidth());
		for (int x = 0; x < 3 * W; x += W) assertShown(x, 0, ORIGINAL[0], ORIGINAL[1], ORIGINAL[2]);
		applet.viewColorButton.doClick();
		// A second click switches back to the dark and bright colours of each pair.
		assertShown(W, 0, applet.darkColor2, applet.darkColor2, applet.brightColor2);
	}

	@Test
	public void saveWritesTheLastLayoutAtTheChosenQuality() throws Exception {
		// Before any picture, the save fails and the program goes on.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured to read the failure message and is put back in finally, even
		// if save throws.
		System.setOut(new PrintStream(printed, true));
		try {
			save("none", 95);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("save failed"));

		open(picture);
		applet.jTabbedPane1.setSelectedIndex(2);
		// The file takes the name the user typed, extension included.
		save("best.jpg", 100);
		// The quality slider's 100 becomes 1.0 and, below, 10 becomes 0.1.
		assertEquals(1.0f, applet.JPG_Q_Value, 0);
		File best = new File(tmp.getRoot(), "best.jpg");
		// No extra ".jpg" is appended to a name that already has one.
		assertFalse(new File(tmp.getRoot(), "best.jpg.jpg").exists());
		BufferedImage written = ImageIO.read(best);
		assertEquals(2 * W, written.getWidth());
		assertEquals(2 * H, written.getHeight());
		save("poor.jpg", 10);
		assertEquals(0.1f, applet.JPG_Q_Value, 0);
		// Quality 0.1 must compress more than quality 1.0, giving a smaller file.
		assertTrue(new File(tmp.getRoot(), "poor.jpg").length() < best.length());
	}

	void save(String name, int quality) throws Exception {
		clickAnswering(applet.saveButton, w -> {
			((JpegQSetting) applet.fcs.getAccessory()).jSlider1.setValue(quality);
			// The quality accessory is set on the line above before approving, so the file is
			// written at that quality.
			applet.fcs.setSelectedFile(new File(tmp.getRoot(), name));
			applet.fcs.approveSelection();
		});
	}

	@Test
	public void helpShowsTheHelpPageUntilOk() throws Exception {
		Window w = clickAnswering(applet.AboutButton, d -> ((aboutDialog) d).jButton1.doClick());
		assertSame(applet.myAboutDialog, w);
		assertTrue(applet.myAboutDialog.isModal());
		// The help page is the one at helpFileURL.
		assertEquals(applet.helpFileURL, applet.myAboutDialog.jTextPane1.getPage());
		// The page text can arrive after the dialog has closed, so it is polled rather than read
		// once.
		waitFor(() -> applet.myAboutDialog.jTextPane1.getText().contains("Threshold Level"));
	}

	@Test
	public void betaWarningShowsUntilOk() throws Exception {
		Window w = clickAnswering(applet.BetaButton, d -> ((BetaWarning) d).jButton1.doClick());
		assertTrue(((BetaWarning) w).isModal());
		// The constructor packs the dialog, so its size equals its preferred size.
		assertEquals(w.getPreferredSize(), w.getSize());
	}
}
