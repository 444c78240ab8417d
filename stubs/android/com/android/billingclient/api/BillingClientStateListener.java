// Stand-in for the Play Billing library's BillingClientStateListener (the members the app implements).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
