/*
 * Process-wide holder that creates one SingletonInstance, wrapped in a ValueHolder, and returns it
 * from get().
 */
package unnamed;

public final class SingletonHolder implements InstanceSupplier {
  /**
   * Created eagerly when the class initializes, so the wrapped instance exists before the first
   * get().
   */
  public static final SingletonHolder INSTANCE = new SingletonHolder();
  public final ValueHolder provider;

  public SingletonHolder() {
    SingletonInstance instance = new SingletonInstance();
    this.provider = new ValueHolder(instance);
  }

  /** Reads the held instance, which makes sure this holder is initialized. */
  public static void initialize() {
    SingletonInstance instance = (SingletonInstance) INSTANCE.provider.value;
  }

  @Override
  public Object get() {
    return (SingletonInstance) provider.value;
  }
}
