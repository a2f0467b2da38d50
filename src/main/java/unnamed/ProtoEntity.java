/*
 * Lite protobuf message whose default instance is registered with LiteMessage when the class
 * loads; dynamicCall answers per-operation requests by code.
 */
package unnamed;

public final class ProtoEntity extends LiteMessage {
    // field names are resolved reflectively and must stay as they are
    private static final ProtoEntity zzb = new ProtoEntity();
    private int zzd;
    private int zze;
    private int zzh;
    private LiteList zzf = LiteArrayList.EMPTY;
    private LiteList zzg = zzf;

    static {
        LiteMessage.registerDefaultInstance(ProtoEntity.class, zzb);
    }

    @Override
    public final Object dynamicCall(int i, LiteMessage message) {
        // Codes are shifted by one. Code 1 returns byte 1, 3 the message info over the default
        // instance, 4 a new empty message, 5 a builder and 6 the default instance. Any other code,
        // 2 included, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ProtoEnums.VERIFIER, "", ProtoEntry.class, "", ProtoEntry.class, ""};
                return new LiteMessageInfo(zzb, "", objects);
            }
            case 3:
                return new ProtoEntity();
            case 4:
                return new ProtoEntityBuilder(zzb);
            case 5:
                return zzb;
            default:
                return null;
        }
    }
}
