/*
 * Checked decoder failure that may carry a DecoderErrorInfo; only the constructor taking one sets
 * it, and otherwise decoderError is null.
 */
package unnamed;

public class DecoderException extends Exception {
   public final DecoderErrorInfo decoderError;

   public DecoderException(Exception ex) {
      super(ex);
      this.decoderError = null;
   }

   public DecoderException(DecoderErrorInfo info) {
      this.decoderError = info;
   }

   public DecoderException() {
      this.decoderError = null;
   }
}
