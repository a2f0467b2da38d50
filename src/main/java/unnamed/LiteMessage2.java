/*
 * Lite message with a bit field and a timestamp that starts at -1. Its single default instance is
 * created and registered with LiteMessageBase when the class loads.
 */
package unnamed;

public final class LiteMessage2 extends LiteMessageBase {
    private static final LiteMessage2 DEFAULT_INSTANCE;
    private int bitField;
    private long lastTimestamp = -1;

    static {
        LiteMessage2 defaultInstance = new LiteMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessageBase.registerDefaultInstance(LiteMessage2.class, defaultInstance);
    }

    private LiteMessage2() {
    }

    // Dispatches on the requested operation: initialization flag, schema, new instance, builder or default instance.
    @Override
    public final Object dynamicMethod(int method) {
        // Codes are shifted down by one: 1 returns the byte 1, 3 a schema on the default instance,
        // 4 a fresh empty message, 5 a builder seeded with the default instance and 6 the default
        // instance itself; 2 and unknown codes reach throw null, which raises
        // NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                break;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new LiteMessage2();
            case 4:
                return new LiteMessage2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }
}
