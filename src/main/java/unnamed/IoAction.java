/*
 * A single-method action that returns a value and may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface IoAction {
    Object run() throws IOException;
}
