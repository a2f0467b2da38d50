/*
 * Abstract event source that hands zero and null defaults to BaseEvent's constructor.
 */
package unnamed;

public abstract class AbstractSessionEntry extends BaseEvent implements EventSource {

    protected AbstractSessionEntry() {
        super(0, null, null, null, 0);
    }
}
