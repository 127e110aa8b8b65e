/*
 * Drives demo images through the decode screen and checks what it shows. It expects the decoded
 * text, a Link default command only on links, the fallback message for a blank image, and a link's
 * URL handed to the platform.
 */
package qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

// The link test ends the MIDlet, so it runs last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DecodeTest extends MidletHarness {

	/** From the menu, decodes the demo entry and returns the result screen. */
	static Form decodeDemo(int entry) throws Exception {
		demo(entry);
		press("Decode");
		// The result screen's title is the elapsed time, such as "120 msec", so waiting on that
		// pattern waits for decoding to finish.
		return (Form) waitFor("\\d+ msec");
	}

	@Test
	public void a_demoImagesDecode() throws Exception {
		StringItem plain = (StringItem) decodeDemo(0).get(0);
		assertEquals("二维码示例：你好，世界", plain.getText());
		assertNull(defaultCommand(plain));

		showMenu();
		StringItem upperCaseLink = (StringItem) decodeDemo(7).get(0);
		// An upper-case URL still gets the Link command.
		assertEquals("HTTP://WWW.QRDEMO.EXAMPLE/INDEX.HTML", upperCaseLink.getText());
		assertEquals("Link", defaultCommand(upperCaseLink).getLabel());

		showMenu();
		assertEquals("A large photo, scaled down before decoding",
				((StringItem) decodeDemo(8).get(0)).getText());
	}

	@Test
	public void b_imageWithoutCodeShowsMessage() throws Exception {
		// A blank 300 by 300 image holds no code, so the decoder's fallback message must be the
		// first item.
		new DecodeForm(Image.createImage(300, 300), menu);
		Form info = (Form) waitFor("\\d+ msec");
		assertEquals("No readable QR code in the image", ((StringItem) info.get(0)).getText());
	}

	@Test
	public void c_linkGoesToThePlatform() throws Exception {
		final StringBuffer requests = new StringBuffer();
		// Collects the text of the emulator's messages, where the request to open the link is
		// reported.
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				requests.append(text);
			}
		});
		Item link = decodeDemo(1).get(0);
		// What the select key does on a focused item: fire its default command at its listener.
		Method select = Item.class.getDeclaredMethod("select");
		select.setAccessible(true);
		select.invoke(link);
		// Waits up to 100 times 50 ms, about five seconds, for the request to show up.
		for (int i = 0; i < 100 && requests.length() == 0; i++)
			Thread.sleep(50);
		assertTrue(requests.toString(), requests.toString().endsWith(
				"http://www.qrdemo.example/QRCode/sample.html"));
		assertEnded();
	}
}
