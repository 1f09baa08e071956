/*
 * Declares a single call that accepts a text message for output.
 */
package poker.service;

public interface MessageSink {
    public void write(String message_);
}
