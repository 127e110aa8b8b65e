/*
 * Encodes the form's text as UTF-8 at error correction level M and shows the result as a
 * QRCodeImage screen. The byte data and image are stored on the form first and then read back for
 * the QRCodeImage, so the stores must come before the reads. Any failure, including an unsupported
 * encoding, replaces the info form's contents with the exception text and shows it.
 */
package qrcode;

import java.io.IOException;

final class EncodeTask implements Runnable {
	private final EncodeForm owner;

	EncodeTask(final EncodeForm owner) {
		this.owner = owner;
	}
	
	public final void run() {
		try {
			QREncoder encoder = new QREncoder();
			encoder.errorCorrectionLevel = 'M';
			boolean[][] matrix = encoder.encode(
					owner.text.getBytes("UTF-8") );
			EncodeForm.setData(owner, EncodeForm.matrixToBytes(owner, matrix));
			EncodeForm.setImage(owner, EncodeForm.matrixToImage(owner, matrix));
			EncodeForm.setEncoded(owner, new QRCodeImage(2, EncodeForm.getData(owner), ".rgb",
					owner, null));
			EncodeForm.getEncoded(owner).setImage(EncodeForm.getImage(owner), null);
			J2MEQRCodeMidlet.display.setCurrent(EncodeForm.getEncoded(owner));
		} catch (IOException io) {
			EncodeForm.getInfoForm(owner).deleteAll();
			EncodeForm.getInfoForm(owner).append(
					"Error - IOException:\n" + io.toString());
			J2MEQRCodeMidlet.display.setCurrent(EncodeForm.getInfoForm(owner));
		} catch (Exception e) {
			EncodeForm.getInfoForm(owner).deleteAll();
			EncodeForm.getInfoForm(owner).append(
					"Error - Exception:\n" + e.toString());
			J2MEQRCodeMidlet.display.setCurrent(EncodeForm.getInfoForm(owner));
		}
	}
}
