package com.syterix.playmama.billing;

import java.util.List;

/** In-app billing as the activity offers it to presenters. */
public interface IBillingActivity {
    /** Asks for the details of the given products; false when billing is not set up. */
    boolean querySkuDetails(List<String> skus, IabHelper.QueryInventoryFinishedListener listener);

    void queryConsume(Purchase purchase, IabHelper.OnConsumeFinishedListener listener);

    /** Starts buying a product; false when the purchase could not be started. */
    boolean queryPurchase(String sku, int requestCode, IabHelper.OnIabPurchaseFinishedListener listener);

    void queryInventory(IabHelper.QueryInventoryFinishedListener listener);
}
