/*
 * Acts as several callback objects in one class: createCollection and invoke choose their behavior
 * from kind, while the other methods convert ChaCha20-Poly1305 parameters and keys to and from
 * protobuf serializations identified by a type URL and build an AEAD primitive from a key. Parsing
 * checks the type URL before reading any bytes, and serializing writes the same URL back, so the
 * parse and serialize pairs round-trip. The audio callbacks in invoke read the sink's state and
 * forward events to the renderer through its event dispatcher's handler. Kind is fixed per
 * instance, so one object serves one role.
 */
package unnamed;

// Left out of the build: the library roles of unnamed.MultiTypeHandler, moved here unchanged (Guava/Tink-style
// collection factory, Tink ChaCha20-Poly1305 key/parameter serialization and primitive factory, media3 audio
// sink callbacks, a FormatError helper). They need types that exist nowhere (Consumer, InstanceFactory,
// ParametersParser, KeySerializer, AudioOutputSink, FormatError, ...) and no job runs through them. The app
// role (ChromecastTypeSelectionActivity's window-insets listener, kind 0) and the plain throw helpers stay in
// src/main/java/unnamed/MultiTypeHandler.java, with the field kind.

import android.graphics.ImageDecoder;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import com.evdaria.chromecastapps.ChromecastTypeSelectionActivity;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class MultiTypeHandler implements Consumer, InstanceFactory, ParametersParser, ParametersSerializer, KeyParser, KeySerializer, PrimitiveFactory, InsetsListener {

    /**
     * The message is the prefix followed by value.toString(), so a null value throws
     * NullPointerException before any FormatError is built.
     */
    public static void throwFormatError(Object value, String prefix) {
        throw new FormatError(new StringBuilder(prefix).append(value.toString()).toString());
    }


    /**
     * Kinds 24 to 28 each pick a map type, and every other kind, including the audio kinds used by
     * invoke, gets an ArrayList. LinkedHashMap keeps insertion order, TreeMap sorts by key, and
     * the two concurrent maps allow use from several threads, with the skip-list map also sorted.
     */
    @Override
    public Object createCollection() {
        switch (kind) {
            case 24:
                return new OrderedTreeMap(true);
            case 25:
                return new LinkedHashMap();
            case 26:
                return new TreeMap();
            case 27:
                return new ConcurrentHashMap();
            case 28:
                return new ConcurrentSkipListMap();
            default:
                return new ArrayList();
        }
    }
    /**
     * The key format bytes are parsed only to reject malformed input. The returned parameters
     * carry just the output variant, taken from the serialization's output prefix type.
     */
    @Override
    public KeyParameters parseParameters(BillingFlowBuilder keyset) throws GeneralSecurityException {
        KeyTemplateProto key = (KeyTemplateProto) keyset.proto;
        if (!key.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            XChaCha20ProtoSerialization.throwIllegalArgumentWith(key.getTypeUrl(), "Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: ");
            return null;
        }
        try {
            ChaChaKeyFormat.parseFrom(key.getValue(), ExtensionLookup.empty());
        } catch (InvalidProtoException e) {
            // Keeps the protobuf error as the cause, so callers see only GeneralSecurityException.
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
        }
        OutputVariant variant = OutputPrefixConverter.toVariant(key.getOutputPrefixType());
        return new ChaChaParameters(variant);
    }

    /**
     * The value is always the default key-format instance's bytes, so only the output prefix type
     * varies with the parameters.
     */
    @Override
    public BillingFlowBuilder serializeParameters(KeyParameters parameters) {
        ChaChaParameters chaChaParameters = (ChaChaParameters) parameters;
        KeyTemplateProtoBuilder builder = KeyTemplateProto.newBuilder();
        builder.setTypeUrl("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        builder.setValue(ChaChaKeyFormat.getDefaultInstance().toByteString());
        builder.setOutputPrefixType(OutputPrefixConverter.toPrefixType(chaChaParameters.variant));
        return BillingFlowBuilder.of((KeyTemplateProto) builder.build());
    }

    /**
     * The first getCipher call is a probe. If it throws GeneralSecurityException, the fallback
     * AEAD is returned, and that path has no 32-byte length check.
     */
    @Override
    public Object constructPrimitive(CryptoKey key) throws GeneralSecurityException {
        ChaChaKey chaChaKey = (ChaChaKey) key;
        try {
            ChaChaAead.getCipher();
        } catch (GeneralSecurityException e) {
            // no cipher available from the platform, use the fallback implementation
            byte[] keyBytes = ((SecretBytes) chaChaKey.keyBytes.value).toByteArray();
            chaChaKey.prefix.toByteArray();
            FallbackChaChaAead fallback = new FallbackChaChaAead();
            new ChaChaCore(keyBytes, 0);
            return fallback;
        }
        Cipher cipher = ChaChaAead.getCipher();
        byte[] keyBytes = ((SecretBytes) chaChaKey.keyBytes.value).toByteArray();
        chaChaKey.prefix.toByteArray();
        cipher.getProvider();
        ChaChaAead aead = new ChaChaAead();
        // In the platform-cipher path, a compatible policy still requires a key of exactly 32
        // bytes, for example a 16-byte key throws InvalidKeyException. An incompatible policy
        // throws a security error whatever the key length.
        if (FipsPolicy.isCompatible(1)) {
            if (keyBytes.length != 32) {
                throw new InvalidKeyException("The key length in bytes must be 32.");
            }
            new SecretKeySpec(keyBytes, "");
            return aead;
        }
        SecurityErrors.throwSecurity("Can not use ChaCha20Poly1305 in FIPS-mode.");
        return null;
    }

    /**
     * Only a matching type URL and a version-0 proto are accepted. The key bytes are copied into
     * SecretBytes, and the id requirement is passed through unchanged.
     */
    @Override
    public CryptoKey parseKey(KeySerialization serialization) throws GeneralSecurityException {
        ProtoKeySerialization protoSerialization = (ProtoKeySerialization) serialization;
        if (protoSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            try {
                ChaChaKeyProto keyProto = ChaChaKeyProto.parseFrom(protoSerialization.value, ExtensionLookup.empty());
                if (keyProto.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                OutputVariant variant = OutputPrefixConverter.toVariant(protoSerialization.outputPrefixType);
                byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                return ChaChaKey.create(variant, new TaggedValue(19, SecretBytes.copyFrom(keyBytes)), protoSerialization.idRequirement);
            } catch (InvalidProtoException e) {
                // Protobuf parse errors surface as a security error without their cause.
                SecurityErrors.throwSecurity("Parsing ChaCha20Poly1305Key failed");
                return null;
            }
        }
        throwIllegalArgument("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
        return null;
    }

    /**
     * Mirrors parseKey. The raw key bytes go into the proto's key value, and the result is tagged
     * as symmetric key material with the same type URL.
     */
    @Override
    public ProtoKeySerialization serializeKey(CryptoKey key) throws GeneralSecurityException {
        ChaChaKey chaChaKey = (ChaChaKey) key;
        ProtoBuilder builder = ChaChaKeyProto.newBuilder();
        byte[] keyBytes = ((SecretBytes) chaChaKey.keyBytes.value).toByteArray();
        LiteralBytes keyValue = ByteData.copyFrom(0, keyBytes.length, keyBytes);
        // copyOnWrite precedes the direct write to builder.instance, as protobuf-lite builders
        // require before mutating their instance.
        builder.copyOnWrite();
        ChaChaKeyProto.setKeyValue((ChaChaKeyProto) builder.instance, keyValue);
        LiteralBytes serialized = ((ChaChaKeyProto) builder.build()).toByteString();
        PrefixTypeProto prefixType = OutputPrefixConverter.toPrefixType(chaChaKey.parameters.variant);
        Integer idRequirement = chaChaKey.idRequirement;
        return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", serialized, KeyMaterialKind.SYMMETRIC, prefixType, idRequirement);
    }

    /**
     * Kinds 1, 3 and 4 act only when the callback is the sink's active callback, so callbacks from
     * a track that has been replaced are ignored.
     */
    @Override
    public void invoke(Object t) {
        switch (this.kind) {
            case 1: {
                TrackCallback callback = (TrackCallback) t;
                AudioOutputSink sink = callback.sink;
                if (callback == sink.activeCallback && sink.listener != null) {
                    OutputConfig config = sink.outputConfig;
                    int frameSize = config.frameSize;
                    long bufferDurationUs;
                    // Frames are the format's retryCount divided by frame size; for example 19200
                    // / 4 gives 4800 frames. A frame size of -1 skips this and uses Long.MIN_VALUE
                    // plus one, which is then passed through usToMs.
                    if (frameSize != -1) {
                        long frames = ((AudioFormatInfo) config.format).retryCount / frameSize;
                        TrackHolder holder = sink.trackHolder;
                        holder.getClass();
                        bufferDurationUs = MediaUtil.framesToDurationUs(holder.track.getSampleRate(), frames);
                    } else {
                        bufferDurationUs = -9223372036854775807L;
                    }
                    // Time since the sink was last fed, on the elapsedRealtime clock.
                    long elapsedRealtime = SystemClock.elapsedRealtime() - sink.lastFeedElapsedRealtimeMs;
                    SinkListener listener = sink.listener;
                    int retryCount = ((AudioFormatInfo) sink.outputConfig.format).retryCount;
                    long bufferDurationMs = MediaUtil.usToMs(bufferDurationUs);
                    AudioEventDispatcher aboutDrawerDelegate = ((AudioRenderer) listener.payload).eventDispatcher;
                    Handler handler = aboutDrawerDelegate.handler;
                    // With no handler the event is dropped rather than delivered on the calling
                    // thread.
                    if (handler != null) {
                        handler.post(new AudioEvent(aboutDrawerDelegate, retryCount, bufferDurationMs, elapsedRealtime));
                    }
                }
                break;
            }
            case 2: {
                TrackCallback callback = (TrackCallback) t;
                callback.getClass();
                // The static pending-release counter is decremented before the listener check, so
                // it drops even when no listener is set.
                AudioOutputSink.pendingReleaseCount.getAndDecrement();
                SinkListener listener = callback.sink.listener;
                if (listener != null) {
                    int ownerId = callback.owner.id;
                    AudioTrackEvent event = new AudioTrackEvent(20);
                    AudioEventDispatcher aboutDrawerDelegate2 = ((AudioRenderer) listener.payload).eventDispatcher;
                    Handler handler2 = aboutDrawerDelegate2.handler;
                    if (handler2 != null) {
                        handler2.post(new AudioEvent(aboutDrawerDelegate2, event, 3));
                    }
                }
                break;
            }
            case 3: {
                TrackCallback callback = (TrackCallback) t;
                AudioOutputSink sink = callback.sink;
                if (callback == sink.activeCallback) {
                    SinkListener listener = sink.listener;
                    // The wakeup is forwarded only while the sink is playing.
                    if (listener != null && sink.playing) {
                        WakeupListener wakeupListener = ((AudioRenderer) listener.payload).wakeupListener;
                        if (wakeupListener != null) {
                            wakeupListener.onWakeup();
                        }
                    }
                }
                break;
            }
            case 4: {
                TrackCallback callback = (TrackCallback) t;
                AudioOutputSink sink = callback.sink;
                if (callback == sink.activeCallback) {
                    // Only the active callback's end-of-stream is recorded.
                    sink.endOfStreamHandled = true;
                }
                break;
            }
            default: {
                SinkListener listener = ((SinkCallback) t).sink.listener;
                if (listener != null) {
                    BaseRenderer renderer = (AudioRenderer) listener.payload;
                    CapabilitiesListener capabilitiesListener;
                    // The renderer's lock is released before the listener's lock is taken, so the
                    // two are never held together.
                    synchronized (renderer.lock) {
                        capabilitiesListener = renderer.capabilitiesListener;
                    }
                    if (capabilitiesListener != null) {
                        synchronized (capabilitiesListener.lock) {
                            capabilitiesListener.callback.getClass();
                        }
                    }
                }
                break;
            }
        }
    }
}
