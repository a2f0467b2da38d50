/*
 * Wraps an upstream source, forwards calls to it and adds up the bytes that reads return. open
 * stores the requested URI and empty headers, then, whether the upstream open succeeds or throws,
 * replaces them with the upstream's URI (when non-null) and its headers. getUri and
 * getResponseHeaders do not read those fields; they ask upstream directly.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public final class CountingDataSource implements UpstreamSource {

    public final UpstreamSource upstream;

    public Uri uri;

    public Map responseHeaders;

    public long bytesRead;

    public CountingDataSource(UpstreamSource dataSource) {
        // Fails at once with a NullPointerException on a null source.
        dataSource.getClass();
        this.upstream = dataSource;
        this.uri = Uri.EMPTY;
        this.responseHeaders = Collections.EMPTY_MAP;
    }

    @Override
    public final long open(SourceSpec dataSpec) throws SourceOpenException, SourceAccessException, SourceTransferException {
        long j;
        UpstreamSource upstream = this.upstream;
        Uri uri2 = dataSpec.uri;
        this.uri = uri2;
        // Reset before opening so headers from an earlier open do not linger.
        this.responseHeaders = Collections.EMPTY_MAP;
        try {
            j = this.upstream.open(dataSpec);
            Uri p = upstream.getUri();
            if (p != null) {
                uri2 = p;
            }
            this.uri = uri2;
            this.responseHeaders = upstream.getResponseHeaders();
            return j;
        } catch (Throwable th) {
            Uri p2 = upstream.getUri();
            if (p2 != null) {
                uri2 = p2;
            }
            this.uri = uri2;
            this.responseHeaders = upstream.getResponseHeaders();
            throw th;
        }
    }

    @Override
    public final void close() throws SourceOpenException, SourceCloseException, SourceAccessException, SourceStateException, SourceReadException {
        this.upstream.close();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final void addTransferListener(TransferObserver transferListener) {
        // A null listener throws a NullPointerException before upstream sees it.
        transferListener.getClass();
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws SourceOpenException, SourceCloseException, SourceAccessException, SourceStateException, SourceReadException, SourceTransferException {
        int read = this.upstream.read(buffer, offset, readLength);
        // -1 marks end of input and is not counted; reads of 100 then -1 leave bytesRead at 100.
        // open never resets it, so it totals across opens.
        if (read != -1) {
            this.bytesRead += read;
        }
        return read;
    }
}
