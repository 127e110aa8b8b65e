/*
 * Shows a half-size preview of an image with recipient and subject fields, and sends the image
 * bytes as an MMS on a background thread. Send fills the MmsMessage with the subject, the
 * recipients and an image part, then shows the info form. It then starts MessageSendThread with
 * the application id as the address. Back and Ok on the info form both return to the previous
 * screen, not to this form.
 */
package qrcode;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessagePart;

public final class SendImageForm extends Form implements CommandListener {
	private ImageItem previewItem;
	private TextField toField, subjectField;
	private Displayable previous; 
	private byte[] imageData;
	private String fileName;
	/**
	 * Created once in the constructor and filled on each Send.
	 */
	private MmsMessage mmsMessage;
	private Form infoForm;
	
	private Command okCommand, backCommand, sendCommand;

	public SendImageForm(Image image, byte[] imageData, String fileName, Displayable previous) {
		super("Send Image - ");

		okCommand = new Command("Ok", Command.OK, 3);
		backCommand = new Command("Back", Command.BACK, 1);
		sendCommand = new Command("Send", Command.BACK, 2);
		
		this.imageData = imageData;
		this.fileName = fileName;
		this.previous = previous;
		
		mmsMessage = new MmsMessage();
		previewItem = new ImageItem(null, scaleImage(image, 1, 2), Item.LAYOUT_NEWLINE_AFTER, "image");
		previewItem.setLayout(ImageItem.LAYOUT_CENTER|Item.LAYOUT_NEWLINE_AFTER);
				
		toField = new TextField("To : ", "mms://+5550001", 20, TextField.ANY);
		subjectField = new TextField("Subject: ", "My QRCode", 20, TextField.ANY);
		infoForm = new Form("INFO");
		infoForm.addCommand(okCommand);
		infoForm.setCommandListener(this);
		
		this.addCommand(backCommand);
		this.addCommand(sendCommand);
		this.setCommandListener(this);
		this.append(previewItem);
		this.append(new StringItem(null, "================="));
		toField.setLayout(Item.LAYOUT_LEFT);
		this.append(toField);		
		this.append(subjectField);
		J2MEQRCodeMidlet.display.setCurrent(this);
	}
	
	public final void commandAction(Command c, Displayable s) {
		if(c==sendCommand) {
			try { 
				// Fill in the message.
				String recipients = toField.getString();
				mmsMessage.setSubject( subjectField.getString() );
				mmsMessage.setRecipients( recipients ); 

				String imageType = "image/png";

				// Add the image.
				int position = 0, partId = 0;
				String contentType, contentId;
				// partId++ gives the part the id "id0". The part covers all of imageData from
				// offset 0, with the file name as its content location and no encoding.
				contentType = imageType; contentId  = "id"+partId++;
				mmsMessage.addPart(new MessagePart(imageData, position, imageData.length, contentType, contentId, fileName, null));

				infoForm.deleteAll();
				infoForm.append("Sending image to "+recipients+"..." );
				J2MEQRCodeMidlet.display.setCurrent(infoForm);

				// Sending runs on its own thread so the connection does not block the UI; the thread
				// shows on the info form whether the image was sent.
				new MessageSendThread(mmsMessage, J2MEQRCodeMidlet.applicationId, infoForm).start();
			}
			catch (IllegalArgumentException iae) {
				infoForm.deleteAll();
				infoForm.append(iae.getMessage());
				J2MEQRCodeMidlet.display.setCurrent(infoForm);
				return;
			}
			catch (Exception x) {
				infoForm.deleteAll();
				infoForm.append(x.getMessage());
				J2MEQRCodeMidlet.display.setCurrent(infoForm);
				return ;
			}
		} else if(c==backCommand) {
			J2MEQRCodeMidlet.display.setCurrent(previous);
		} else if(c==okCommand) {
			J2MEQRCodeMidlet.display.setCurrent(previous);
		}
	}

	private static Image scaleImage(Image image, int factorX, int factorY) {
		int w, h;
		w = image.getWidth();
		h = image.getHeight();
		int w2 = w/2, h2 = h/2;
		Graphics g;
		Image image2;
		
		image2 = Image.createImage(w2, h2);
		g = image2.getGraphics();
		for(int y=0; y<h2; y++)
			for(int x=0; x<w2; x++) {
				g.setClip(x, y, 1, 1);
				// Uses the same sampling as SaveImageForm. With h=80 and h2=40, row y=7 is shifted
				// by 7-14, so source row 14 lands in row 7.
				g.drawImage(image, x-x*w/w2, y-y*h/h2, Graphics.TOP | Graphics.LEFT );
			}
		image2 = Image.createImage(image2);
		
		return image2;
	}
}
