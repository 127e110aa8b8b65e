package qrcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class SendTest extends MidletHarness {
	static final File OUTBOX = new File(System.getProperty("mms.outbox"));

	/** Sends to the address with the subject and returns what the info form then shows. */
	static String send(String to, String subject) throws Exception {
		waitFor("Send Image - ");
		type("To : ", to);
		type("Subject: ", subject);
		press("Send");
		return outcome("Sending");
	}

	/** Asserts that message n's message.txt holds the address and subject, and returns its folder. */
	static File sent(String subject, int n) throws Exception {
		File message = new File(OUTBOX, "message" + n);
		assertEquals("To: mms://+5550001:" + J2MEQRCodeMidlet.applicationId + "\nSubject: " + subject
				+ "\n", new String(Files.readAllBytes(new File(message, "message.txt").toPath()), "UTF-8"));
		return message;
	}

	@Test
	public void sendsTheImageBytes() throws Exception {
		for (File old : OUTBOX.listFiles() == null ? new File[0] : OUTBOX.listFiles()) {
			for (File f : old.listFiles())
				f.delete();
			old.delete();
		}
		byte[] data = EncodeForm.getData(encode("http://www.qrdemo.example/QRCode/demo.png"));
		press("Send");
		assertEquals("Image sent successly to mms://+5550001", send("mms://+5550001", "My QRCode"));
		File first = sent("My QRCode", 1);
		assertEquals(2, first.list().length);
		assertArrayEquals(data, Files.readAllBytes(new File(first, "qrcode.rgb").toPath()));

		showMenu();
		demo(1);
		press("Send");
		send("mms://+5550001", "Demo link");
		assertArrayEquals(Files.readAllBytes(new File("src/main/resources/sample.png").toPath()),
				Files.readAllBytes(new File(sent("Demo link", 2), "qrcode.png").toPath()));

		// A number typed without mms:// names no connection, and the failure is shown.
		press("Ok");
		waitFor("QRCode - ");
		press("Send");
		String failed = send("+5550001", "My QRCode");
		assertTrue(failed, failed.startsWith("javax.microedition.io.ConnectionNotFoundException"));
		assertEquals(2, OUTBOX.list().length);
	}
}
