/*
 * Stand-in for the phone's WMA 2.0 API (JSR 205), which no registry serves: the connection that
 * makes and sends messages; Connector.open("mms://...") gives it.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
	Message newMessage(String type);

	void send(Message msg) throws IOException;
}
