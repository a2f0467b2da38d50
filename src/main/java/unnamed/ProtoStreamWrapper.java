/*
 * ReportBuilder subclass whose public constructor passes the given ProtoMessage to its superclass.
 */
package unnamed;

public final class ProtoStreamWrapper extends ReportBuilder {
    private ProtoStreamWrapper() {
        super(null);
        throw null;
    }

    public ProtoStreamWrapper(ProtoMessage message) {
        super(message);
    }
}
