// Stand-in for the Play Billing library's ConsumeResponseListener (com.android.billingclient:billing).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
