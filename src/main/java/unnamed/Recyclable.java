/*
 * Contract for an object that can hand out an instance and be reset.
 */
package unnamed;

public interface Recyclable {
  Object acquire();

  void reset();
}
