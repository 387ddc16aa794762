// Stand-in for the Facebook sign-in client (not available here): it answers that no account is
// signed in, i.e. requestLogin's listener gets handle(null), posted on the main thread.
package com.syterix.playmama.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.syterix.playmama.social.core.ESocialNetworks;
import com.syterix.playmama.social.listners.OnSocialTokenListener;

public class SocialNetworks {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mPending;

    public SocialNetworks(ESocialNetworks network, Activity activity) {
    }

    public void logout() {
    }

    public void requestLogin(final OnSocialTokenListener listener) {
        unsubscrube();
        mPending = new Runnable() {
            @Override
            public void run() {
                mPending = null;
                listener.handle(null);
            }
        };
        mHandler.post(mPending);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops an answer not yet delivered. */
    public void unsubscrube() {
        if (mPending != null) {
            mHandler.removeCallbacks(mPending);
            mPending = null;
        }
    }
}
