/*
 * Converts XChaCha20-Poly1305 parameters and keys between their Tink proto serializations and
 * in-memory objects. It also provides static helpers that cast or throw. Parsing checks the type
 * URL, parses the proto with the q11.a() registry, accepts only version 0 and maps the output
 * prefix through ui4.b. Serializing goes the other way: it builds the oi4 proto from the raw key
 * bytes and maps the prefix back with ui4.a. sneakyThrow lets the IO helpers throw checked
 * exceptions from methods that declare none.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.content.pm.ApkChecksum;
import android.graphics.drawable.AnimatedImageDrawable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

public final class XChaCha20ProtoSerialization implements ur2, pv1, nv1 {
    public XChaCha20ProtoSerialization() {
    }

    /**
     * Unchecked cast; an object of any other type throws ClassCastException.
     */
    public static ApkChecksum asApkChecksum(Object obj) {
        return (ApkChecksum) obj;
    }

    public static ApplicationExitInfo asApplicationExitInfo(Object obj) {
        return (ApplicationExitInfo) obj;
    }

    public static boolean isAnimatedImageDrawable(Object obj) {
        return obj instanceof AnimatedImageDrawable;
    }

    /**
     * The message comes first and the value is appended. For example, (7, "bad: ") throws "bad:
     * 7".
     */
    public static void throwIllegalArgument(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void throwAssertionError(String message, Throwable cause) {
        throw new AssertionError(message, cause);
    }

    /**
     * Appends the value to the caller's builder, which stays changed, before throwing with its
     * text.
     */
    public static void throwIllegalArgumentAppending(int value, StringBuilder message) {
        message.append(value);
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwLengthTooLarge(int length, int limit) {
        throw new IllegalArgumentException("Length too large: " + length + limit);
    }

    /**
     * Uses value.toString(), so a null value throws NullPointerException instead.
     */
    public static void throwIllegalStateFor(Object value) {
        throw new IllegalStateException(value.toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * The checked FileNotFoundException passes through sneakyThrow, so callers need no throws
     * clause.
     */
    public static void throwFileNotFound(Object value, String message) {
        throw sneakyThrow(new FileNotFoundException(message + value));
    }

    public static void throwIllegalStateFrom(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwIllegalStateWithNumber(int value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void throwPackageException(String message, Object value, long packageId, Object reason, Throwable cause) {
        // The message reads message, value, ", pkg id:", the id, ", caused by:", then the reason.
        throw new com.bykv.vk.openvk.preload.geckox.b.b(message + value + ", pkg id:" + packageId + ", caused by:" + reason, cause);
    }

    /**
     * The three parts are joined directly after the message, with no separators added.
     */
    public static void throwIOExceptionWithCause(String message, Object first, Object second, Object third, Throwable cause) {
        throw sneakyThrow(new IOException(message + first + second + third, cause));
    }

    public static void throwIOException(String message, Object first, Object second, Object third) {
        throw sneakyThrow(new IOException(message + first + second + third));
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * Throws an m70 built with (0, 0).
     */
    public static void throwDefaultError() {
        throw new m70(0, 0);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    @Override
    public final sr2 parseParameters(yy2 serialization) throws GeneralSecurityException {
        // serialization.c holds the key template. B() gives its type URL, which must match
        // exactly.
        sv1 template = (sv1) serialization.c;
        if (!template.B().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            // The helper always throws, so the following return null is never reached.
            throwIllegalArgument(template.B(), "Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: ");
            return null;
        }
        try {
            // pr1 thrown while parsing is rethrown below as a GeneralSecurityException that keeps
            // the cause.
            qi4 params = qi4.y(template.C(), q11.a());
            // Parameters with any nonzero version are rejected.
            if (params.x() != 0) {
                br4.k("Only version 0 parameters are accepted");
                return null;
            }
            // The output prefix comes from the template's A(), converted through ui4.b.
            return new si4(ui4.b(template.A()));
        } catch (pr1 e) {
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e);
        }
    }

    @Override
    public final th0 parseKey(ag3 serialization) throws GeneralSecurityException {
        xy2 keySerialization = (xy2) serialization;
        // The key's type URL is held in field a and checked before any bytes are parsed.
        if (!keySerialization.a.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            MultiTypeHandler.throwIllegalArgument("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
            return null;
        }
        try {
            // Parses the serialized key bytes in c with the same q11.a() registry.
            oi4 protoKey = oi4.A(keySerialization.c, q11.a());
            if (protoKey.y() != 0) {
                // A nonzero key version is rejected directly with a GeneralSecurityException.
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            a9 variant = ui4.b(keySerialization.e);
            // The raw key bytes from x().l() are wrapped in a uy inside a br1, and the key's f is
            // passed through unchanged.
            return pi4.A(variant, new br1(19, uy.a(protoKey.x().l())), keySerialization.f);
        } catch (pr1 ignored) {
            br4.k("Parsing XChaCha20Poly1305Key failed");
            return null;
        }
    }

    @Override
    public final xy2 serializeKey(th0 key) throws GeneralSecurityException {
        pi4 xChaChaKey = (pi4) key;
        id1 builder = oi4.z();
        // Reads the raw key material held in the key's f.b.
        byte[] keyBytes = ((uy) xChaChaKey.f.b).b();
        // Wraps the whole byte array, from offset 0 to its length, for the proto field.
        ny keyValue = qy.d(0, keyBytes.length, keyBytes);
        builder.e();
        oi4.w((oi4) builder.b, keyValue);
        ny serializedKey = ((oi4) builder.b()).f();
        // Tags the proto with the type URL and the SYMMETRIC material type. The output prefix is
        // mapped back by ui4.a, and the key's h is passed along.
        return xy2.a("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", serializedKey, iv1.SYMMETRIC, ui4.a(xChaChaKey.e.a), xChaChaKey.h);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at runtime and the checked exception leaves
        // unchanged. Its RuntimeException return type lets callers write throw sneakyThrow(...);
        // it never actually returns.
        throw (T) thrown;
    }
}
