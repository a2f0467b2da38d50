/*
 * Computes UTF-8 byte lengths and packs partly read byte sequences into int states. At class load
 * it also picks which ProcessorVariant the shared processor field holds.
 */
package unnamed;

public abstract class Utf8 {
    public static final EncodingProcessor processor;

    // Packs the bytes of an unfinished sequence into a single state value.
    public static int partialState(int index, int limit, byte[] bytes) {
        // index is one past the first byte, and limit - index counts the bytes after it. Counts of
        // 0, 1 or 2 are handled; a larger count fails an assertion.
        byte firstByte = bytes[index - 1];
        int remaining = limit - index;
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining != 2) {
                    SerializationAdapter.throwAssertion();
                    return 0;
                }
                return threeByteState(firstByte, bytes[index], bytes[index + 1]);
            }
            return twoByteState(firstByte, bytes[index]);
        } else if (firstByte > -12) {
            return -1;
        } else {
            return firstByte;
        }
    }

    public static int twoByteState(int byte1, int byte2) {
        if (byte1 > -12 || byte2 > -65) {
            return -1;
        }
        // XOR with the sign-extended first byte: twoByteState(-20, -100) gives -20 ^ -25600 =
        // 25580.
        return byte1 ^ (byte2 << 8);
    }

    public static int threeByteState(int byte1, int byte2, int byte3) {
        if (byte1 > -12 || byte2 > -65 || byte3 > -65) {
            return -1;
        }
        return (byte2 << 8) ^ byte1 ^ (byte3 << 16);
    }

    public static int encodedLength(String str) {
        int length = str.length();
        int index = 0;
        while (index < length && str.charAt(index) < 128) {
            index++;
        }
        // Each char starts at one byte; the loops below add only the extra bytes.
        int utf8Length = length;
        while (index < length) {
            char current = str.charAt(index);
            if (current < 2048) {
                // (127 - c) >>> 31 is 1 only when c exceeds 127: for 'é' (233) it adds one, making
                // two bytes.
                utf8Length += (127 - current) >>> 31;
                index++;
            } else {
                // Once a char of 2048 or more appears, this loop handles the rest of the string.
                int total = str.length();
                int extra = 0;
                while (index < total) {
                    char ch = str.charAt(index);
                    if (ch < 2048) {
                        extra += (127 - ch) >>> 31;
                    } else {
                        // Such a char takes three bytes. A valid pair adds 2 over its two chars,
                        // giving four, and its second char is skipped.
                        extra += 2;
                        // A surrogate must form a valid pair, which takes two chars.
                        if ('\ud800' <= ch && ch <= 57343) {
                            if (Character.codePointAt(str, index) < 65536) {
                                throw new InvalidSurrogateException(index, total);
                            }
                            index++;
                        }
                    }
                    index++;
                }
                utf8Length += extra;
            }
        }
        // utf8Length only grows from length, so a smaller total means int overflow. Adding 2^32 to
        // it as a long recovers the true size for the message.
        if (utf8Length >= length) {
            return utf8Length;
        }
        Errors.throwIllegalArgument(((long) utf8Length) + 4294967296L, "UTF-8 length does not fit in int: ");
        return 0;
    }

    static {
        EncodingProcessor selected;
        // Variant 1 is chosen only when both MemoryAccess flags are set and the platform is not
        // Android.
        if (!MemoryAccess.arrayAccessSupported || !MemoryAccess.bufferAccessSupported || Platform.isAndroid()) {
            selected = new ProcessorVariant(0);
        } else {
            selected = new ProcessorVariant(1);
        }
        processor = selected;
    }
}
