/*
 * Supplies MessageInfo for GeneratedMessageLite message classes when kind is 0. Any other kind
 * reports no support and throws on lookup. The shared INSTANCE uses kind 0.
 */
package unnamed;

public final class MessageInfoFactory implements MessageFactory {
    @Override
    public final boolean isSupported(Class<?> messageType) {
        switch (kind) {
            case 0:
                return GeneratedMessageLite.class.isAssignableFrom(messageType);
            default:
                return false;
        }
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> messageType) {
        switch (kind) {
            case 0:
                MessageInfo info = null;
                // A non-lite type never reaches the lookup and goes to throwIllegalArgument with
                // its name.
                if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                    try {
                        // Obtains the info from the class's default instance through
                        // dynamicMethod. Any exception is handed, with the class name, to
                        // throwRuntime.
                        info = (MessageInfo) GeneratedMessageLite.getDefaultInstance(
                                messageType.asSubclass(GeneratedMessageLite.class)).dynamicMethod(3);
                    } catch (Exception e) {
                        XChaCha20ProtoSerialization.throwRuntime("Unable to get message info for " + messageType.getName(), e);
                    }
                } else {
                    MultiTypeHandler.throwIllegalArgument("Unsupported message type: " + messageType.getName());
                }
                return info;

            default:
                // A non-zero kind throws here, so callers need isSupported to return true first.
                throw new IllegalStateException("This should never be called.");
        }
    }

    public final int kind;

    public MessageInfoFactory(int kind) {
        this.kind = kind;
    }

    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory(0);
}
