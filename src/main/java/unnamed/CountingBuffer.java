/*
 * Decrements a target's counter field while holding that target's monitor, returning the value
 * left.
 */
package unnamed;

public final class CountingBuffer extends CategoryDao {
  @Override
  public final int decrementCount(CountedTarget countedTarget) {
    synchronized (countedTarget) {
      int left = --countedTarget.i;
      return left;
    }
  }

  // Never used; fails if reached.
  private CountingBuffer() {
    throw null;
  }

  /**
   * The int argument is not stored.
   */
  public CountingBuffer(int i) {}

}
