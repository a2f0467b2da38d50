// Stand-in for the ironSource SDK: the initialization callback.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
