/*
 * Immutable pairing of a long timestamp with the Payload it belongs to.
 */
package unnamed;

public final class Timestamped {
   public final long timestamp;
   public final Payload payload;

   public Timestamped(long timestamp, Payload payload) {
      this.timestamp = timestamp;
      this.payload = payload;
   }
}
