/*
 * A form that shows one QR code image and keeps the encoded bytes and their file extension
 * alongside it, so later screens can decode the image or save or send the bytes. The constructor
 * adds the four commands and an empty image item. setImage fills that item and sets the image that
 * Decode, Save and Send hand on. Back returns to the screen passed in.
 */
package qrcode;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

/**
 * Shows a QR code image, with its bytes and their file extension, and opens the screens that
 * decode, save or send it.
 */
public final class QRCodeImage extends Form implements CommandListener {
	private ImageItem imageItem;
	private Image image;
	private byte[] data;
	private String ext;
	private Displayable previous;

	private Command backCommand, decodeCommand, saveCommand, sendCommand;

	public QRCodeImage(int layout, byte[] data, String ext, Displayable previous, String label) {
		super("QRCode - ");

		backCommand = new Command("Back", Command.BACK, 1);
		decodeCommand = new Command("Decode", Command.SCREEN, 2);
		saveCommand = new Command("Save", Command.SCREEN, 3);
		sendCommand = new Command("Send", Command.SCREEN, 4);

		this.data = data;
		this.ext = ext;
		this.previous = previous;

		imageItem = new ImageItem(label, null, layout, null);
		this.addCommand(backCommand);
		this.addCommand(decodeCommand);
		this.addCommand(saveCommand);
		this.addCommand(sendCommand);
		this.setCommandListener(this);
		this.append(imageItem);
	}

	public void setImage(Image image, String altText) {
		this.image = image;
		imageItem.setImage(image);
		imageItem.setAltText(altText);
	}

	public final void commandAction(Command c, Displayable s) {
		if (c == backCommand) {
			J2MEQRCodeMidlet.display.setCurrent(previous);
		} else if (c == decodeCommand) {
			new DecodeForm(image, this);
		} else if (c == saveCommand) {
			new SaveImageForm(image, data, ext, this);
		} else if (c == sendCommand) {
			// Sending names the attachment qrcode plus the extension, so ".png" gives qrcode.png.
			// Save gets only the extension.
			new SendImageForm(image, data, "qrcode" + ext, this);
		}
	}
}
