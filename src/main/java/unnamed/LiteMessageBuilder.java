/*
 * Builder over a given LiteMessageBase; its private no-argument constructor always throws.
 */
package unnamed;

public final class LiteMessageBuilder extends LiteBuilderBase {
    private LiteMessageBuilder() {
        super(null);
        throw null;
    }

    public LiteMessageBuilder(LiteMessageBase message) {
        super(message);
    }
}
