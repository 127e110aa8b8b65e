/*
 * Holds the subject, recipients and parts of an MMS being composed, keeping the parts in the order
 * they were added.
 */
package qrcode;

import javax.wireless.messaging.MessagePart;

/**
 * The MMS being composed: its subject, recipients and parts, in the order added.
 */
final class MmsMessage {
	private String subject;
	private String recipients;
	private MessagePart[] parts = new MessagePart[0];

	void setSubject(String subject) { this.subject = subject; }
	String getSubject() { return subject; }
	void setRecipients(String recipients) { this.recipients = recipients; }
	String getRecipients() { return recipients; }
	MessagePart[] getParts() { return parts; }

	/**
	 * Replaces the array with one a slot longer, so an array returned earlier by getParts does not
	 * see the new part.
	 */
	void addPart(MessagePart part) {
		MessagePart[] more = new MessagePart[parts.length + 1];
		System.arraycopy(parts, 0, more, 0, parts.length);
		more[parts.length] = part;
		parts = more;
	}
}
