/*
 * A NetworkException whose cause is an IOException, passing the code, cause and message to the
 * superclass.
 */
package unnamed;

import java.io.IOException;

public final class NetworkIoException extends NetworkException {
    public NetworkIoException(int code, IOException cause, String message) {
        super(code, cause, message);
    }
}
