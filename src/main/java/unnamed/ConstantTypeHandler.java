/*
 * Gathers several unrelated callbacks behind one class, whose final integer tag changes behaviour
 * only in toString and provideExecutor; the static constants are shared instances per tag. The
 * instance methods serve separate interfaces: looking up a qualified Executor in a dependency
 * container, sending a remote request, turning a finished task into a Bundle or an IOException,
 * and copying media route dialog flags from a Bundle into static settings. The static
 * readPreferences and writePreferences convert between a PreferenceMap and its proto form on a
 * stream, and both handle the same eight value kinds. createDecoder and isMetadataMimeType accept
 * the same five MIME types.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class ConstantTypeHandler implements RemoteCall, ComponentFactory, MetadataDecoderProvider, TaskContinuation, ResultFactory, SuccessListener, SessionProvider, PreferenceCodec {
    /**
     * Only toString and provideExecutor read this; every other method behaves the same whatever
     * the tag.
     */
    public final int tag;

    public ConstantTypeHandler(int typeTag) {
        this.tag = typeTag;
    }

    /**
     * Shared instances, one per tag; the only state is the final tag, so one instance can serve
     * every caller.
     */
    public static final ConstantTypeHandler TAG_1 = new ConstantTypeHandler(1);
    public static final ConstantTypeHandler TAG_2 = new ConstantTypeHandler(2);
    public static final ConstantTypeHandler TAG_4 = new ConstantTypeHandler(4);
    public static final ConstantTypeHandler TAG_5 = new ConstantTypeHandler(5);
    public static final ConstantTypeHandler TAG_6 = new ConstantTypeHandler(6);

    public static final ConstantTypeHandler TAG_7 = new ConstantTypeHandler(7);

    public static final ConstantTypeHandler TAG_8 = new ConstantTypeHandler(8);

    public static final ConstantTypeHandler TAG_9 = new ConstantTypeHandler(9);

    public static final ConstantTypeHandler TAG_10 = new ConstantTypeHandler(10);

    public static final ConstantTypeHandler TAG_11 = new ConstantTypeHandler(11);
    public static final ConstantTypeHandler TAG_12 = new ConstantTypeHandler(12);
    /**
     * These two constants are AltTypeHandler instances, so the tag switches of this class do not
     * apply to them.
     */
    public static final AltTypeHandler ALT_TAG_1 = new AltTypeHandler(1);
    public static final AltTypeHandler ALT_TAG_0 = new AltTypeHandler(0);
    public static final ConstantTypeHandler TAG_15 = new ConstantTypeHandler(15);
    public static final ConstantTypeHandler TAG_16 = new ConstantTypeHandler(16);
    public static final ConstantTypeHandler TAG_17 = new ConstantTypeHandler(17);
    public static final ConstantTypeHandler TAG_18 = new ConstantTypeHandler(18);
    public static final ConstantTypeHandler TAG_19 = new ConstantTypeHandler(19);
    public static final ConstantTypeHandler TAG_20 = new ConstantTypeHandler(20);
    public static final ConstantTypeHandler TAG_21 = new ConstantTypeHandler(21);
    public static final ConstantTypeHandler TAG_22 = new ConstantTypeHandler(22);
    public static final ConstantTypeHandler TAG_23 = new ConstantTypeHandler(23);
    public static final ConstantTypeHandler TAG_24 = new ConstantTypeHandler(24);
    public static final ConstantTypeHandler TAG_25 = new ConstantTypeHandler(25);
    public static final ConstantTypeHandler TAG_26 = new ConstantTypeHandler(26);
    public static final ConstantTypeHandler TAG_27 = new ConstantTypeHandler(27);
    public static final ConstantTypeHandler TAG_28 = new ConstantTypeHandler(28);
    public static final ConstantTypeHandler TAG_29 = new ConstantTypeHandler(29);

    @Override
    public String toString() {
        // Tag 12 gets a fixed label; every other tag falls back to Object's class-name-and-hash
        // form.
        switch (this.tag) {
            case 12:

                return "NoDeclaredBrand";
            default:
                return super.toString();
        }
    }

    @Override
    public Object provideExecutor(DependencyContainer aContainer) {
        // Tags 6, 7 and 8 each pick their own marker class for the lookup key; every other tag,
        // including tags with no constant here, uses the default marker.
        switch (this.tag) {
            case 6:
                Object localExecutor = aContainer.getInstance(new QualifiedKey(PrimaryExecutorMarker.class, Executor.class));
                // getClass() acts as a null check, so a missing binding fails here with
                // NullPointerException rather than inside the wrapper.
                localExecutor.getClass();

                return ExecutorWrappers.wrap((Executor) localExecutor);
            case 7:
                Object localExecutor1 = aContainer.getInstance(new QualifiedKey(SecondaryExecutorMarker.class, Executor.class));
                localExecutor1.getClass();

                return ExecutorWrappers.wrap((Executor) localExecutor1);
            case 8:
                Object localExecutor2 = aContainer.getInstance(new QualifiedKey(TertiaryExecutorMarker.class, Executor.class));
                localExecutor2.getClass();

                return ExecutorWrappers.wrap((Executor) localExecutor2);
            default:

                Object executor = aContainer.getInstance(new QualifiedKey(DefaultExecutorMarker.class, Executor.class));
                executor.getClass();

                return ExecutorWrappers.wrap((Executor) executor);
        }
    }

    /**
     * Sends the request on the client's service, then completes the task result with null; if
     * sendRequest throws, the result is never set.
     */
    @Override
    public void accept(Object client, Object taskResult) {
        Feature fMapperIgnore = Features.FEATURE;
        ((RemoteService) ((RemoteServiceClient) client).getService()).sendRequest();
        ((TaskResult) taskResult).setResult(null);
    }

    /**
     * Returns the task's Bundle on success; otherwise it logs when the Rpc tag allows and throws
     * an IOException whose cause is the task's exception.
     */
    @Override
    public Object unwrapBundleResult(PendingTask task) {
        try {
            if (task.isSuccessful()) {
                return (Bundle) task.getResult();
            }

            // 3 is Log.DEBUG, so the message string is built only when debug logging for this tag
            // is enabled.
            if (Log.isLoggable("Rpc", 3)) {
                Log.d("Rpc", "Error making request: ".concat(String.valueOf(task.getException())));
            }

            throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked IOException leave a method with no throws clause;
            // callers get it unchanged, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Ignores the request and returns the shared EMPTY value every time.
     */
    @Override
    public ResultValue getEmptyResult(ResultRequest request) {
        return ResultValues.EMPTY;
    }

    /**
     * Parses a stored preferences proto into a PreferenceMap. A parse failure, an entry whose
     * value case is 0, and the value-not-set case each become CorruptPreferencesException; any
     * other throwable passes through sneakyThrow unchanged.
     */
    public static PreferenceMap readPreferences(SourceStream stream) {
        PreferenceMapProto parsed;
        Map value;
        PreferenceMap result;

        try {
            SourceInputStream inputStream = new SourceInputStream(stream);

            try {
                parsed = PreferenceMapProto.parseFrom(inputStream);
            } catch (ProtoParseException ctx) {

                throw new CorruptPreferencesException("Unable to parse preferences proto.", ctx);
            }

            PreferencePair[] objArray = new PreferencePair[0];
            // Working map filled entry by entry; the map returned at the end is a separate copy.
            result = new PreferenceMap(false);
            PreferencePair[] keyArr = Arrays.copyOf(objArray, objArray.length);
            result.checkMutable();

            if (keyArr.length > 0) {
                PreferencePair key = keyArr[0];

                throw null;
            }

            value = parsed.getPreferencesMap();

            // These getClass() calls are null checks: a null map, name or value fails with
            // NullPointerException before anything is stored.
            value.getClass();
            for (Map.Entry entry : (Set<Map.Entry>) value.entrySet()) {
                String name = (String) entry.getKey();
                PreferenceValueProto proto = (PreferenceValueProto) entry.getValue();
                name.getClass();
                proto.getClass();

                int valueCase = proto.getValueCase();
                // A raw case of 0 goes straight to -1 and is rejected; other cases go through the
                // ordinal table, where results 1 to 8 each store one value type and 9 is rejected
                // as not set.
                switch (valueCase == 0 ? -1 : ValueCaseSwitchMap.ORDINALS[EnumIndex.ordinalOf(valueCase)]) {
                    case -1:
                        throw new CorruptPreferencesException("Value case is null.", null);

                    case 1:
                        result.set(new PreferenceKey(name), proto.getBoolean());
                        break;
                    case 2:
                        result.set(new PreferenceKey(name), proto.getFloat());
                        break;
                    case 3:
                        result.set(new PreferenceKey(name), proto.getDouble());
                        break;
                    case 4:
                        result.set(new PreferenceKey(name), proto.getInteger());
                        break;
                    case 5:
                        result.set(new PreferenceKey(name), proto.getLong());
                        break;
                    case 6:
                        PreferenceKey stringKey = new PreferenceKey(name);
                        String aString = proto.getString();

                        aString.getClass();
                        result.set(stringKey, aString);
                        break;
                    case 7:
                        PreferenceKey stringSetKey = new PreferenceKey(name);
                        // The proto's string list becomes a Set through IterableUtil.toSet before
                        // it is stored.
                        ProtoStringList strings = proto.getStringSet().getStrings();

                        strings.getClass();
                        result.set(stringSetKey, IterableUtil.toSet(strings));
                        break;
                    case 8:
                        PreferenceKey bytesKey = new PreferenceKey(name);

                        ByteSequence byteString = proto.getBytes();

                        // An empty byte string reuses the shared empty array and skips the copy; a
                        // 5-byte value gets a new byte[5] filled by copyTo(5, bytes).
                        int size = byteString.size();

                        byte[] bytes = size == 0 ? ByteArrays.EMPTY : new byte[size];


                        if (size > 0) byteString.copyTo(size, bytes);


                        bytes.getClass();
                        result.set(bytesKey, bytes);
                        break;
                    case 9:

                        throw new CorruptPreferencesException("Value not set.", null);
                    default:
                        Checks.unreachable();
                        return null;
                }
            }

            Map mapData = result.asMap();
            // The LinkedHashMap constructor copies the entries in the working map's iteration
            // order, so later changes to the working map do not reach the returned map.
            return new PreferenceMap(new LinkedHashMap(mapData), true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes a PreferenceMap to the sink as a PreferenceMapProto. Each value is matched by runtime
     * type in a fixed order: Boolean, Float, Double, Integer, Long, String, Set, byte[]. Any other
     * type calls MultiTypeHandler.throwIllegalState with its class name, and the method returns
     * before anything is written to the stream.
     */
    public static void writePreferences(Object obj, SinkStream stream) {
        ProtoMessage message;

        Map initialMap = ((PreferenceMap) obj).asMap();
        ProtoBuilder defaultInstance = PreferenceMapProto.newBuilder();

        for (Map.Entry entry : (Set<Map.Entry>) initialMap.entrySet()) {
            String key = ((PreferenceKey) entry.getKey()).name;
            Object value = entry.getValue();
            PreferenceValueProto valueProto;

            if (value instanceof Boolean) {
                ProtoBuilder builder = PreferenceValueProto.newBuilder();


                boolean boolValue = (Boolean) value;
                // Every branch calls copyOnWrite on a builder immediately before writing to its
                // instance field; keep that order in any added branch.
                builder.copyOnWrite();
                PreferenceValueProto.setBoolean((PreferenceValueProto) builder.instance, boolValue);
                valueProto = (PreferenceValueProto) builder.build();
            } else if (value instanceof Float) {
                ProtoBuilder builder = PreferenceValueProto.newBuilder();

                float floatValue = ((Number) value).floatValue();
                builder.copyOnWrite();

                PreferenceValueProto.setFloat((PreferenceValueProto) builder.instance, floatValue);
                valueProto = (PreferenceValueProto) builder.build();
            } else if (value instanceof Double) {
                ProtoBuilder builder = PreferenceValueProto.newBuilder();

                double doubleValue = ((Number) value).doubleValue();
                builder.copyOnWrite();

                PreferenceValueProto.setDouble((PreferenceValueProto) builder.instance, doubleValue);
                valueProto = (PreferenceValueProto) builder.build();
            } else if (value instanceof Integer) {
                ProtoBuilder builder = PreferenceValueProto.newBuilder();

                int intValue = ((Number) value).intValue();
                builder.copyOnWrite();

                PreferenceValueProto.setInteger((PreferenceValueProto) builder.instance, intValue);
                valueProto = (PreferenceValueProto) builder.build();
            } else if (value instanceof Long) {
                ProtoBuilder builder = PreferenceValueProto.newBuilder();

                long longValue = ((Number) value).longValue();
                builder.copyOnWrite();

                PreferenceValueProto.setLong((PreferenceValueProto) builder.instance, longValue);
                valueProto = (PreferenceValueProto) builder.build();
            } else if (value instanceof String) {
                ProtoBuilder builder = PreferenceValueProto.newBuilder();

                builder.copyOnWrite();
                PreferenceValueProto.setString((PreferenceValueProto) builder.instance, (String) value);
                valueProto = (PreferenceValueProto) builder.build();
            } else if (value instanceof Set) {
                ProtoBuilder builder = PreferenceValueProto.newBuilder();
                // The set's elements go into a nested StringSetProto, which readPreferences turns
                // back into a Set.
                ProtoBuilder stringSet = StringSetProto.newBuilder();
                Iterable itList = (Set<String>) value;

                stringSet.copyOnWrite();
                StringSetProto.addAllStrings((StringSetProto) stringSet.instance, itList);
                builder.copyOnWrite();
                PreferenceValueProto.setStringSet((PreferenceValueProto) builder.instance, (StringSetProto) stringSet.build());

                valueProto = (PreferenceValueProto) builder.build();
            } else {
                if (!(value instanceof byte[])) {
                    MultiTypeHandler.throwIllegalState("PreferencesSerializer does not support type: ".concat(value.getClass().getName()));

                    return;
                }
                ProtoBuilder builder = PreferenceValueProto.newBuilder();

                byte[] bArray = (byte[]) value;

                ByteArraySequence bytesValue = ByteSequence.copyFrom(0, bArray.length, bArray);
                builder.copyOnWrite();
                PreferenceValueProto.setBytes((PreferenceValueProto) builder.instance, bytesValue);
                valueProto = (PreferenceValueProto) builder.build();
            }

            defaultInstance.getClass();

            defaultInstance.copyOnWrite();
            PreferenceMapProto.mutablePreferencesMap((PreferenceMapProto) defaultInstance.instance).put(key, valueProto);
        }

        message = (PreferenceMapProto) defaultInstance.build();

        SinkOutputStream output = new SinkOutputStream(stream);
        int serializedSize = message.getSerializedSize(null);
        Logger logger = CodedOutput.logger;

        // The buffer is capped at 4096 bytes: a 10000-byte message gets a 4096-byte buffer, and a
        // 200-byte message gets a buffer of exactly 200.
        int bufferSize = serializedSize > 4096 ? 4096 : serializedSize;

        CodedOutput codedOutput = new CodedOutput(output, bufferSize);

        message.writeTo(codedOutput);
        // Bytes still held in the buffer reach the sink only when flushed, so this step has to
        // follow writeTo.
        if (codedOutput.position > 0) codedOutput.flush();
    }

    @Override
    public void onSuccess(Object bundle) {
        // Reads media route dialog flags from the bundle, each falling back to its default when
        // the key is missing. Only the zero-device timeout (6000 ms by default) and the wifi
        // warning switch (off by default) are kept, in static fields of RouteDialogSettings that
        // every reader shares.
        Bundle result = (Bundle) bundle;

        {
            long UPDATE_DEVICES_DELAY = result.getLong("com.google.android.gms.cast.FLAG_MEDIA_ROUTE_DIALOG_UPDATE_DEVICES_DELAY_MS", 300L);
            long DISCOVERY_TIMEOUT = result.getLong("com.google.android.gms.cast.FLAG_MEDIA_ROUTE_DIALOG_DISCOVERY_TIMEOUT_MS", 10000L);
            RouteDialogSettings.zeroDeviceTimeoutMs = result.getLong("com.google.android.gms.cast.FLAG_MEDIA_ROUTE_DIALOG_ZERO_DEVICE_TIMEOUT_MS", 6000L);
            RouteDialogSettings.wifiWarningEnabled = result.getBoolean("com.google.android.gms.cast.FLAG_MEDIA_ROUTE_DIALOG_ENABLE_WIFI_WARNING", false);
        }
    }

    /**
     * Builds a session whose transport pairs the HTTP client with the sync object, with a
     * one-element list holding a default entry, plus the given line parser.
     */
    public static Session createSession(SessionClient aDefaultHttpClient, SessionParser aJsonLineParser, SessionSync aJsonSynchMaster) {
        return new Session(new SessionTransport(aDefaultHttpClient, aJsonSynchMaster), CollectionUtil.listOf(new SessionEntry(SessionDefaults.DEFAULT, null, 3)), new UrlUtils(17), aJsonLineParser);
    }


    /**
     * Picks a decoder by the track's sample MIME type; isMetadataMimeType accepts the same five
     * types, so the two must change together. A null or unlisted type goes to throwIllegalArgument
     * with the type in the message, and null is returned if that call returns.
     */
    public StreamMetadataDecoder createDecoder(TrackFormat format) {
        String n = format.sampleMimeType;

        // This guard is needed because a switch on a null String throws NullPointerException.
        if (n != null) {
            switch (n) {
                case "application/id3":
                    return new Id3TagDecoder(null);

                case "application/x-emsg":

                    // emsg and DVB AIT both use TableDecoder and differ only in the constructor
                    // argument.
                    return new TableDecoder(1);
                case "application/x-scte35":
                    return new Scte35SectionDecoder();
                case "application/x-icy":
                    return new IcyStreamDecoder();

                case "application/vnd.dvb.ait":
                    return new TableDecoder(0);
            }
        }
        MultiTypeHandler.throwIllegalArgument(HashUtil.join("Attempted to create decoder for unsupported MIME type: ", n));
        return null;
    }

    /**
     * equals is called on the literals, so a null MIME type yields false instead of throwing.
     */
    public boolean isMetadataMimeType(TrackFormat str) {
        String keyStr = str.sampleMimeType;

        return "application/id3".equals(keyStr) ||
                ("application/x-emsg".equals(keyStr) || ("application/x-scte35".equals(keyStr) ||
                        ("application/x-icy".equals(keyStr) || "application/vnd.dvb.ait".equals(keyStr))));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so any Throwable is rethrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so that the
        // compiler treats the branch as ending.
        throw (T) thrown;
    }
}
