package unnamed;

/**
 * Holds the converter from WebView objects to their compat counterparts.
 */
public abstract class CompatConverters {

    /**
     * Created once, when the class is first loaded, and shared by all callers.
     */
    public static final NotificationParams converter = new NotificationParams(
            28, WebkitCompatFactory.instance.getWebkitToCompatConverter());

}
