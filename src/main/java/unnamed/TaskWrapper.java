/*
 * TaskBase subclass that only hands its TaskConfig to the superclass.
 */
package unnamed;

public final class TaskWrapper extends TaskBase {

    public TaskWrapper(TaskConfig config) {
        super(config);
    }
}
