/*
 * Stateless singleton predicate over ints that accepts exactly the values 0 and 1 and rejects
 * everything else.
 */
package unnamed;

public final class AcceptedTypeFilter implements IntCondition
{
    public static final AcceptedTypeFilter INSTANCE;
    
    static {
        INSTANCE = new AcceptedTypeFilter();
    }
    
    private AcceptedTypeFilter() {
    }
    
    @Override
    public final boolean accepts(final int n) {
        return n == 0 || n == 1;
    }
}
