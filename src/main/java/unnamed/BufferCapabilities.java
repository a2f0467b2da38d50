/*
 * Subclasses override these; the base versions answer false to everything.
 */
package unnamed;

public abstract class BufferCapabilities {
  public boolean isSupported() { return false; }

  public boolean supports(int[] modes) { return false; }
}
