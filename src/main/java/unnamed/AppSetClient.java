/*
 * Builds a client for the "AppSet.API" API, registered with the u86 key and q25 builder. Its a()
 * method only issues a real call when availability.b reports 0. Otherwise it returns a result that
 * has already failed.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Status;

public final class AppSetClient extends ff1 implements qg {
    public static final uv2 API;
    public final Context context;
    public final hf1 availability;

    static {
        u86 clientKey = new u86(18);
        q25 clientBuilder = new q25(6);
        API = new uv2("AppSet.API", clientBuilder, clientKey);
    }

    public AppSetClient(Context context, hf1 availability) {
        super(context, API, qc.a, ef1.c);
        this.context = context;
        this.availability = availability;
    }

    @Override
    public final kw6 a() {
        // The call goes through only when availability.b returns 0 for this context and 212800000.
        // Any other value falls through to the failed result below.
        if (this.availability.b(this.context, 212800000) == 0) {
            sv builder = sv.d();
            builder.e = new a31[]{ir1.k};
            builder.d = new ir5(this);
            builder.b = false;
            builder.c = 27601;
            return d(0, builder.c());
        }
        // Wraps a Status with code 17 in an sc and hands it to xr2.k instead of making a call.
        return xr2.k(new sc(new Status(17, null, null, null)));
    }
}
