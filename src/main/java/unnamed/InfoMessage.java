/*
 * Message holding an enabled flag, a metadata message, a settings message and a name, with field
 * presence tracked as bits in bitField0_. One shared default instance is registered with
 * SourceHolder when the class loads. dispatch serves that instance, fresh instances, builders and
 * schema info, chosen by an operation code. The nested-message getters fall back to their types'
 * default instances when unset, so they never return null.
 */
package unnamed;

public final class InfoMessage extends SourceHolder {
    private static final InfoMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    private MetadataMessage metadata_;
    private SettingsMessage settings_;
    private String name_ = "";

    static {
        DEFAULT_INSTANCE = new InfoMessage();
        SourceHolder.registerDefaultInstance(InfoMessage.class, DEFAULT_INSTANCE);
    }

    public static InfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sets bit 8, which hasName reads back.
     */
    public static void setName(InfoMessage message, String str) {
        message.bitField0_ |= 8;
        message.name_ = str;
    }

    @Override
    public final Object dispatch(int methodCode) {
        // The code is shifted down by one before matching. Code 1 returns the byte 1, 3 the schema
        // info, 4 a new instance, 5 a builder on the default and 6 the default itself. Any other
        // code, 2 included, reaches throw null and so raises NullPointerException.
        int op = methodCode - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        throw null;
                    }
                    return new InfoMessageBuilder(DEFAULT_INSTANCE);
                }
                return new InfoMessage();
            }
            Object[] objects = {"", "", "", "", ""};
            InfoMessage defaultInstance = DEFAULT_INSTANCE;
            return new MessageSchemaInfo(defaultInstance, "", objects);
        }
        return (byte) 1;
    }

    public final SettingsMessage getSettings() {
        SettingsMessage settings = this.settings_;
        return settings == null ? SettingsMessage.getDefaultInstance() : settings;
    }

    public final MetadataMessage getMetadata() {
        MetadataMessage metadata = this.metadata_;
        return metadata == null ? MetadataMessage.getDefaultInstance() : metadata;
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }

    /**
     * Bit layout: 1 is read by hasFlags, 2 by hasMetadata, 4 by hasSettings and 8 by hasName.
     */
    public final boolean hasSettings() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasMetadata() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasFlags() {
        return (this.bitField0_ & 1) != 0;
    }
}
