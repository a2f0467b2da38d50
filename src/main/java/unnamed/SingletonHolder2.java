/*
 * Lazily creates one AppClient per process under a lock on INSTANCE, preferring the application
 * context; later calls return the same client whatever context they pass.
 */
package unnamed;

import android.content.Context;

public final class SingletonHolder2 {
    public static final SingletonHolder2 INSTANCE = new SingletonHolder2();

    public AppClient cache = null;

    public static AppClient get(Context context) {
        synchronized(INSTANCE) {
            if (INSTANCE.cache == null) {
                INSTANCE.cache = new AppClient((context.getApplicationContext() != null) ? context.getApplicationContext() : context);
            }
            return INSTANCE.cache;
        }
    }
}
