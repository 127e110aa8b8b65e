/*
 * Stand-in for the phone's MMS service, which MicroEmulator does not have: its Connector serves
 * "mms:" with this class. A sent message is delivered to an outbox on this machine, the folder
 * that the system property mms.outbox names (default: outbox in the working directory), as a
 * folder of its own holding each part under its content location and message.txt with the
 * address and subject.
 */
package org.microemu.cldc.mms;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessagePart;
import javax.wireless.messaging.MultipartMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

	public javax.microedition.io.Connection open(String name) {
		return this;
	}

	public Message newMessage(String type) {
		if (!"multipart".equals(type))
			throw new IllegalArgumentException("Unsupported message type " + type);
		return new MultipartMessage();
	}

	public void send(Message msg) throws IOException {
		MultipartMessage mms = (MultipartMessage) msg;
		File outbox = new File(System.getProperty("mms.outbox", "outbox"));
		File folder;
		synchronized (Connection.class) {
			int n = 1;
			while (new File(outbox, "message" + n).exists())
				n++;
			folder = new File(outbox, "message" + n);
			if (!folder.mkdirs())
				throw new IOException("Cannot create " + folder);
		}
		MessagePart[] parts = mms.getMessageParts();
		String text = "To: " + mms.getAddress() + "\nSubject: " + mms.getSubject() + "\n";
		for (int i = 0; i < parts.length; i++)
			write(new File(folder, parts[i].getContentLocation()), parts[i].getContent());
		write(new File(folder, "message.txt"), text.getBytes("UTF-8"));
		System.out.println("MMS to " + mms.getAddress() + " delivered to " + folder.getAbsolutePath());
	}

	public void close() {
	}

	private static void write(File file, byte[] bytes) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(bytes);
		} finally {
			out.close();
		}
	}
}
