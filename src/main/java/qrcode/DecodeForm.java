/*
 * Downscales a captured image so its shorter side is at most about 240 pixels, then decodes it on
 * a background thread while an info form is shown. The constructor shows the info form and starts
 * DecodeTask, which reads the scaled image and the info form through the static accessors and
 * fills in the result. When the result is a link, its Link command opens it through the platform
 * and ends the MIDlet. Done returns to the previous screen.
 */
package qrcode;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;

public final class DecodeForm extends Form 
		implements CommandListener, ItemCommandListener {

	private Command doneCommand;
	final Command linkCommand;
	private Image image;
	private Displayable previous;
	private Display display;
	private Form infoForm;

    public DecodeForm(Image image, Displayable previous) {
    	super("Decoding QRCode - ");
    	
    	// DecodeTask sets it as the default command of link items.
    	linkCommand = new Command("Link", Command.ITEM, 2);
    	doneCommand = new Command("Done", Command.BACK, 1);
		this.previous = previous;
    	infoForm = new Form("INFO");
		infoForm.addCommand(doneCommand);
		infoForm.setCommandListener(this);
    	display = J2MEQRCodeMidlet.display;

		int w, h;
		w = image.getWidth();
		h = image.getHeight();
		int size = Math.min(w, h);
		// f is size/240 rounded up. A 640x480 image gives size 480 and f 2, so it is scaled to
		// 320x240. A 500x500 image gives f 3 and becomes 166x166.
		int f = size/240;
		if((f*240)<size) f++;
		if(f>1) {
			w = w/f;
			h = h/f;
			this.image = fitImage(image, w, h);
		} else {
			this.image = image;
		}
		
		infoForm.deleteAll();
		infoForm.append("Decoding, please wait... \n");
		display.setCurrent(infoForm);

		// The thread starts only after image and infoForm are assigned, because DecodeTask reads
		// both.
		new Thread(new DecodeTask(this)).start();
    }

	public final void commandAction(Command c, Displayable d) {
		if(c==doneCommand) {
	    	display.setCurrent(previous);
		} 
	}

	public final void commandAction(Command c, Item itm) {
		// The cast assumes the item is a StringItem, as the link items built by DecodeTask are.
		StringItem sItm = (StringItem) itm;
		String url = sItm.getText();
		System.out.println(url);

		if(c==linkCommand) {
    		try {
	        	J2MEQRCodeMidlet.midlet.platformRequest(url);
    		} catch (Exception ex) {
    			infoForm.deleteAll();
    			infoForm.append(ex.toString());
				display.setCurrent(infoForm);
				return;
    		}
    		// The MIDlet exits after a request that went through.
    		J2MEQRCodeMidlet.midlet.notifyDestroyed();
    	}
		return;
	}

	/*
	 * Scales the image down to destW x destH with 16.16 fixed-point stepping,
	 * first horizontally, then vertically. Returns the source if it already fits.
	 */	
	private static Image fitImage(Image src, int destW, int destH) {
		int srcW = src.getWidth();
		int srcH = src.getHeight();
		
		if(srcW<=destW && srcH<=destH)
			return src;
		
		Image image1 = Image.createImage(destW, srcH);
		Graphics g1 = image1.getGraphics();
		int x, first, step;
		// step is the source span per destination column in 16.16 fixed point. first starts half a
		// step in, so each column samples the middle of its span. Going from 640 to 320 gives step
		// 2<<16, so column 0 takes source column 1 and column 1 takes column 3.
		step = (srcW<<16)/destW;
		first = step/2;
		x = 0;
		while(x<destW) {
			// The one-pixel clip lets only column x of the shifted source land, which puts source
			// column first>>16 there.
			g1.setClip(x, 0, 1, srcH);
			g1.drawImage(src, x - (first>>16), 0, Graphics.TOP | Graphics.LEFT);
			first += step;
			x++;
		}

		// The second pass repeats the sampling along rows, reading from the horizontally scaled
		// image.
		Image image2 = Image.createImage(destW, destH);
		Graphics g2 = image2.getGraphics();
		int y;
		step = (srcH<<16)/destH;
		first = step/2;
		y = 0;
		while(y<destH) {
			g2.setClip(0, y, destW, 1);
			g2.drawImage(image1, 0, y - (first>>16), Graphics.TOP | Graphics.LEFT);
			first += step;
			y++;
		}
		
		return image2;
	}

	static Image getImage(DecodeForm F) { return F.image; }
	static Form getInfoForm(DecodeForm F) { return F.infoForm; }
}
