/*
 * Message type whose class initializer builds one shared default instance and registers it with
 * MessageBase. dispatchMethod then answers numbered requests with a flag byte, the schema, new
 * instances, a builder or that default.
 */
package unnamed;

public final class GeneratedMessage extends MessageBase {
    private static final GeneratedMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private Object value_;
    private boolean flag_;
    private int valueCase_ = 0;

    static {
        GeneratedMessage instance = new GeneratedMessage();
        DEFAULT_INSTANCE = instance;
        MessageBase.registerDefault(GeneratedMessage.class, instance);
    }

    @Override
    public final Object dispatchMethod(int i) {
        // Codes are one-based: 1 gives byte 1, 3 the schema, 4 a new message, 5 a builder and 6
        // the default. Code 2 and any other code fall through to the throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                break;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", PrimaryPayload.class, SecondaryPayload.class});
            case 3:
                return new GeneratedMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }
}
