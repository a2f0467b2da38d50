/*
 * Chooses one of two extractors by bit 0 of flags and forwards every interface call to it, except
 * b, which in the heif case goes to h24.q instead.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class ImageFormatExtractor implements c21 {
  public final c21 delegate;
  public final boolean heif;

  public ImageFormatExtractor(int flags) {
    // For example, flags 3 sets heif and flags 2 does not.
    heif = (flags & 1) != 0;
    delegate =
        heif
            ? new fk3(-1, -1, "image/heif")
            : new di1();
  }

  @Override
  public boolean b(d21 input) throws EOFException {
    return heif ? h24.q((nl0) input, false) : delegate.b(input);
  }

  @Override
  public void e(e21 output) {
    delegate.e(output);
  }

  @Override
  public int a(d21 input, z51 seekPosition) throws IOException {
    return delegate.a(input, seekPosition);
  }

  @Override
  public void c(long position, long timeUs) {
    delegate.c(position, timeUs);
  }

  @Override
  public void release() {
    delegate.release();
  }
}
