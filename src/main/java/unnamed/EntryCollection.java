/*
 * Defines a compact message holding a bit field, two timestamps and a list of entries, and answers
 * the runtime's requests through one dispatch method keyed by an integer code. A shared default
 * instance is built and registered when the class initializes. Each new instance starts its entry
 * list as the shared empty list.
 */
package unnamed;

public final class EntryCollection extends CompactMessage {
    private int bitField0_;
    private long lowTimestamp_;
    private ProtoList entries_;
    private long highTimestamp_;
    private static final EntryCollection defaultInstance;

    @Override
    public final Object dynamicMethod(int method, CompactMessage other) {
        // Codes start at 1, so code 1 reaches case 0; code 2 and any code outside 1 to 6 return
        // null.
        switch (method - 1) {
            case 0:
                // the message is always initialized
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new CompactMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", CollectionEntry.class});
            case 3:
                return new EntryCollection();
            case 4:
                return new EntryCollectionBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    static {
        // Runs once at class initialization, so the same default instance is both stored here and
        // registered for the class.
        EntryCollection instance = new EntryCollection();
        defaultInstance = instance;
        CompactMessage.registerDefaultInstance(EntryCollection.class, instance);
    }

    {
        // Runs for every instance, including the default one, so entries_ is never null after
        // construction.
        ProtoArrayList emptyList = ProtoArrayList.EMPTY;
        this.entries_ = emptyList;
    }
}
