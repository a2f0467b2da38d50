/*
 * Builds exception messages with a StringBuilder and throws them, so neither helper ever returns
 * normally.
 */
package unnamed;

public final class Errors {

    public static void throwCharIndexOutOfBounds(final int c, final int index) {
        final StringBuilder sb = new StringBuilder("Failed writing ");
        // The int is cast to char, so only its low 16 bits are printed, as a character rather than
        // a number.
        final String cString = ((char) c) + " at index ";
        sb.append(cString);
        sb.append(index);
        throw new ArrayIndexOutOfBoundsException(sb.toString());
    }

    /**
     * The value follows messagePart with no separator, so any spacing must come from messagePart.
     */
    public static void throwIllegalArgument(long value, String messagePart) {
        final StringBuilder sb = new StringBuilder(messagePart);
        sb.append(value);
        throw new IllegalArgumentException(sb.toString());
    }
}
