/*
 * Callback that receives a status together with a list of result items.
 */
package unnamed;

import java.util.List;

public interface ResultListener {
    void deliver(ResultStatus status, List items);
}
