// Stand-in for the Play in-app billing client's product details (see IabHelper).
package com.syterix.playmama.billing;

public class SkuDetails {
}
