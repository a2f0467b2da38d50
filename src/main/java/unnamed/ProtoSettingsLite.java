/*
 * Message type with one int field that answers dynamicMethod the same way: 1 gives initialized, 3
 * a one-entry INT32 field table, 4 a new instance, 5 a builder, 6 the default, and anything else
 * null.
 */
package unnamed;

public final class ProtoSettingsLite extends ProtoMessage {
   private static final ProtoSettingsLite DEFAULT_INSTANCE;
   private int bitField0_;
   private int flags;

   static {
      // The default instance is built and registered in one step as the class loads.
      ProtoSettingsLite instance = new ProtoSettingsLite();
      DEFAULT_INSTANCE = instance;
      ProtoMessage.registerDefaultInstance(ProtoSettingsLite.class, instance);
   }

   @Override
   public final Object dynamicMethod(int method, ProtoMessage arg) {
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         return null;
      case 2:
         Object[] objs = new Object[]{"", "", FieldTypes.INT32};
         ProtoSettingsLite defaultInstance = DEFAULT_INSTANCE;
         return new ProtoMessageInfo(defaultInstance, "", objs);
      case 3:
         return new ProtoSettingsLite();
      case 4:
         return new DefaultBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }
}
