/*
 * Shows the user's children in a swipeable pager and the selected child's favourite games in a
 * grid. Mortar injects the presenter at construction; onFinishInflate binds widgets, gives the
 * view to the presenter, starts the children request and builds the pager adapter and page
 * listener. A successful load fills the pager, then either restores saved state or selects the
 * first child; every page selection asks the presenter for that child's favourites, which come
 * back through bindFaveGame. Detaching cancels the children request and drops the view.
 */
package com.syterix.playmama.screens.favouritesGames;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syterix.playmama.R;
import com.syterix.playmama.data.api.response.ResponseDetails;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.GameItemList;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.screens.selectgame.SelectGameAdapter;
import com.syterix.playmama.screens.selectgame.SelectGameItemAdapter;
import com.syterix.playmama.utils.view.ChildrenPagerAdapter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import mortar.Mortar;

import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.ltst.noclippingviewpager.NoClippingViewPagerContainer;

import rx.Subscription;

import timber.log.Timber;

public class FaveGamesView extends FrameLayout {
    /**
     * Keys inside the Bundle from onSaveInstanceState: one holds the pager page, the other the
     * FrameLayout's own state.
     */
    private static String BF_SAVEINSTANCE_STATE = "FaveGamesView.SaveInstanceState";
    private static String BF_CHILD_ITEM = "FaveGamesView.ChildPager.currentItem";

    /**
     * Filled from the children load and then copied into the pager adapter; it is never cleared
     * here.
     */
    private final ArrayList<Child> mChildren = new ArrayList<>();

    @Inject FaveGamesScreen.Presenter mPresenter;
    @InjectView(R.id.bhm_fave_child_pager) NoClippingViewPagerContainer mChildrenViewPager;
    @InjectView(R.id.bhm_home_child_selected_flag) View mChildSelectView;
    @InjectView(R.id.bhm_wait_screen_progressbar) View mWaitLayout;
    @InjectView(R.id.bhm_fave_games_grid) GridView mGamesGrid;
    @InjectView(R.id.bhm_fave_game_blank) TextView mFaveBlank;
    @InjectView(R.id.bhm_children_add) View mAddChildView;
    @InjectView(R.id.bhm_home_add_child_button) View mAddButton;



    private ChildrenPagerAdapter mChildrenPagerAdapter;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private Subscription mChildrenSubscription;


    public FaveGamesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Mortar injects mPresenter from the context's scope here, before inflation finishes, so
        // onFinishInflate can use it.
        Mortar.inject(context, this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

        // Handing the view over before loading data lets the presenter's onLoad start the profile
        // fetch.
        mPresenter.takeView(this);

        mAddChildView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                mPresenter.goToAddChildren();
            }
        });

        mAddButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                mPresenter.goToAddChildren();
            }
        });

        // The returned subscription is kept so onDetachedFromWindow can cancel it.
        mChildrenSubscription = mPresenter.getDataService().getChildren(new EndlessObserver<List<Child>>() {

            @Override public void onError(Throwable throwable) {

                Timber.i("Error: ");
                // The wait layout goes and the blank text tells what failed, in place of the pager.
                boolean network = throwable instanceof RetrofitError && ((RetrofitError) throwable).isNetworkError();
                mFaveBlank.setText(getResources().getString(network ? R.string.internet_connection_error_message : R.string.server_error_message));
                mFaveBlank.setVisibility(View.VISIBLE);
                hideWaitLayout(true);
                // The server's detail text replaces the generic message only for an HTTP 400
                // response whose body parses and carries a detail; other statuses keep the server
                // error message.
                Response response = throwable instanceof RetrofitError ? ((RetrofitError) throwable).getResponse() : null;
                if (!network && response != null) {
                    if (response.getStatus() == HttpURLConnection.HTTP_BAD_REQUEST) {
                        ResponseDetails details = (ResponseDetails) ((RetrofitError) throwable).getBodyAs(ResponseDetails.class);
                        Timber.i("4. " + String.valueOf(response.getStatus()));
                        if (details != null && details.getDetail() != null){
                            mFaveBlank.setText(details.getDetail());
                        }
                    }
                }
            }

            @Override public void onNext(List<Child> children) {
                Timber.i("Code: 200");
                // With children, the pager is filled; with none, the add-child prompt appears, the
                // selection marker hides and the blank text asks to add a child. Either way the
                // wait layout is hidden.
                if (children.size() > 0) {
                    mChildren.addAll(children);
                    initChildList();
                } else {
                    mAddChildView.setVisibility(View.VISIBLE);
                    mChildSelectView.setVisibility(View.GONE);
                    mFaveBlank.setText(getResources().getString(R.string.add_string_text));
                    mFaveBlank.setVisibility(View.VISIBLE);
                }
                hideWaitLayout(true);
            }
        });


        // The adapter is built empty; children are added in initChildList once the load succeeds.
        mChildrenPagerAdapter = new ChildrenPagerAdapter(getContext(),
                mChildrenViewPager.getViewPager(),
                mPresenter.getPicasso(),
                null);


        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Each page change loads that child's favourites; the presenter answers through
            // bindFaveGame.
            @Override public void onPageSelected(int position) {
                final Child child = mChildrenPagerAdapter.getItem(position);
                mPresenter.loadFaveGame(child.id);
            }

            @Override public void onPageScrollStateChanged(int state) {
                // The selection marker hides while the user drags and shows again once the pager
                // settles or stops.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mChildSelectView.setVisibility(View.GONE);
                } else if (state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_IDLE) {
                    mChildSelectView.setVisibility(View.VISIBLE);
                }
            }
        };

        mChildrenViewPager.setOnPageChangeListener(mPageChangeListener);


        mChildrenViewPager.setPageMargin((int) getResources().getDimension(R.dimen.bhm_beetween_child_margin));

        mChildrenViewPager.setAdapter(mChildrenPagerAdapter);
    }

    @Override protected void onDetachedFromWindow() {
        if (mChildrenSubscription != null)
            mChildrenSubscription.unsubscribe();
        // Dropping the view makes the presenter cancel its own requests.
        mPresenter.dropView(this);
        super.onDetachedFromWindow();
    }

    private void initChildList() {
        mChildrenPagerAdapter.addAll(mChildren);
        // Keeping every child page alive avoids re-creating pages; for 4 children the limit is 4.
        mChildrenViewPager.setOffscreenPageLimit(mChildren.size());

        final SparseArray<Parcelable> viewState = mPresenter.getViewState();
        // Restoring saved state brings back the page saved in onSaveInstanceState; without it the
        // listener is called directly for page 0, because setting the adapter does not fire
        // onPageSelected.
        if (viewState != null) {
            restoreHierarchyState(viewState);
        } else {
            mPageChangeListener.onPageSelected(0);
        }
    }

    public void hideWaitLayout(boolean hide) {
        mWaitLayout.setVisibility(hide ? GONE : VISIBLE);
    }


    public void bindFaveGame(List<GameItemList> games, boolean isPaid) {
        SelectGameItemAdapter gameAdapter = new SelectGameItemAdapter(getContext(),
                games,
                mPresenter.getDataService(),
                mPresenter.getPicasso(),
                isPaid,
                new SelectGameAdapter.Callback() {
                    @Override public void choiceGame(@Nonnull GameItemList game, boolean isOpen) {
                        // Only games marked open navigate; the child passed is the one on the
                        // pager's current page.
                        if (isOpen)
                            mPresenter.goToGameScreen(game, mChildrenPagerAdapter.getItem(mChildrenViewPager.getViewPager().getCurrentItem()));
                    }
                });

        mGamesGrid.setAdapter(gameAdapter);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Force our ancestor class to save its state
        Parcelable superState = super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        // The state is wrapped in a Bundle so the current page is kept next to the FrameLayout's
        // own state.
        bundle.putInt(BF_CHILD_ITEM, mChildrenViewPager.getViewPager().getCurrentItem());
        bundle.putParcelable(BF_SAVEINSTANCE_STATE, superState);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Let our ancestor class restore its own state
        Parcelable superState = null;
        // A non-Bundle state is ignored and the base class gets null; a missing page key reads as
        // 0, the first child.
        if(state != null && state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            int position = bundle.getInt(BF_CHILD_ITEM);
            mChildrenViewPager.getViewPager().setCurrentItem(position);
            superState = bundle.getParcelable(BF_SAVEINSTANCE_STATE);
        }

        super.onRestoreInstanceState(superState);
    }




}
