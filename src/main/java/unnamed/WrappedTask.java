/*
 * Adds no state or behaviour of its own; the constructor only forwards its argument to
 * ObjectWrapperBase.
 */
package unnamed;

public final class WrappedTask extends ObjectWrapperBase {
    public WrappedTask(Object obj) {
        super(obj);
    }
}
