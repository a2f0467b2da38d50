/*
 * Keeps the core client and the options; the constructor also reads the display density and passes
 * the executor service to Trace.checkNotNull.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class ServiceBundle {

    public final ServiceProvider client;
    public final ServiceOptions config;

    public ServiceBundle(Context context, ExecutorService executors, String userAgent, ServiceOptions config, ServiceProvider coreClient, ServiceProvider diskWriteClient, ServiceHeaders headers) {
        this.client = coreClient;
        this.config = config;

        float density = context.getResources().getDisplayMetrics().density;

       Trace.checkNotNull(executors);
    }


}
