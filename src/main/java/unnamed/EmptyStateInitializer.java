/*
 * ReportBuilder subclass that adds nothing but passing its ReportConfig to the superclass.
 */
package unnamed;

public final class EmptyStateInitializer extends ReportBuilder {
   public EmptyStateInitializer(ReportConfig settings) {
      super(settings);
   }

   private EmptyStateInitializer() {
      super((ReportConfig)null);
      throw null;
   }
}
