/*
 * Wraps a Config in a ConfigHolder, where clone() returns duplicate() and getConfig() returns the
 * held config field.
 */
package unnamed;

public final class ClonedWrapper extends ConfigHolder implements ConfigProvider {

    public ClonedWrapper(final Config config) {
        super(config);
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    @Override
    public final Config getConfig() {
        return config;
    }
}
