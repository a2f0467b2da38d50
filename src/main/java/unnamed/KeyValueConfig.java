/*
 * Lite protobuf message with three fields: an int version, a nested params message and a byte
 * sequence of key-value data. Static setters change fields in place, and bitField0_ bit 1 records
 * whether params was set. Parsing, building and schema lookup all go through dynamicMethod, keyed
 * on the action index, using the single default instance registered during class setup.
 */
package unnamed;

/** Protobuf message holding a version, params and key-value bytes. */
public final class KeyValueConfig extends LiteMessage {
  /**
   * keyValue_ starts as the empty sequence, so getKeyValue() never returns null for a new message.
   */
  public KeyValueConfig() {
    keyValue_ = ByteSequence.EMPTY;
  }

  private int bitField0_;
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  /**
   * Get version.
   */
  public final int getVersion() {
    return version_;
  }
  public static final int PARAMS_FIELD_NUMBER = 2;
  private KeyValueParams params_;
  /**
   * Get params, or the default params when none are set.
   */
  public final KeyValueParams getParams() {
    // An unset params field yields the shared default instance instead of null.
    return params_ == null ? KeyValueParams.getDefaultInstance() : params_;
  }
  
  public static final int KEY_VALUE_FIELD_NUMBER = 3;
  private ByteSequence keyValue_;
  /**
   * Get key-value bytes.
   */
  public final ByteSequence getKeyValue() {
    return keyValue_;
  }

  public static KeyValueConfig parseFrom(
      ByteSequence data,
      ExtensionTable extensionRegistry)
      {
      // Parsing starts from the default instance and returns a new message of this type.
      return (KeyValueConfig) LiteMessage.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static KeyValueConfigBuilder newBuilder() {
    return (KeyValueConfigBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static void setParams(KeyValueConfig config, KeyValueParams params_) {
    config.params_ = params_;
    // Bit 1 of bitField0_ records that params was set.
    config.bitField0_ |= 1;
  }

  public static void setKeyValue(KeyValueConfig config, LiteralByteSequence keyValue_) {
    config.keyValue_ = keyValue_;
  }

  @Override
  public final Object dynamicMethod(int action) {
    // Action indexes map to: 0 returns the initialization flag, 2 the schema with field names in
    // declaration order, 3 a new message, 4 a builder, 5 the default instance and 6 the parser.
    switch (StringBuilderFactory.methodIndex(action)) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {
            "bitField0_",
            "version_",
            "params_",
            "keyValue_",
        };
        String info =
            "";
        return new MessageSchemaInfo(DEFAULT_INSTANCE, info, objects);
      case 3:
        return new KeyValueConfig();
      case 4:
        return new KeyValueConfigBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        {
          // Double-checked locking: PARSER is volatile, and it is re-read inside the class lock so
          // only one parser gets stored even when threads race.
          MessageParser parser = PARSER;
          if (parser == null) {
            synchronized (KeyValueConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultMessageParser();
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      default:
        throw null;
    }
  }

  private static final KeyValueConfig DEFAULT_INSTANCE;
  static {
    // The default instance is created and registered once, when the class loads.
    KeyValueConfig defaultInstance = new KeyValueConfig();
    DEFAULT_INSTANCE = defaultInstance;
    LiteMessage.registerDefaultInstance(KeyValueConfig.class, defaultInstance);
  }

  private static volatile MessageParser PARSER;
}
