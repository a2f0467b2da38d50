/*
 * Declares abstract offset-based read and write operations, with one shared object accessor and
 * one value accessor created when the class loads.
 */
package unnamed;

public abstract class MemoryAccessor {
    public static final ObjectAccessorImpl objectAccessor;
    public static final ValueAccessorImpl valueAccessor;

    static {
        objectAccessor =  new ObjectAccessorImpl();
        valueAccessor = new ValueAccessorImpl();
    }

    public abstract void read(long offset, Object target);

    public abstract void write(long offset, Object target, Object value);
}
