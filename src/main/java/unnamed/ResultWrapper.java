/*
 * Wrapper that exposes its config through ConfigProvider and implements clone by returning copy().
 */
package unnamed;

public final class ResultWrapper extends ConfigWrapper implements ConfigProvider {
    public ResultWrapper(Config config) {
        super(config);
    }

    @Override
    public final Config getConfig() {
        return config;
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
