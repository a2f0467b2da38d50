/*
 * Adapts Android's ImageDecoder to the ResourceDecoder interface for two source types, chosen by
 * kind. Kind 0 takes a ByteBuffer directly. Any other kind takes an InputStream, which is first
 * read into a ByteBuffer. Both build an ImageDecoder source and hand it to ImageDecoderHelper.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageDecoderAdapter implements ResourceDecoder {
    public final int kind;
    public final ImageDecoderHelper decoder;

    public ImageDecoderAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.decoder = new ImageDecoderHelper();
                break;
            default:
                this.decoder = new ImageDecoderHelper();
                break;
        }
    }

    @Override
    public final boolean handles(Object source, Options options) {
        // Always accepts; the casts only fail with ClassCastException when the source does not
        // match this adapter's kind.
        switch (this.kind) {
            case 0:
                ByteBuffer buffer = (ByteBuffer) source;
                break;
            default:
                InputStream stream = (InputStream) source;
                break;
        }
        return true;
    }

    @Override
    public final DecodedResource decode(Object source, int width, int height, Options options) throws IOException {
        int kind = this.kind;
        ImageDecoderHelper decoder = this.decoder;
        switch (kind) {
            case 0:
                return decoder.decode(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
            default:
                // The stream is turned into a ByteBuffer first, then wrapped as an ImageDecoder
                // source.
                return decoder.decode(ImageDecoder.createSource(StreamBuffers.toByteBuffer((InputStream) source)), width, height, options);
        }
    }
}
