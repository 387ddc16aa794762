// Stand-in for the Play in-app billing client's inventory (see IabHelper): product details and owned
// purchases; it holds no purchase unless test code gave the stand-in a purchase flow.
package com.syterix.playmama.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    final Map<String, SkuDetails> mSkuDetails = new HashMap<>();
    final Map<String, Purchase> mPurchases = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return mSkuDetails.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return mPurchases.get(sku);
    }
}
