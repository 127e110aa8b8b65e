/*
 * Saves an encoded image's bytes through the save form and checks that the files on the emulator's
 * e: drive match the encoder's data. It does this with and without a trailing slash on the
 * directory. It also checks that a missing or empty directory shows an error.
 */
package qrcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class SaveTest extends MidletHarness {
	static final File E = new File(System.getProperty("user.home"), ".microemulator/filesystem/e:");

	static String saveAs(String name, String directory) throws Exception {
		waitFor("Save Image - ");
		type("Save image as: ", name);
		type("In directory: ", directory);
		press("Save");
		// Waits until the info form shows something other than its Saving text, then dismisses it
		// with Ok.
		String outcome = outcome("Saving");
		press("Ok");
		return outcome;
	}

	@Test
	public void savesTheModuleBytes() throws Exception {
		new File(E, "test.rgb").delete();
		new File(E, "second.rgb").delete();
		byte[] data = EncodeForm.getData(encode("http://www.qrdemo.example/QRCode/demo.png"));
		press("Save");
		assertEquals("Saved file:///e:/test.rgb", saveAs("test", "file:///e:/"));
		assertArrayEquals(data, Files.readAllBytes(new File(E, "test.rgb").toPath()));

		assertEquals("Saved file:///e:/second.rgb", saveAs("second", "file:///e:"));
		assertArrayEquals(data, Files.readAllBytes(new File(E, "second.rgb").toPath()));

		assertTrue(saveAs("third", "file:///e:/missing/").startsWith("Error - "));
		assertTrue(saveAs("fourth", "").startsWith("Error - "));
	}
}
