/*
 * ReportBuilder subclass that only passes its RequestData to the superclass.
 */
package unnamed;

public final class DefaultRequest extends ReportBuilder {
    public DefaultRequest(RequestData delegate) {
        super(delegate);
    }
}
