package qrcode;

import java.util.Hashtable;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

/**
 * Builds the QR matrix of UTF-8 data with ZXing, indexed [x][y], true for a dark module.
 */
final class QREncoder {
	// 'L', 'M', 'Q' or 'H'.
	char errorCorrectionLevel = 'M';

	boolean[][] encode(byte[] data) throws Exception {
		Hashtable hints = new Hashtable();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		ByteMatrix matrix = Encoder.encode(new String(data, "UTF-8"),
				ErrorCorrectionLevel.valueOf(String.valueOf(errorCorrectionLevel)), hints).getMatrix();

		boolean[][] modules = new boolean[matrix.getWidth()][matrix.getHeight()];
		for (int x = 0; x < matrix.getWidth(); x++)
			for (int y = 0; y < matrix.getHeight(); y++)
				modules[x][y] = matrix.get(x, y) == 1;
		return modules;
	}
}
