/*
 * A single class implements many key, transport and task interfaces. kind selects the behaviour
 * only where a method tests it. The class provides static throw helpers, configuration getters,
 * and protobuf round trips for X-AES-GCM parameters and keys. It also produces key templates for
 * X-AES-GCM (kind 24) or XChaCha20-Poly1305 (other kinds) and creates AEAD primitives with key
 * checks. Finally it builds media extractor arrays, picks a transport factory by kind, and
 * provides a continuation that deletes crash report files after they are enqueued. Methods that
 * never test kind act the same for every instance.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.firebase.datatransport.TransportRegistrar;

import java.io.File;
import java.io.InvalidObjectException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;

public final class SerializationAdapter implements TaskContinuation, KeySerializer, ErrorListener, KeyFactoryProvider, ParametersHolder, TransportHolder, TransportAware, PrimitiveProvider, KeyParser {
    /**
     * Read only by getKeyFactories (13), serializeParameters (24), createPrimitive (23) and
     * getTransport (10, 11). Every other method ignores it.
     */
    public final int kind;

    /**
     * Shared instances for kinds 4 through 8. No switch here tests these kinds, so every method
     * takes its default branch for them.
     */
    public static final SerializationAdapter typeFour = new SerializationAdapter(4);
    public static final SerializationAdapter typeFive = new SerializationAdapter(5);
    public static final SerializationAdapter typeSix = new SerializationAdapter(6);
    public static final SerializationAdapter typeSeven = new SerializationAdapter(7);
    public static final SerializationAdapter typeEight = new SerializationAdapter(8);

    public SerializationAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Fixes kind at 2 and does not read the token.
     */
    public SerializationAdapter(SourceToken src) {
        kind = 2;
    }

    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    public static Bitmap.Config getRgbaF16Config() {
        return Bitmap.Config.RGBA_F16;
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwInvalidObject(int value, String prefix) throws InvalidObjectException {
        // The message is the prefix, the value and a period. For example, prefix "Bad size " with
        // 7 gives "Bad size 7.".
        throw new InvalidObjectException(new StringBuilder(prefix).append(value).append('.').toString());
    }

    public static void throwIndexOutOfBounds(String prefix, int index, Object middle, int size) {
        // Joins prefix, index, middle and size, then appends ").". For example, ("Index ", 5, "
        // out of range (size ", 3) gives "Index 5 out of range (size 3).".
        throw new IndexOutOfBoundsException(new StringBuilder(prefix).append(index).append(middle).append(size)
                .append(").").toString());
    }

    public static void throwSecurityException(String prefix, Object first, Object second) throws GeneralSecurityException {
        // The three parts are concatenated with no separators added.
        throw new GeneralSecurityException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwAssertionError() {
        throw new AssertionError();
    }

    @Override
    public ParametersEnvelope parseParameters(BillingFlowBuilder serialization) throws GeneralSecurityException {
        KeyTemplate keyTemplate = (KeyTemplate) serialization.target;
        if (!keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
            TypeUrlChecks.failWithType(keyTemplate.getTypeUrl(), "Wrong type URL in call to XAesGcmProtoSerialization.parseParameters: ");
            return null;
        }
        ParamsEnvelope envelope;
        try {
            if (false) {
                throw (ProtoParseException) null;
            }
            envelope = ParamsEnvelope.parseFrom(keyTemplate.getValue(), ProtoRegistry.getEmpty());
        } catch (ProtoParseException e) {
            throw new GeneralSecurityException("Parsing XAesGcmParameters failed: ", e);
        }
        // Only envelope version 0 is accepted. Any other version goes to SecurityChecks.fail.
        if (envelope.getVersion() == 0) {
            return XAesParameters.create(XAesVariants.toVariant(keyTemplate.getOutputPrefixType()), envelope.getParams().getSaltSize());
        }
        SecurityChecks.fail("Only version 0 parameters are accepted");
        return null;
    }

    @Override
    public MediaExtractor[] getKeyFactories() {
        switch (kind) {
            case 13: {
                TimestampOffset offset = new TimestampOffset(0L);
                SharedList emptyList = RegularSharedList.EMPTY;
                PayloadDefaults payloadDefaults = PayloadDefaults.DEFAULT;
                ProxyHolder holder = new ProxyHolder(20, payloadDefaults);
                ReaderFactory readerFactory = ReaderFactories.DEFAULT_FACTORY;
                return new MediaExtractor[] {new StreamExtractor(1, readerFactory, offset, holder)};
            }
            default:
                return new MediaExtractor[] {new FallbackExtractor()};
        }
    }

    @Override
    public BillingFlowBuilder serializeParameters(ParametersEnvelope parametersEnvelope) {
        switch (kind) {
            case 24:
                XAesParameters parameters = (XAesParameters) parametersEnvelope;
                KeyTemplateBuilder builder = KeyTemplate.newBuilder();
                builder.setTypeUrl("type.googleapis.com/google.crypto.tink.XAesGcmKey");
                MessageBuilder envelopeBuilder = ParamsEnvelope.newBuilder();
                MessageBuilder paramsBuilder = XAesParamsProto.newBuilder();
                int saltSize = parameters.saltSize;
                // copyOnWrite is called before each static setter, so the setter writes into the
                // builder's own instance.
                paramsBuilder.copyOnWrite();
                XAesParamsProto.setSaltSize((XAesParamsProto) paramsBuilder.instance, saltSize);
                XAesParamsProto params = (XAesParamsProto) paramsBuilder.build();
                envelopeBuilder.copyOnWrite();
                ParamsEnvelope.setParams((ParamsEnvelope) envelopeBuilder.instance, params);
                builder.setValue(((ParamsEnvelope) envelopeBuilder.build()).toProtoBytes());
                builder.setOutputPrefixType(XAesVariants.toPrefixType(parameters.variant));
                return BillingFlowBuilder.create((KeyTemplate) builder.build());
            default:
                XChaChaParameters chaChaParameters = (XChaChaParameters) parametersEnvelope;
                KeyTemplateBuilder chaChaBuilder = KeyTemplate.newBuilder();
                chaChaBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
                chaChaBuilder.setValue(XChaChaKeyFormat.getDefaultInstance().toProtoBytes());
                chaChaBuilder.setOutputPrefixType(XChaChaVariants.toPrefixType(chaChaParameters.variant));
                return BillingFlowBuilder.create((KeyTemplate) chaChaBuilder.build());
        }
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public Object createPrimitive(CryptoKey key) throws GeneralSecurityException {
        AeadPrimitive aead;
        int i = kind;
        if (i != 23) {
            XChaChaKey chaChaKey = (XChaChaKey) key;
            // If the cipher lookup throws GeneralSecurityException, the software branch in the
            // catch block is used instead of failing.
            try {
                CipherProvider.getCipher();
            } catch (GeneralSecurityException e) {
                byte[] keyBytes = ((SecretBytes) chaChaKey.keyMaterial.value).toByteArray();
                chaChaKey.outputPrefix.toByteArray();
                AeadPrimitive fallbackAead = new AeadPrimitive();
                new SoftwareAead(keyBytes, 1);
                return fallbackAead;
            }
            Cipher cipher = CipherProvider.getCipher();
            byte[] keyBytes = ((SecretBytes) chaChaKey.keyMaterial.value).toByteArray();
            chaChaKey.outputPrefix.toByteArray();
            cipher.getProvider();
            AeadPrimitive cipherAead = new AeadPrimitive();
            // When FipsMode.isCompatible(1) is false, SecurityChecks.fail is called. Otherwise a
            // key that is not exactly 32 bytes throws InvalidKeyException.
            if (!FipsMode.isCompatible(1)) {
                SecurityChecks.fail("Can not use ChaCha20Poly1305 in FIPS-mode.");
            } else {
                if (keyBytes.length != 32) {
                    throw new InvalidKeyException("The key length in bytes must be 32.");
                }
                return cipherAead;
            }
            return null;
        } else {
            XAesKey xAesKey = (XAesKey) key;
            int saltSize = xAesKey.parameters.saltSize;
            // Salt sizes 8 to 12 inclusive pass. For example, 7 or 13 reach the "invalid salt
            // size" failure.
            if (saltSize >= 8) {
                if (saltSize <= 12) {
                    byte[] keyBytes = ((SecretBytes) xAesKey.keyMaterial.value).toByteArray();
                    aead = new AeadPrimitive();
                    KeyValidator.validate(DerivedKeySpec.create(KeySizeSpec.forLength(keyBytes.length), new SecretHolder(19, SecretBytes.copyFrom(keyBytes))));
                    xAesKey.outputPrefix.toByteArray();
                    return aead;
                }
            }
            SecurityChecks.fail("invalid salt size");
            aead = null;
            return aead;
        }
    }

    @Override
    public Object getTransport(ComponentLookup container) {
        // Kind 10 calls TransportRegistrar.c and kind 11 calls b. Any other kind calls a. Each
        // call receives the same container.
        switch (kind) {
            case 10:
                return TransportRegistrar.c(container);
            case 11:
                return TransportRegistrar.b(container);
            default:
                return TransportRegistrar.a(container);
        }
    }

    @Override
    public CryptoKey parseKey(KeySerialization serialization) throws GeneralSecurityException {
        ProtoKeyRecord record = (ProtoKeyRecord) serialization;
        if (record.typeUrl.equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
            try {
                if (false) {
                    throw (ProtoParseException) null;
                }
                XAesKeyProto keyProto = XAesKeyProto.parseFrom(record.value, ProtoRegistry.getEmpty());
                if (keyProto.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                } else if (keyProto.getKeyValue().size() != 32) {
                    throw new GeneralSecurityException("Only 32 byte key size is accepted");
                } else {
                    return XAesKey.create(XAesParameters.create(XAesVariants.toVariant(record.outputPrefixType), keyProto.getParams().getSaltSize()), new SecretHolder(19, SecretBytes.copyFrom(keyProto.getKeyValue().toByteArray())), record.idRequirement);
                }
            } catch (ProtoParseException e) {
                // A protobuf parse error is reported through SecurityChecks.fail instead of
                // propagating the ProtoParseException.
                SecurityChecks.fail("Parsing XAesGcmKey failed");
                return null;
            }
        } else {
            ParseChecks.fail("Wrong type URL in call to XAesGcmProtoSerialization.parseKey");
            return null;
        }
    }

    @Override
    public ProtoKeyRecord serializeKey(CryptoKey key) throws GeneralSecurityException {
        XAesKey xAesKey = (XAesKey) key;
        MessageBuilder keyBuilder = XAesKeyProto.newBuilder();
        byte[] keyBytes = ((SecretBytes) xAesKey.keyMaterial.value).toByteArray();
        LiteralProtoBytes keyValue = ProtoBytes.copyFrom(0, keyBytes.length, keyBytes);
        // The key value is set before the params, each after its own copyOnWrite. The params
        // message is built separately and then attached.
        keyBuilder.copyOnWrite();
        XAesKeyProto.setKeyValue((XAesKeyProto) keyBuilder.instance, keyValue);
        MessageBuilder paramsBuilder = XAesParamsProto.newBuilder();
        XAesParameters parameters = xAesKey.parameters;
        int saltSize = parameters.saltSize;
        paramsBuilder.copyOnWrite();
        XAesParamsProto.setSaltSize((XAesParamsProto) paramsBuilder.instance, saltSize);
        XAesParamsProto params = (XAesParamsProto) paramsBuilder.build();
        keyBuilder.copyOnWrite();
        XAesKeyProto.setParams((XAesKeyProto) keyBuilder.instance, params);
        return ProtoKeyRecord.create("type.googleapis.com/google.crypto.tink.XAesGcmKey", ((XAesKeyProto) keyBuilder.build()).toProtoBytes(), KeyMaterialKind.SYMMETRIC, XAesVariants.toPrefixType(parameters.variant), xAesKey.idRequirement);
    }

    @Override
    public Object mapResult(PendingTask task) {
        if (!task.isSuccessful()) {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            return false;
        }
        CrashReportEntry report = (CrashReportEntry) task.getResult();
        CrashLogger logger = CrashLogger.DEFAULT;
        logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId);
        File file = report.reportFile;
        // A failed delete only logs a warning, so the file can remain on disk while the method
        // still returns true.
        if (file.delete()) {
            logger.debug("Deleted report file: " + file.getPath());
        } else {
            logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
        }
        return true;
    }
}
