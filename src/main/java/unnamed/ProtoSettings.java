/*
 * Message type whose dynamicMethod answers requests by number. Request 1 reports initialized, 3
 * returns the field table, 4 a new instance, 5 a builder over the default and 6 the shared
 * default. Request 2 and any other number give null.
 */
package unnamed;

public final class ProtoSettings extends ProtoMessage {
   /**
    * Created and registered once when the class loads; the field table, builders and request 6 all
    * refer to this one instance.
    */
   private static final ProtoSettings DEFAULT_INSTANCE = new ProtoSettings();
   private int bitField0_;
   private int timeoutMs;
   private boolean enabled;
   private int retryCount;
   private boolean verbose;
   private ProtoList entries = ProtoLists.EMPTY_LIST;
   private ProtoList obsoleteS = entries;
   private String label = "";

   static {
      ProtoMessage.registerDefaultInstance(ProtoSettings.class, DEFAULT_INSTANCE);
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
         Object[] objs = new Object[]{"", "", ConstantTypeHandler.TAG_29, "", "", ProtoFieldKind.ENUM, "", "", MessageType.class, "", MessageType.class, ""};
         ProtoSettings defaultInstance = DEFAULT_INSTANCE;
         return new ProtoMessageInfo(defaultInstance, "", objs);
      case 3:
         return new ProtoSettings();
      case 4:
         return new DefaultBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }
}
