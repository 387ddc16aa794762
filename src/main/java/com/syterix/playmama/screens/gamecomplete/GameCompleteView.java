/*
 * Shows the game-complete screen: a sentence about the finished game, a pager of photos, a photo
 * button and four share buttons, with each tap forwarded to the injected presenter. The
 * constructor injects dependencies through Mortar and creates the feedback popup. onFinishInflate
 * binds the child views, registers this view and the popup with their presenters, sets up the
 * action bar and sizes the pager, and onDetachedFromWindow drops both registrations. The share
 * taps pass the pager's current page index, so the presenter picks the photo by position. Error
 * messages are shown through the popup presenter, which renders them with the same FeedbackPopup.
 */
package com.syterix.playmama.screens.gamecomplete;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syterix.playmama.R;
import com.syterix.playmama.core.popup.PopupData;
import com.syterix.playmama.core.popup.ShowPopup;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.GameItemList;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.utils.DimenTools;
import com.ngh.arch.core.android.ActionBarOwner;

import javax.inject.Inject;

import mortar.Mortar;

import ru.ltst.noclippingviewpager.DefaultAlphaPageTransformer;

public class GameCompleteView extends FrameLayout implements ShowPopup {
    /**
     * Filled by Mortar.inject in the constructor, so it is already set when onFinishInflate runs.
     */
    @Inject GameCompleteScreen.Presenter mPresenter;

    @InjectView(R.id.bhm_complete_screen_played_text)
    TextView mHasPlayedText;

    @InjectView(R.id.bhm_complete_screen_photo_button)
    View mPhotoButton;

    @InjectView(R.id.bhm_complete_photo_pager)
    ViewPager mPhotoPager;

    @InjectView(R.id.bhm_complete_screen_g_plus_share)
    View mGPlusShare;

    @InjectView(R.id.bhm_complete_screen_facebook_share)
    View mFBShare;

    @InjectView(R.id.bhm_complete_screen_twitter_share)
    View mTwitterShare;

    @InjectView(R.id.bhm_complete_screen_other_share)
    View mOtherShare;

    /**
     * Created once per view and registered with the popup presenter, which uses it to render every
     * PopupData this view shows.
     */
    private FeedbackPopup mPopup;

    public GameCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection must come before onFinishInflate, which dereferences mPresenter right away.
        Mortar.inject(context, this);
        mPopup = new FeedbackPopup(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views are bound first, because the pager sizing below and the presenter calls
        // that use them need non-null fields.
        ButterKnife.inject(this);
        mPresenter.takeView(this);
        mPresenter.getPopupPresenter().takeView(mPopup);

        String title = getContext().getResources().getString(R.string.complete_screen_actionbar_title_text);
        ActionBarOwner.Config config;
        // Tablets get the presenter's tablet menu and other devices get the regular menu; the
        // other config arguments are the same in both branches.
        if(DimenTools.isTablet(getContext())) {
            config = new ActionBarOwner.Config(true, true, false, 0, title, mPresenter.getTabletMenu());
        }else{
            config = new ActionBarOwner.Config(true, true, false, 0, title, mPresenter.getMenu());
        }

        mPresenter.getActionBarOwner().setConfig(config);

        // On tablets the page width is a fixed dimension. On phones it is the display width minus
        // a padding dimension, so a 1080 px wide display with 96 px padding gives a 984 px pager.
        if(DimenTools.isTablet(getContext())) {
            mPhotoPager.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.bhm_complete_screen_pager_width);
        }else {
            mPhotoPager.getLayoutParams().width = DimenTools.displaySize(getContext()).x - getResources().getDimensionPixelSize(R.dimen.complete_screen_pager_padding);
        }

        mPhotoPager.invalidate();
        mPhotoPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.complete_screen_pager_margin));
        // The true argument reverses the drawing order, so later pages are drawn beneath earlier
        // ones while the alpha transformer fades them.
        mPhotoPager.setPageTransformer(true, new DefaultAlphaPageTransformer());

        mPresenter.getProfile(new EndnextObserver<Profile>() {
            @Override
            public void onNext(Profile profile) {
            }
        });

    }

    @Override
    public void showInternetConnectionError() {

    }

    @Override
    public void showServerError() {

    }

    @Override
    public void showErrorWithMessage(String title, String message) {
        // The title and message appear in FeedbackPopup's text views, and the button result goes
        // to the callback that the popup presenter supplies.
        mPresenter.getPopupPresenter().show(new PopupData(title, message));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the takeView calls in onFinishInflate.
        mPresenter.dropView(this);
        mPresenter.getPopupPresenter().dropView(mPopup);
    }

    public void bindPhotoAdapter(PhotoPagerAdapter photoAdapter) {
        // The pager shows no photos until an adapter is set here.
        mPhotoPager.setAdapter(photoAdapter);
    }

    @OnClick(R.id.bhm_complete_screen_photo_button)
    public void takePhoto(){
        mPresenter.takePhoto();
    }

    @OnClick(R.id.bhm_complete_screen_g_plus_share)
    public void gShare(){mPresenter.shareGPlus(mPhotoPager.getCurrentItem(),this);}

    @OnClick(R.id.bhm_complete_screen_facebook_share)
    public void fbShare(){mPresenter.shareFb(mPhotoPager.getCurrentItem());}

    @OnClick(R.id.bhm_complete_screen_twitter_share)
    public void twitterShare(){mPresenter.shareTwitter(mPhotoPager.getCurrentItem());}

    @OnClick(R.id.bhm_complete_screen_other_share)
    public void otherShare(){mPresenter.shareOther(mPhotoPager.getCurrentItem());}

    public void formatPlayedString(Child child, GameItemList game) {
        String strPlayed = getResources().getString(R.string.bhm_complete_screen_played_text);
        // The arguments are the child's name, the game title and counter plus one, in that order,
        // so a counter of 2 shows 3. The string resource's placeholders must accept them in this
        // order.
        strPlayed = String.format(strPlayed,child.name,game.title,game.counter +1);
        mHasPlayedText.setText(strPlayed);
    }
}
