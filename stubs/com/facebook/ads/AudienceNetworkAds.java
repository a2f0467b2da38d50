// Stand-in for Facebook Audience Network: SDK initialization.
package com.facebook.ads;

import android.content.Context;

import standin.ads.PlaceholderAd;

/**
 * Initialization here always succeeds and ignores the context, whereas the real Audience Network
 * SDK can report a failed InitResult.
 */
public class AudienceNetworkAds {
    static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /** Completes later on the main thread. */
        public void initialize() {
            final InitListener l = listener;
            PlaceholderAd.post(() -> {
                initialized = true;
                if (l != null) {
                    l.onInitialized(new InitResult() {
                        public boolean isSuccess() {
                            return true;
                        }

                        public String getMessage() {
                            return "initialized";
                        }
                    });
                }
            });
        }
    }
}
