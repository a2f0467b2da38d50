/*
 * A protobuf-lite message with a label, start and end times in milliseconds, a nested details
 * message and a presence bit field. A single default instance is created when the class loads and
 * registered with LiteMessage. The runtime then gets new instances, builders and schema data
 * through dynamicMethod.
 */
package unnamed;

public final class ProtoRecord extends LiteMessage {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private DetailsMessage details_;
    private long endMillis_;
    private long startMillis_;
    private int bitField0;
    private String label_ = "";

    static {
        ProtoRecord protoRecord = new ProtoRecord();
        DEFAULT_INSTANCE = protoRecord;
        LiteMessage.registerDefaultInstance(ProtoRecord.class, protoRecord);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage arg1) {
        // Shifts the code so code 1 is case 0. Code 1 returns 1, codes 4 to 6 return a fresh
        // message, a builder or the shared default, and 2, 7 and any other code return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                ProtoRecord protoRecord = DEFAULT_INSTANCE;
                return new MessageInfoData(protoRecord, "", objArr);
            case 3:
                return new ProtoRecord();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
