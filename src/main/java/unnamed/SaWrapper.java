/*
 * Final subclass of ga6 that only passes its sa6 source upward.
 */
package unnamed;

public final class SaWrapper extends ga6 {
   public SaWrapper(sa6 source) {
      super(source);
   }
}
