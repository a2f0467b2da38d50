package unnamed;

public abstract class OptionalSqlTypes {
    public static final boolean sqlPresent;
    public static final AdapterFactory sqlAdapter;
    public static DateSupport dateAdapter;
    public static TimeSupport timeAdapter;

    static {
        boolean found;
        try {
            Class.forName("java.sql.Date");
            found = true;
        } catch (ClassNotFoundException ignored) {
            found = false;
        }
        sqlPresent = found;
        AdapterFactory adapterFactory = null;
        if (found) {
            dateAdapter = SqlDateSupport.INSTANCE;
            timeAdapter = SqlTimeSupport.INSTANCE;
            adapterFactory = SqlTimestampFactory.INSTANCE;
        } else {
            dateAdapter = null;
            timeAdapter = null;
        }
        sqlAdapter = adapterFactory;
    }
}
