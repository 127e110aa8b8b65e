/*
 * Stand-in for the phone's WMA 2.0 API (JSR 205), which no registry serves: one part of an MMS,
 * holding a copy of the given bytes.
 */
package javax.wireless.messaging;

public class MessagePart {
	private final byte[] content;
	private final String contentLocation;

	public MessagePart(byte[] contents, int offset, int length, String mimeType, String contentId,
			String contentLocation, String encoding) {
		content = new byte[length];
		System.arraycopy(contents, offset, content, 0, length);
		this.contentLocation = contentLocation;
	}

	public byte[] getContent() { return content; }
	public String getContentLocation() { return contentLocation; }
}
