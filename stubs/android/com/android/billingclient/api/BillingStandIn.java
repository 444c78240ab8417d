// Not a library class: the store behind the billing stand-in (BillingClient here). It reads the
// catalogue stubs/billing-catalogue.json (product ids = the server's plan merchant ids; title and
// price text) and keeps the purchases made in this JVM. A purchase is paid only for a product a
// test marked with markPaid; nothing else marks one.
package com.android.billingclient.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class BillingStandIn {
    private static final Set<String> paid = new HashSet<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static JsonObject catalogue;

    private BillingStandIn() {
    }

    /** Test-only: the next purchase of productId is paid. */
    public static synchronized void markPaid(String productId) {
        paid.add(productId);
    }

    static synchronized ProductDetails details(String productId, String productType) {
        JsonElement e = catalogue().get(productId);
        if (e == null) return null;
        JsonObject p = e.getAsJsonObject();
        String type = p.has("type") ? p.get("type").getAsString() : productType;
        return new ProductDetails(productId, type, p.get("title").getAsString(),
                p.get("price").getAsString());
    }

    static synchronized Purchase buy(ProductDetails details, String packageName) {
        if (!paid.remove(details.getProductId())) return null;
        Purchase purchase = new Purchase(details.productType, details.getProductId(), packageName,
                "stand-in-" + UUID.randomUUID());
        purchases.add(purchase);
        return purchase;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (Purchase p : purchases) {
            if (p.getPurchaseToken().equals(purchaseToken)) {
                p.acknowledged = true;
                return true;
            }
        }
        return false;
    }

    static synchronized List<Purchase> owned(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : purchases) {
            if (p.productType.equals(productType)) list.add(p);
        }
        return list;
    }

    private static JsonObject catalogue() {
        if (catalogue == null) {
            File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
            while (dir != null && !new File(dir, "stubs/billing-catalogue.json").isFile()) dir = dir.getParentFile();
            if (dir == null) throw new IllegalStateException("stubs/billing-catalogue.json not found above " + System.getProperty("user.dir"));
            try {
                String text = new String(Files.readAllBytes(new File(dir, "stubs/billing-catalogue.json").toPath()), StandardCharsets.UTF_8);
                catalogue = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("products");
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return catalogue;
    }
}
