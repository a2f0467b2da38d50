/*
 * Abstract AbstractData subclass that only fixes the serialVersionUID.
 */
package unnamed;

public abstract class SerializableBase extends AbstractData {
    private static final long serialVersionUID = 6588350623831699109L;
}
