/*
 * Stateless singleton ValueReader that reads one boolean from a MetadataReader and returns it
 * boxed.
 */
package unnamed;

public final class BooleanReader implements ValueReader {
   public static final BooleanReader INSTANCE = new BooleanReader();

   private BooleanReader() {
   }

   @Override
   public final Object readValue(MetadataReader reader) {
      boolean value = reader.readBoolean();
      return new Boolean(value);
   }
}
