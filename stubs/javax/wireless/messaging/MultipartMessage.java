/*
 * Stand-in for the phone's WMA 2.0 API (JSR 205), which no registry serves: an MMS with an
 * address, a subject and parts, in the order added.
 */
package javax.wireless.messaging;

import java.util.Vector;

public class MultipartMessage implements Message {
	private String address;
	private String subject;
	private final Vector parts = new Vector();

	public void setAddress(String address) { this.address = address; }
	public String getAddress() { return address; }
	public void setSubject(String subject) { this.subject = subject; }
	public String getSubject() { return subject; }
	public void addMessagePart(MessagePart part) { parts.addElement(part); }

	public MessagePart[] getMessageParts() {
		MessagePart[] result = new MessagePart[parts.size()];
		parts.copyInto(result);
		return result;
	}
}
