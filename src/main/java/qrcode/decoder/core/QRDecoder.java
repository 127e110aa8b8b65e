package qrcode.decoder.core;

import javax.microedition.lcdui.Image;

import qrcode.DecodeForm;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Reads the text of the QR code in an image with ZXing.
 */
public final class QRDecoder {
	private final Image image;

	public QRDecoder(DecodeForm owner, Image image) {
		this.image = image;
	}

	/**
	 * Returns the decoded text, or a message saying that the image holds no readable QR code.
	 */
	public String decode() {
		int w = image.getWidth(), h = image.getHeight();
		int[] pixels = new int[w * h];
		image.getRGB(pixels, 0, w, 0, 0, w, h);
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(w, h, pixels)))).getText();
		} catch (Exception e) {
			return "No readable QR code in the image";
		}
	}
}
