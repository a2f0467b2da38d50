/*
 * Concrete SourceAdapter that only passes its SourceHolder to the parent constructor.
 */
package unnamed;

public final class WrappedSourceAdapter extends SourceAdapter {
  public WrappedSourceAdapter(SourceHolder holder) {
    super(holder);
  }
}
