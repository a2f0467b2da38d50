// Stand-in for the InMobi SDK: the initialization callback (null error = success).
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
