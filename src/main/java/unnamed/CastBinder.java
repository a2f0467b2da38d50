package unnamed;

import android.os.Binder;

/**
 * The binder com.ixvotro.CastScreenService hands to every client that binds it.
 */
public class CastBinder extends Binder {
}
