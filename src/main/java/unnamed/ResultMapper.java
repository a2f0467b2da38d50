/*
 * Validation steps in an engine start-up, picked by type. Type 0 checks iv2 metadata, and any
 * other type checks a loaded uu2 result. Each returns Boolean.TRUE to go on, or throws
 * EngineInitException with code 1 or 3 to stop.
 */
package unnamed;

import android.os.Build;

import java.io.File;

public final class ResultMapper implements ValueTransform {
    public final int type;
    public final ads_mobile_sdk.if3 owner;

    public ResultMapper(ads_mobile_sdk.if3 engine, int i) {
        this.type = i;
        this.owner = engine;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0: {
                ads_mobile_sdk.iv2 metadata = (ads_mobile_sdk.iv2) obj;
                // Null metadata, and metadata for which c.b returns false, both log the skip event
                // and throw code 1.
                if (!this.owner.c.b(metadata) || metadata == null) {
                    this.owner.d.b(ads_mobile_sdk.lq0.EVENT_ID_DG_ENGINE_INIT_SKIP_INVALID_METADATA);
                    throw new EngineInitException(1);
                }
                return Boolean.TRUE;
            }
            default: {
                ads_mobile_sdk.uu2 loaded = (ads_mobile_sdk.uu2) obj;
                // A null loaded result throws code 3, with no event logged.
                if (loaded == null) {
                    throw new EngineInitException(3);
                }
                File file = loaded.b;
                // The loaded file is made read-only only on SDK 34 and above; on older versions it
                // stays writable.
                if (Build.VERSION.SDK_INT >= 34) {
                    file.setReadOnly();
                }
                this.owner.d.a(ads_mobile_sdk.lq0.EVENT_ID_DG_ENGINE_INIT_VM_LOAD, new IndexedCallable(12, this.owner, loaded));
                return Boolean.TRUE;
            }
        }
    }
}
