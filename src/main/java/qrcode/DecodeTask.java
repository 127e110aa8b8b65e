package qrcode;

import java.util.Date;

import javax.microedition.lcdui.StringItem;

import qrcode.decoder.core.QRDecoder;

final class DecodeTask implements Runnable {
	private final DecodeForm owner;

	DecodeTask(final DecodeForm owner) {
		this.owner = owner;
	}

	public final void run() {
    	QRDecoder decoder;
    	String   result;

        Date d1, d2;
		d1 = new Date();
		decoder = new QRDecoder(owner, DecodeForm.getImage(owner));
		result = decoder.decode();
		d2 = new Date();		
    	
    	// The info form is already on screen from the DecodeForm constructor, so editing it in
    	// place updates what the user sees.
    	DecodeForm.getInfoForm(owner).deleteAll();
    	DecodeForm.getInfoForm(owner).setTitle((d2.getTime()-d1.getTime()) + " msec");
		if( result.toLowerCase().startsWith("http://") || 
			result.toLowerCase().startsWith("tel:") ||
			result.toLowerCase().startsWith("rtsp://") ) {
		    	StringItem link = new StringItem(null, result, StringItem.HYPERLINK);
		    	link.setItemCommandListener(owner);
		    	link.setDefaultCommand(owner.linkCommand);
		    	DecodeForm.getInfoForm(owner).append(link);
		} else {
	    	DecodeForm.getInfoForm(owner).append(result);
		}
	}
}
