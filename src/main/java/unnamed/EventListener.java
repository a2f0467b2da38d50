/*
 * Declares a callback that handles one event with access to an emitter.
 */
package unnamed;

public interface EventListener {
    void handle(Event event, Emitter emitter);
}
