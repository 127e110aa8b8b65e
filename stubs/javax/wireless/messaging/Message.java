/*
 * Stand-in for the phone's WMA 2.0 API (JSR 205), which no registry serves: a message that a
 * MessageConnection makes and sends.
 */
package javax.wireless.messaging;

public interface Message {
}
