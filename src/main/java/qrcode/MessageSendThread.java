/*
 * Sends a multipart message built from an MmsMessage's parts and subject, then reports either
 * success or the exception on the info form and shows it. The same string is used both to open the
 * connection and to address the message. The connection is closed after the form is shown, and
 * close failures are only printed.
 */
package qrcode;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Form;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessagePart;
import javax.wireless.messaging.MultipartMessage;

/**
 * Sends a multipart message on a separate thread.
 */
public final class MessageSendThread extends Thread {
	private MmsMessage mmsMessage;
	private String address;
	private Form infoForm;
	
	public MessageSendThread(MmsMessage mmsMessage, String address, Form infoForm) {
		this.mmsMessage = mmsMessage;
		this.address = address;
		this.infoForm = infoForm;
	}

	public final void run() {
		String to = mmsMessage.getRecipients()+":"+address;
        MessageConnection mc = null;
        try {
        	mc = (MessageConnection)Connector.open(to);
        	MultipartMessage msg = (MultipartMessage)mc.newMessage("multipart");
			msg.setAddress(to);
			for(MessagePart p:mmsMessage.getParts()){
				msg.addMessagePart(p);
			}
			msg.setSubject(mmsMessage.getSubject());
			mc.send(msg);
			infoForm.deleteAll();
			infoForm.append("Image sent successly to "+mmsMessage.getRecipients() );
        }
        catch(Exception e) {
			e.printStackTrace();
			infoForm.deleteAll();
			infoForm.append(e.toString());
        }
		J2MEQRCodeMidlet.display.setCurrent(infoForm);
		if (mc != null) {
			try {
				mc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
