/*
 * Callback that receives an activity result's request code, result code and data Intent.
 */
package com.syterix.playmama.social.listners;

import android.content.Intent;

public interface OnActivityResultListener {
    void handle(int requestCode, int resultCode, Intent data);
}
