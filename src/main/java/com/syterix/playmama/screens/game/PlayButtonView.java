/*
 * Play/pause button layout whose single icon child shows the play background while active and the
 * pause background while inactive. Each setActive call stores the flag and redraws immediately.
 */
package com.syterix.playmama.screens.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syterix.playmama.R;

public class PlayButtonView extends LinearLayout {

    @InjectView(R.id.bhm_workout_play_icon)
    ImageView mImageView;
    private boolean mIsActive;

    public PlayButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        // Starts in the active (play icon) state; this relies on the icon having been bound just
        // above, because reDraw uses mImageView.
        setActive(true);
    }

    public boolean isActive() {
        return mIsActive;
    }

    public void setActive(boolean aIsActive) {
        mIsActive = aIsActive;
        reDraw();
    }

    private void reDraw() {
        if(mIsActive){
            mImageView.setBackgroundResource(R.drawable.bg_play);
        } else {
            mImageView.setBackgroundResource(R.drawable.bg_pause);
        }

    }

}
