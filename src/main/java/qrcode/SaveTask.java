/*
 * Writes the owner's image bytes to the file URL, creating the file if it is absent. It then shows
 * the owner's info form with either the saved URL or the exception text.
 */
package qrcode;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Writes the owner's image bytes to a file through a FileConnection and puts the outcome on its
 * info form.
 */
final class SaveTask implements Runnable {
	private final SaveImageForm owner;
	private final String fileUrl;

	SaveTask(final SaveImageForm owner, final String fileUrl) {
		this.owner = owner;
		this.fileUrl = fileUrl;
	}

	public final void run() {
		// Clears earlier text so the form shows only this attempt's outcome.
		SaveImageForm.getInfoForm(owner).deleteAll();
		try {
			FileConnection fc = (FileConnection) Connector.open(fileUrl);
			try {
				if (!fc.exists())
					fc.create();
				OutputStream out = fc.openOutputStream();
				out.write(SaveImageForm.getImageData(owner));
				out.close();
			} finally {
				// Closes the connection even when writing fails; the exception then reaches the
				// outer catch.
				fc.close();
			}
			SaveImageForm.getInfoForm(owner).append("Saved " + fileUrl);
		} catch (Exception e) {
			SaveImageForm.getInfoForm(owner).append("Error - Exception:\n" + e.toString());
		}
		J2MEQRCodeMidlet.display.setCurrent(SaveImageForm.getInfoForm(owner));
	}
}
