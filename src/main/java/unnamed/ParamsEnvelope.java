/*
 * Defines a lite message with an int version as field 1 and an optional params message as field 3,
 * whose presence is tracked by bit 0 of bitField0_. One dispatch method answers the runtime's
 * requests for initialization state, field layout, new instances, builders, the default instance
 * and a lazily built parser. The default instance is created and registered when the class
 * initializes and is the template for newBuilder and parseFrom.
 */
package unnamed;

public final class ParamsEnvelope extends LiteMessage {
    public static final int PARAMS_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int bitField0_;
    private EnvelopeParams params_;
    private int version_;
    private static final ParamsEnvelope DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    @Override
    public final Object dynamicMethod(int method) {
        // No case 1 is listed, so ordinal 1 and any ordinal above 6 reach the default branch.
        switch (StringBuilderFactory.ordinalOf(method)) {
            case 0:
                // the message is always initialized
                return (byte) 1;
            case 2:
                // Lists the presence bit field and then the two value fields by name.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "version_", "params_"});
            case 3:
                return new ParamsEnvelope();
            case 4:
                return new ParamsEnvelopeBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock keeps two threads from each creating one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ParamsEnvelope.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Throwing null raises a NullPointerException.
                throw null;
        }
    }

    static {
        ParamsEnvelope defaultInstance = new ParamsEnvelope();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(ParamsEnvelope.class, defaultInstance);
    }

    public final EnvelopeParams getParams() {
        EnvelopeParams params = params_;
        // An unset params field reads as the default EnvelopeParams, never null.
        return params == null ? EnvelopeParams.getDefaultInstance() : params;
    }

    public final int getVersion() {
        return version_;
    }

    public static ParamsEnvelope parseFrom(ByteData data, ExtensionLookup extensionRegistry) {
        return (ParamsEnvelope) LiteMessage.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void setParams(ParamsEnvelope message, EnvelopeParams value) {
        // Throws NullPointerException for a null message; a null value is not checked and is
        // stored as given.
        message.getClass();
        message.params_ = value;
        // Marks params as present even when value is null, in which case getParams still returns
        // the default instance.
        message.bitField0_ |= 1;
    }

    public static ParamsEnvelopeBuilder newBuilder() {
        // The builder is created from the shared default instance and cast to
        // ParamsEnvelopeBuilder.
        return (ParamsEnvelopeBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
