/*
 * Holds a shared one-element byte array; final fixes the reference but not its contents.
 */
package unnamed;

public final class ZeroBytes {
    public static final byte[] ZERO_BYTES = new byte[1];
}
