package qrcode;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessagePart;
import javax.wireless.messaging.MultipartMessage;

/**
 * Sends a multipart message on a separate thread.
 */
public final class MessageSendThread extends java.lang.Thread {
	private MmsMessage mmsMessage;
	private String address;
	
	public MessageSendThread(MmsMessage mmsMessage, String address) {
		this.mmsMessage = mmsMessage;
		this.address = address;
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
        }
        catch(Exception e) {
			e.printStackTrace();
        }
		// Once opened, the connection is closed whether or not sending succeeded.
		if (mc != null) {
			try {
				mc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
