package com.syterix.playmama.billing;

/** Test code only: a purchase flow that completes, given to the billing stand-in in place of its refusal. */
public final class PaidBilling {
    private PaidBilling() {
    }

    public static void answerPaid(boolean paid) {
        IabHelper.sTestPurchaseFlow = !paid ? null : new IabHelper.PurchaseFlow() {
            @Override
            public void launch(String sku, Inventory inventory, IabHelper.OnIabPurchaseFinishedListener listener) {
                Purchase purchase = new Purchase(sku);
                inventory.mPurchases.put(sku, purchase);
                listener.onIabPurchaseFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Purchase successful"), purchase);
            }
        };
    }
}
