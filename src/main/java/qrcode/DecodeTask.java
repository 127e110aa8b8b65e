package qrcode;

import java.util.Date;

import javax.microedition.lcdui.StringItem;

import qrcode.decoder.core.QRDecoder;

/**
 * Runs QRDecoder off the UI thread and puts the result on the owner's info form.
 */
final class DecodeTask implements Runnable {
	private final DecodeForm owner;

	DecodeTask(final DecodeForm owner) {
		this.owner = owner;
	}

	public final void run() {
    	QRDecoder dccc;
    	String   cccD;

        Date d1, d2;
		d1 = new Date();
		dccc = new QRDecoder(DecodeForm.getSelf(owner), DecodeForm.getImage(owner));
		cccD = dccc.decode();
		d2 = new Date();		
    	
    	cccD.toCharArray();
    	DecodeForm.getInfoForm(owner).deleteAll();
    	// The title shows the decode time in milliseconds.
    	DecodeForm.getInfoForm(owner).setTitle((d2.getTime()-d1.getTime()) + " msec");
		// Only results starting with these prefixes, in any letter case, become clickable links.
		if( cccD.toLowerCase().startsWith("http://") || 
			cccD.toLowerCase().startsWith("tel:") ||
			cccD.toLowerCase().startsWith("rtsp://") ) {
		    	StringItem URL = new StringItem(null, cccD, StringItem.HYPERLINK);
		    	URL.setItemCommandListener(DecodeForm.getItemListener(owner));
		    	URL.setDefaultCommand(owner.linkCommand);
		    	DecodeForm.getInfoForm(owner).append(URL);
		} else {
	    	DecodeForm.getInfoForm(owner).append(cccD);
		}
	}
}
