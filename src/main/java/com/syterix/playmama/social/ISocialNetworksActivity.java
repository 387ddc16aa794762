package com.syterix.playmama.social;

import com.syterix.playmama.social.listners.OnActivityResultListener;

/** The activity hands its activity results to the listener set here (null removes it). */
public interface ISocialNetworksActivity {
    void setOnActivityResultListener(OnActivityResultListener listener);
}
