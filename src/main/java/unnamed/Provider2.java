/*
 * Supplier-style interface whose get returns an untyped object.
 */
package unnamed;

public interface Provider2 {
   Object get();
}
