/*
 * Shows a half-size preview of an image with file name and directory fields, and on Save starts a
 * SaveTask with a file URL built from them. The raw bytes and the extension are kept to be
 * written. The info form shows progress and its Ok returns to this form, while Back returns to the
 * previous screen. The static accessors give other classes of the package the info form and the
 * bytes.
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

public final class SaveImageForm extends Form implements CommandListener {
	private ImageItem imageItem;
	private TextField fileNameField, directoryField;
	private Displayable previous; 
	private byte[] imageData;
	private String fileExtension;
	private Form infoForm;
	
	private Command okCommand, backCommand, saveCommand;

	public SaveImageForm(Image image, byte[] imageData, String fileExtension, Displayable previous) {
		super("Save Image - ");

		okCommand = new Command("Ok", Command.OK, 3);
		backCommand = new Command("Back", Command.BACK, 1);
		saveCommand = new Command("Save", Command.BACK, 2);
		
		this.imageData = imageData;
		this.fileExtension = fileExtension;
		this.previous = previous;
		
		imageItem = new ImageItem(null, scaleImage(image, 1, 2), Item.LAYOUT_NEWLINE_AFTER, "image");
		imageItem.setLayout(ImageItem.LAYOUT_CENTER|Item.LAYOUT_NEWLINE_AFTER);
				
		fileNameField = new TextField("Save image as: ", "test", 20, TextField.ANY);
		directoryField = new TextField("In directory: ", "file:///e:/", 20, TextField.ANY);
		infoForm = new Form("INFO");
		infoForm.addCommand(okCommand);
		infoForm.setCommandListener(this);
		
		this.addCommand(backCommand);
		this.addCommand(saveCommand);
		this.setCommandListener(this);
		this.append(imageItem);
		this.append(new StringItem(null, "================="));
		fileNameField.setLayout(Item.LAYOUT_LEFT);
		this.append(fileNameField);		
		this.append(directoryField);
		J2MEQRCodeMidlet.display.setCurrent(this);
	}
	
	public final void commandAction(Command c, Displayable s) {
		if(c==saveCommand) {
			infoForm.deleteAll();
			infoForm.append("Saving, please wait... \n");
			J2MEQRCodeMidlet.display.setCurrent(infoForm);
			String dir_url = directoryField.getString();
			if(!dir_url.endsWith("/")) 
				dir_url += "/";
			String file_url = dir_url + fileNameField.getString() + fileExtension;
			if(file_url!="") 
				new Thread(new SaveTask(this, file_url)).start();
			return;
		}
		if(c==backCommand) {
			J2MEQRCodeMidlet.display.setCurrent(previous);
			return;
		}
		if(c==okCommand) {
			J2MEQRCodeMidlet.display.setCurrent(this);
			return;
		}
	}

	/**
	 * Halves both dimensions by point sampling, dropping the last column or row of an odd size. A
	 * width of 101 gives 50 columns sampled up to source column 98. An image under 2 pixels wide
	 * or tall gives a zero size, for which Image.createImage throws IllegalArgumentException.
	 */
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
				// Shifting the source by x - x*w/w2 puts source column x*w/w2 under column x. With
				// w=100, w2=50 and x=10, source column 20 lands at 10.
				g.drawImage(image, x-x*w/w2, y-y*h/h2, Graphics.TOP | Graphics.LEFT );
			}
		// Copying turns the drawn mutable image into an immutable one for the ImageItem.
		image2 = Image.createImage(image2);
		
		return image2;
	}
	
	static Form getInfoForm(SaveImageForm F){ return F.infoForm; }
	static byte[] getImageData(SaveImageForm F) { return F.imageData; }
}
