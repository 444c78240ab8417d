// Stand-in for the Play Billing library's Purchase: a PURCHASED purchase of one product, with its
// token and package name, unacknowledged until the app acknowledges it.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    final String productType;
    private final String productId;
    private final String packageName;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String productType, String productId, String packageName, String purchaseToken) {
        this.productType = productType;
        this.productId = productId;
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
    }

    /**
     * Always PURCHASED here; the library reports PENDING while a payment is still outstanding.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }
}
