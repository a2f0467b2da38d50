package unnamed;

/**
 * Process-wide switches of the post lists. favoritesChanged is raised when the favourites change,
 * so the "my_list" page rebuilds on its next resume.
 */
public final class AppSettings {
    public static boolean favoritesChanged = false;

    private AppSettings() {
    }
}
