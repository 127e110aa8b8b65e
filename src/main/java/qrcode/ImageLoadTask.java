/*
 * Loads the selected demo resource twice, once as an Image and once as raw bytes, and shows both
 * in a new QRCodeImage screen whose arguments include the file list. Any exception, such as a
 * missing resource, is shown on the info form instead.
 */
package qrcode;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

final class ImageLoadTask implements Runnable {
	private final DemoForm owner;

	ImageLoadTask(final DemoForm owner) {
		this.owner = owner;
	}

	public final void run() {
		InputStream in;
		byte[] buffer;
		byte[] data;
		int length;

		try {
			// Try loading as resource
			DemoForm.setImage(owner, Image.createImage(DemoForm.getSelectedPath(owner)));

			in = DemoForm.getMidlet(owner).getClass().getResourceAsStream(DemoForm.getSelectedPath(owner));
			buffer = new byte[2048];
			// data holds only what one read returns, at most 2048 bytes. A read result of -1 makes
			// the array allocation throw, which lands in the catch.
			length = in.read(buffer, 0, buffer.length);
			data = new byte[length];
			for (int i = 0; i < length; i++)
				data[i] = buffer[i];
			in.close();

			DemoForm.setQrImage(owner, new QRCodeImage(2, data, ".png",
			    DemoForm.getFileList(owner), null));
			DemoForm.getQrImage(owner).setImage(DemoForm.getImage(owner), null);
			DemoForm.getDisplay(owner).setCurrent(DemoForm.getQrImage(owner));
		} catch (Exception e) {
			DemoForm.getInfoForm(owner).deleteAll();
			DemoForm.getInfoForm(owner).append(
			    "Error - Exception:\n" + e.toString());
			DemoForm.getDisplay(owner).setCurrent(DemoForm.getInfoForm(owner));
		}
	}
}
