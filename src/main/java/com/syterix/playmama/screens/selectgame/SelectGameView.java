/*
 * Hosts the game list and its helpers. The presenter is attached once the views are bound and
 * supplies the adapter through setAdapter, which also hides the wait view. A one-time tutorial
 * tooltip is pinned to the list, gated by a flag the presenter keeps. A register popup is attached
 * to the presenter's popup presenter for the life of the view.
 */
package com.syterix.playmama.screens.selectgame;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syterix.playmama.R;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

import javax.inject.Inject;

import mortar.Mortar;

/**
 * The game types of one place, each row with its games. The presenter sets the action bar and
 * drives the wait and blank views.
 */
public class SelectGameView extends FrameLayout {
    @Inject
    SelectGameScreen.Presenter mPresenter;

    @InjectView(R.id.bhm_select_game_listview)
    ListView mListView;
    @InjectView(R.id.bhm_wait_screen_progressbar)
    View mWaitView;
    @InjectView(R.id.bhm_select_game_blank_view)
    View mBlankView;
    @InjectView(R.id.bhm_tutorial)
    ToolTipRelativeLayout mTutorial;

    private final SelectGameRegisterPopup mRegisterPopup;

    public SelectGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
        mRegisterPopup = new SelectGameRegisterPopup(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Bound before takeView: the presenter's onLoad reaches the wait view at once.
        ButterKnife.inject(this);
        mPresenter.takeView(this);
        mPresenter.getRegisterPopupPresenter().takeView(mRegisterPopup);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both presenters release this view on detach, so neither keeps the view or its popup
        // after the screen goes.
        mPresenter.dropView(this);
        mPresenter.getRegisterPopupPresenter().dropView(mRegisterPopup);
        super.onDetachedFromWindow();
    }

    public void setAdapter(SelectGameAdapter adapter) {
        mListView.setAdapter(adapter);
        mWaitView.setVisibility(View.GONE);

        // The flag is read before it is cleared below, so the tooltip appears only on a setAdapter
        // call that finds the flag true. Every later call sees false.
        if (mPresenter.getFirstOnSelectGame().get()) {
            ToolTip toolTip = new ToolTip()
                    .withText(R.string.bhm_select_game_tutorial_text)
                    .withTextColor(Color.WHITE)
                    .withAnimationType(ToolTip.AnimationType.NONE)
                    .withColor(getResources().getColor(R.color.text_ping_light_color));
            mTutorial.showToolTipForView(toolTip, mListView);
        }
        mPresenter.getFirstOnSelectGame().set(false);
    }
}
