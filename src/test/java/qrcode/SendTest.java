package qrcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class SendTest extends MidletHarness {
	static final File OUTBOX = new File(System.getProperty("mms.outbox"));

	/** Sends with the subject and returns the outbox folder of message n. */
	static File send(String subject, int n) throws Exception {
		waitFor("Send Image - ");
		type("Subject: ", subject);
		press("Send");
		waitFor("INFO");
		File message = new File(OUTBOX, "message" + n);
		File text = new File(message, "message.txt");
		for (int i = 0; i < 100 && !text.exists(); i++)
			Thread.sleep(50);
		assertEquals("To: mms://+5550001:" + J2MEQRCodeMidlet.applicationId + "\nSubject: " + subject
				+ "\n", new String(Files.readAllBytes(text.toPath()), "UTF-8"));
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
		File first = send("My QRCode", 1);
		assertEquals(2, first.list().length);
		assertArrayEquals(data, Files.readAllBytes(new File(first, "qrcode.rgb").toPath()));

		showMenu();
		demo(1);
		press("Send");
		File second = send("Demo link", 2);
		assertArrayEquals(Files.readAllBytes(new File("src/main/resources/sample.png").toPath()),
				Files.readAllBytes(new File(second, "qrcode.png").toPath()));
	}
}
