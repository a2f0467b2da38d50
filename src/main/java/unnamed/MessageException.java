/*
 * Checked exception that carries only a message, handed straight to Exception.
 */
package unnamed;

public final class MessageException extends Exception {
    public MessageException(String message) {
        super(message);
    }
}
