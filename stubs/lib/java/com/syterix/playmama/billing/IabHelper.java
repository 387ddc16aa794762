// Stand-in for the Play in-app billing client (not available here). It always answers unpaid: a
// purchase never completes and the inventory holds no purchase. Only test code may give it a purchase
// flow of its own, through the package-visible hook sTestPurchaseFlow (nothing in the app or its start sets it).
package com.syterix.playmama.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /** Test hook: a purchase flow that test code sets; none here, so every purchase is refused. */
    interface PurchaseFlow {
        void launch(String sku, Inventory inventory, OnIabPurchaseFinishedListener listener);
    }

    static PurchaseFlow sTestPurchaseFlow;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Inventory mInventory = new Inventory();
    private boolean mDisposed;

    public IabHelper(Context context) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful (billing stand-in)"));
            }
        });
    }

    /** Answers the owned purchases and a SkuDetails for each given product id (skus may be null). */
    public void queryInventoryAsync(final List<String> skus, final QueryInventoryFinishedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (skus != null) {
                    for (String sku : skus) mInventory.mSkuDetails.put(sku, new SkuDetails());
                }
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful"), mInventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode, final OnIabPurchaseFinishedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (sTestPurchaseFlow != null) {
                    sTestPurchaseFlow.launch(sku, mInventory, listener);
                } else {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            "Billing unavailable (billing stand-in: no purchase completes)"), null);
                }
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                mInventory.mPurchases.remove(purchase.getSku());
                listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
            }
        });
    }

    /** The stand-in starts no purchase activity, so no result is its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        mDisposed = true;
    }

    private void post(final Runnable runnable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDisposed) runnable.run();
            }
        });
    }
}
