/*
 * Adapts either another source or an InputStream to the ol3 source interface, choosing its
 * behaviour on each call from kind. p fills the sink and returns the number of bytes read, or -1
 * at end of input. c returns the timeout kept for that kind, and close releases the wrapped source
 * or stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A source that either forwards to another source under an async timeout (kind 0)
 * or reads from an input stream under a timeout (any other kind).
 */
public final class WrappingSource implements ol3 {
  /**
   * For kind 0, first and second hold a gl3 and a WrappingSource; for any other kind they hold an
   * InputStream and an hu3.
   */
  public final int kind;
  public final Object first;
  public final Object second;

  public WrappingSource(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override public final long p(ww sink, long byteCount) {
    try {
      switch (this.kind) {
        case 0: {
          gl3 timeout = (gl3) this.first;
          WrappingSource source = (WrappingSource) this.second;
          // h() runs before the delegate and i() runs on every way out. When i() returns true, a
          // failure becomes k(e), and even a normal return becomes k(null).
          timeout.h();
          long result;
          try {
            try {
              // the delegate throws IOException without declaring it
              if (false) {
                throw (IOException) null;
              }
              result = source.p(sink, byteCount);
            } catch (IOException e) {
              throw timeout.i() ? timeout.k(e) : e;
            }
          } catch (Throwable th) {
            timeout.i();
            throw th;
          }
          if (timeout.i()) {
            throw timeout.k(null);
          }
          return result;
        }

        default: {
          InputStream input = (InputStream) this.first;
          hu3 timeout2 = (hu3) this.second;
          long result = 0L;
          // A request for zero bytes returns 0 without touching the stream or the timeout; a
          // negative one is handed to ij.n with its message.
          if (byteCount != 0) {
            if (byteCount >= 0) {
              try {
                timeout2.f();
                bf3 segment = sink.B(1);
                // The read fills the segment's free space from offset c: with c at 8000 and
                // byteCount 1000, it asks for min(1000, 192) = 192 bytes.
                int read = input.read(segment.a, segment.c, (int) Math.min(byteCount, 8192 - segment.c));
                if (read == -1) {
                  if (segment.b == segment.c) {
                    // an empty segment goes back to the pool
                    sink.a = segment.a();
                    df3.a(segment);
                  }
                  result = -1;
                } else {
                  // Both the segment's end and the sink's byte total grow by the amount read.
                  segment.c += read;
                  sink.b_3 += read;
                  result = read;
                }
              } catch (AssertionError e2) {
                // Only AssertionErrors accepted by rv4.s become IOExceptions; all others propagate
                // unchanged.
                if (rv4.s(e2))
                  throw new IOException(e2);
                throw e2;
              }
            } else {
              ij.n(yk4.f(byteCount, "byteCount < 0: "));
            }
          }
          return result;
        }
      }
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  @Override public final void close() {
    try {
      switch (this.kind) {
        case 0:
          gl3 timeout = (gl3) this.first;
          WrappingSource source = (WrappingSource) this.second;
          timeout.h();
          try {
            try {
              // the delegate throws IOException without declaring it
              if (false) {
                throw (IOException) null;
              }
              source.close();
            } catch (IOException e) {
              throw timeout.i() ? timeout.k(e) : e;
            }
          } catch (Throwable th) {
            timeout.i();
            throw th;
          }
          if (timeout.i()) {
            throw timeout.k(null);
          }
          break;
        // The stream kind closes without touching its timeout.
        default:
          InputStream inputStream = (InputStream) this.first;
          inputStream.close();
          break;
      }
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

    @Override public final hu3 c() {
    switch (this.kind) {
      case 0:
        // Returning the gl3 as an hu3 means gl3 is a subtype of hu3.
        return (gl3) this.first;
  
      default:
        return (hu3) this.second;
    }
    }

    @Override public final String toString() {
    switch (this.kind) {
      case 0:
        return "AsyncTimeout.source(" + ((WrappingSource) this.second) + ")";
        default:
            return "source(" + ((InputStream) this.first) + ")";
    }
    }

  // rethrows checked exceptions that the overridden methods do not declare
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure makes this cast unchecked, so the original throwable is thrown as it is. The
    // RuntimeException return type lets callers write throw sneakyThrow(th), and the method never
    // returns normally.
    throw (T) thrown;
  }
}
