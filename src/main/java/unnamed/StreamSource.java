/*
 * Contract for reading, skipping and resetting a source of decoder input.
 */
package unnamed;

public interface StreamSource {
   boolean hasData();

   void reset();

   int readData(DecoderInput input, ReadBuffer buffer, int flags);

   int skipData(long positionUs);
}
