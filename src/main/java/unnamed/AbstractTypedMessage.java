/*
 * Abstract message base that always passes zero to the BaseNode constructor.
 */
package unnamed;

public abstract class AbstractTypedMessage extends BaseNode implements MessageContract {

    public static final int FLAG_NONE = 0x0;

    protected AbstractTypedMessage() {
        super(0);
    }
}
