// Stand-in for the Play Billing library's PendingPurchasesConfig (com.android.billingclient:billing).
package com.android.billingclient.api;

public final class PendingPurchasesConfig {
    private boolean oneTimeProducts;

    public boolean isEnabledForOneTimeProducts() {
        return oneTimeProducts;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean oneTimeProducts;

        public Builder enableOneTimeProducts() {
            oneTimeProducts = true;
            return this;
        }

        public PendingPurchasesConfig build() {
            PendingPurchasesConfig config = new PendingPurchasesConfig();
            config.oneTimeProducts = oneTimeProducts;
            return config;
        }
    }
}
