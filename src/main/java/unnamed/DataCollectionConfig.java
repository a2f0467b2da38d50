/*
 * Captures an app's startup settings. It keeps the application context rather than the context
 * passed in, stores the installation id, and copies identifiers, flags and the timestamp out of
 * the given options.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;

public final class DataCollectionConfig {
  public boolean dataCollectionEnabled = true;
  public final Context appContext;
  public final Long installationId;
  public InitOptions options;
  public String appId;
  public String apiKey;
  public String projectId;
  public long timestamp;
  public String gmpAppId;
  public Boolean dataCollectionDefaultEnabled;

  public DataCollectionConfig(Context context, InitOptions options, Long installationId) {
    Checks.notNull(context);
    Context applicationContext = context.getApplicationContext();
    Checks.notNull(applicationContext);
    this.appContext = applicationContext;
    this.installationId = installationId;
    // With null options, every copied field keeps its default, so dataCollectionEnabled stays
    // true.
    if (options != null) {
      this.options = options;
      this.appId = options.appId;
      this.apiKey = options.apiKey;
      this.projectId = options.projectId;
      this.dataCollectionEnabled = options.dataCollectionEnabled;
      this.timestamp = options.timestamp;
      this.gmpAppId = options.gmpAppId;
      BaseBundle metadataBundle = options.metadata;
      // Without a metadata bundle, dataCollectionDefaultEnabled stays null. With one, a missing
      // key reads as true.
      if (metadataBundle != null) {
        this.dataCollectionDefaultEnabled = Boolean.valueOf(metadataBundle.getBoolean("dataCollectionDefaultEnabled", true));
      }
    }
  }
}
