package talletia;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.Test;

public class ImageScrollerTest {
	@Test
	public void setBWShowsTheGrayPicture() {
		BufferedImage bi = new BufferedImage(3, 1, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 3; x++) bi.setRGB(x, 0, Applet1Test.ORIGINAL[x].getRGB());
		ImageScroller scroller = new ImageScroller();
		scroller.setImage(new ImageIcon(bi), bi);
		scroller.setBW();
		BufferedImage gray = (BufferedImage) ((ImageIcon) scroller.myIcon).getImage();
		// The icon must hold myBI itself, not a copy of it.
		assertSame(scroller.myBI, gray);
		// The levels that ORIGINAL's comment gives for its three colours.
		int[] level = { 0, 97, 254 };
		for (int x = 0; x < 3; x++) assertEquals(new Color(level[x], level[x], level[x]), new Color(gray.getRGB(x, 0)));
	}
}
