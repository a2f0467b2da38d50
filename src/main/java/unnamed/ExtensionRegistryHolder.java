/*
 * Exposes one SharedRegistry, created when the class initializes, through a public static field.
 */
package unnamed;

public abstract class ExtensionRegistryHolder {
    public static final SharedRegistry registry = new SharedRegistry();
}
