/*
 * Singleton supplier: the constructor wraps a new DefaultsProvider in a ValueHolder, and get
 * returns the holder's value cast to DefaultsProvider.
 */
package unnamed;

public final class SupplierHolder implements InstanceSupplier {
    public static final SupplierHolder INSTANCE = new SupplierHolder();
    public final ValueHolder provider;

    public SupplierHolder() {
        DefaultsProvider supplier = new DefaultsProvider();
        provider = new ValueHolder(supplier);
    }

    @Override
    public final Object get() {
        return (DefaultsProvider)provider.value;
    }
}
