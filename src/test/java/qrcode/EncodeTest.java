/*
 * Encodes text through the menu and checks the result two ways: decoding the shown image gives the
 * text back, and the image's pixels match the module bytes.
 */
package qrcode;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class EncodeTest extends MidletHarness {

	@Test
	public void encodedTextDecodesBack() throws Exception {
		String[] texts = { "http://www.qrdemo.example/QRCode/demo.png", "Grüße, 你好" };
		for (int i = 0; i < texts.length; i++) {
			showMenu();
			encode(texts[i]);
			press("Decode");
			Form info = (Form) waitFor("\\d+ msec");
			assertEquals(texts[i], ((StringItem) info.get(0)).getText());
		}
	}

	@Test
	public void imageAndDataHoldTheModules() throws Exception {
		EncodeForm form = encode("QR");
		byte[] data = EncodeForm.getData(form);
		// The data holds one byte per module, n by n in row-major order, so n is its square root;
		// 441 bytes give 21.
		int n = (int) Math.sqrt(data.length);
		Image image = EncodeForm.getImage(form);
		// Each module is drawn 4 pixels wide, with a 4-module light margin on each side, so 21
		// modules give 4 * 29 = 116 pixels.
		int w = 4 * (n + 8);
		assertEquals(w, image.getWidth());
		int[] pixels = new int[w * w];
		image.getRGB(pixels, 0, w, 0, 0, w, w);

		// Finder corner dark, its separator light, and the dark module at column 8, row n-8.
		assertEquals(1, data[0]);
		assertEquals(0, data[7 + 7 * n]);
		assertEquals(1, data[8 + (n - 8) * n]);
		for (int y = 0; y < w; y++)
			for (int x = 0; x < w; x++) {
				int mx = x / 4 - 4, my = y / 4 - 4;
				boolean dark = mx >= 0 && my >= 0 && mx < n && my < n && data[mx + my * n] == 1;
				assertEquals("pixel " + x + "," + y, dark ? 0 : 0xFFFFFF, pixels[y * w + x] & 0xFFFFFF);
			}
	}
}
