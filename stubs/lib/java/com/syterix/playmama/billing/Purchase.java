// Stand-in for the Play in-app billing client's purchase record (see IabHelper).
package com.syterix.playmama.billing;

public class Purchase {
    private final String mSku;

    public Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
