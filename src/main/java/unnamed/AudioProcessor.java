/*
 * Contract for a stage that is configured with a PCM format, takes input buffers and an end of
 * stream, and hands back output.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface AudioProcessor {
   /**
    * Shared zero-capacity direct buffer in native byte order.
    */
   ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

   boolean isActive();

   PcmFormat configure(PcmFormat inputFormat) throws UnsupportedFormatException;

   void queueInput(ByteBuffer buffer);

   void queueEndOfStream();

   ByteBuffer getOutput();

   boolean isEnded();

   void flush();

   void reset();

    /**
     * By default timestamps pass through unchanged.
     */
    default long adjustTimestamp(long inputSeconds) {
        return inputSeconds;
    }
}
