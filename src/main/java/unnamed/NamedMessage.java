/*
 * Lite message holding a bit field and a name that starts empty. Its default instance is
 * registered with LiteMessageCore when the class loads.
 */
package unnamed;

public final class NamedMessage extends LiteMessageCore {
    private static final NamedMessage DEFAULT_INSTANCE;
    private int bitField;
    private String name = "";

    static {
        NamedMessage defaultInstance = new NamedMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessageCore.registerDefaultInstance(NamedMessage.class, defaultInstance);
    }

    // Dispatches on the requested operation: initialization flag, schema, new instance, builder or default instance.
    @Override
    public final Object dynamicMethod(int method) {
        // Code N selects case N-1: 1 yields the byte 1, 3 a schema, 4 a fresh message, 5 a builder
        // seeded with the default instance and 6 that instance; 2 or any other code throws
        // NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                break;
            case 2:
                return new CoreSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new NamedMessage();
            case 4:
                return new NamedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }
}
