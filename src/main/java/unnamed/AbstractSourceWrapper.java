/*
 * Wraps a codec's buffered source as a ByteSource. Reads go straight through to that source, and
 * the timeout is a delegating timeout built over the source's own timeout. When a read fails with
 * an IOException, the carrier is told to take no new exchanges and release moves the codec from
 * state 5 to 6. That move swaps the delegate's inner timeout for NONE and clears the old timeout's
 * deadline and timeout.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractSourceWrapper implements ByteSource {
    public boolean closed;
    public final StreamCodec connection;
    public final DelegatingTimeout delegate;

    public AbstractSourceWrapper(StreamCodec connection) {
        this.connection = connection;
        this.delegate = new DelegatingTimeout(((BufferedByteSource) connection.source).timeout());
    }

    public final void release() {
        StreamCodec codec = this.connection;
        int i = codec.state;
        // State 6 means the codec is already released, so a second release does nothing; any state
        // other than 5 or 6 is reported as illegal with a "state: " message.
        if (i == 6) {
            return;
        }
        if (i != 5) {
            MultiTypeHandler.throwIllegalState(CharUtils.withPrefix(i, "state: "));
            return;
        }
        DelegatingTimeout forwardingTimeout = this.delegate;
        StreamTimeout previous = forwardingTimeout.inner;
        StreamTimeout none = StreamTimeout.NONE;
        forwardingTimeout.inner = none;
        previous.clearDeadline();
        previous.clearTimeout();
        codec.state = 6;
    }

    @Override
    public final StreamTimeout timeout() {
        return this.delegate;
    }

    @Override
    public long read(DataBuffer sink, long byteCount) {
        try {
            return ((BufferedByteSource) this.connection.source).read(sink, byteCount);
        } catch (Exception e) {
            if (e instanceof IOException) {
                ((ConnectionCarrier) this.connection.carrier).noNewExchanges();
                release();
            }
            // Every exception, checked or not, leaves read unchanged, and only IOExceptions
            // release first.
            throw rethrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
