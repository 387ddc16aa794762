/*
 * Shows the home screen, where a child is picked from a horizontal pager and a place from a
 * two-column grid; the pair then goes to the presenter to open game selection. Mortar supplies
 * dependencies in the constructor and ButterKnife binds views in onFinishInflate. After that, the
 * view registers itself and both popups with the presenter and starts loading children. Loaded
 * children fill mChildren, which gets a trailing add-child entry and feeds the pager adapter; the
 * grid is dimmed and ignores taps while no real child is selected. Detaching cancels the load and
 * drops every view taken in onFinishInflate.
 */
package com.syterix.playmama.screens.homeSelectChildScreen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syterix.playmama.R;
import com.syterix.playmama.data.api.response.ResponseDetails;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.Place;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.screens.popups.OkNoPopup;
import com.syterix.playmama.types.ETimeIntervalTypes;
import com.syterix.playmama.types.Game;
import com.syterix.playmama.utils.DimenTools;
import com.syterix.playmama.utils.view.ChildrenPagerAdapter;
import com.ngh.arch.core.android.ActionBarOwner;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;

import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.ltst.noclippingviewpager.NoClippingViewPagerContainer;

import rx.Subscription;

import timber.log.Timber;

public class SelectChildView extends FrameLayout {
    private static String BF_SAVEINSTANCE_STATE = "AreaView.SaveInstanceState";
    private static String BF_CHILD_ITEM = "AreaView.ChildPager.currentItem";
    private static String BF_TIMER5MINS_ACTIVESTATE = "AreaView.Timer5mins.activestate";
    private static String BF_TIMER10MINS_ACTIVESTATE = "AreaView.Timer10mins.activestate";
    private static String BF_LISTVIEW_ITEM = "AreaView.ListView.currentItem";

    /**
     * Children shown in the pager; after a successful load the list ends with one add-button
     * entry.
     */
    private final ArrayList<Child> mChildren = new ArrayList<>();
    @InjectView(R.id.bhm_tutorial)
    ToolTipRelativeLayout mTutorial;
    @InjectView(R.id.view_pager_container)
    NoClippingViewPagerContainer mChildrenViewPager;
    @InjectView(R.id.bhm_home_place_grid)
    RecyclerView mRecyclerView;
    @InjectView(R.id.bhm_home_children_list)
    View mChildrenView;
    @InjectView(R.id.bhm_home_add_child_button)
    View mChildAddButton;
    @InjectView(R.id.bhm_home_add_child_container)
    View mChildAddButtonContainer;
    @InjectView(R.id.bhm_home_child_selected_flag)
    View mChildSelectView;
    @Inject
    SelectChildScreen.Presenter mPresenter;
    private LatestExercisesPopup mPopup;
    private final OkNoPopup mAddLocalChildrenPopup;
    private ChildrenPagerAdapter mChildrenPagerAdapter;
    private Subscription mChildrenSubscription;
    private GridLayoutManager mLayoutManager;
    /**
     * True while the grid is dimmed; place taps are ignored then.
     */
    private boolean mBlockPlaceGrid;

    public SelectChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injects mPresenter from the context's scope; this has to come before onFinishInflate,
        // which uses the presenter straight away.
        Mortar.inject(context, this);
        mPopup = new LatestExercisesPopup(context);
        mAddLocalChildrenPopup = new OkNoPopup(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are bound before takeView so the presenter can use them as soon as it receives
        // this view.
        ButterKnife.inject(this);

        mPresenter.takeView(this);
        mPresenter.getLatestPopupPresenter().takeView(mPopup);
        mPresenter.getPopupPresenter().takeView(mAddLocalChildrenPopup);

        String title = getResources().getString(R.string.home_screen_actionbar_title_text);
        ActionBarOwner.Config config;
        // Tablets get a different action bar menu; the rest of the config is the same.
        if (DimenTools.isTablet(getContext())) {
            config = new ActionBarOwner.Config(true, false, false, 0, title, mPresenter.getTabletMenu());
        } else {
            config = new ActionBarOwner.Config(true, false, false, 0, title, mPresenter.getMenu());
        }
        mPresenter.getActionBarOwner().setConfig(config);

        // mChildren is still empty here, so the grid starts dimmed at alpha 0.5 until children
        // load.
        blockPlaceGrid(mChildren.size() <= 0);
        loadChildren();

        mChildrenPagerAdapter = new ChildrenPagerAdapter(getContext(), mChildrenViewPager.getViewPager(), mPresenter.getPicasso(), mPresenter);
        mChildrenViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Landing on the trailing add-child page blocks the grid, since that entry is not
                // a real child; any other page unblocks it.
                Child child = mChildrenPagerAdapter.getItem(position);
                blockPlaceGrid(child.addButton);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The selected-child flag is hidden while the user drags and shown again once the
                // pager settles or stops.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mChildSelectView.setVisibility(View.GONE);
                } else if (state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_IDLE) {
                    mChildSelectView.setVisibility(View.VISIBLE);
                }
            }
        });
        mChildrenViewPager.setPageMargin((int) getResources().getDimension(R.dimen.bhm_beetween_child_margin));
        mChildrenViewPager.setAdapter(mChildrenPagerAdapter);

        mRecyclerView.setHasFixedSize(true);
        // Two columns scrolling vertically, so the four places below fill two rows.
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.offsetChildrenHorizontal(20);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Every item gets the same left, right and bottom spacing from dimens; the top offset
            // stays zero.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = getResources().getDimensionPixelSize(R.dimen.bhm_home_place_item_left_right_margin);
                outRect.right = getResources().getDimensionPixelSize(R.dimen.bhm_home_place_item_left_right_margin);
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.bhm_home_place_item_bottom_margin);
            }
        });
        Place[] places = new Place[]{
                new Place(R.drawable.ic_home_outdoors, Game.OUTDOORS),
                new Place(R.drawable.ic_home_bath, Game.BATH),
                new Place(R.drawable.ic_home_indoors, Game.INDOORS),
                new Place(R.drawable.ic_home_sand, Game.SAND),
        };

        RecyclerView.Adapter<MyAdapter.ViewHolder> mAdapter = new MyAdapter(places, new MyAdapter.ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onClick(Place place) {
                // Taps while blocked are dropped. Otherwise the child comes from the pager's
                // current position, so the place pairs with the visible child.
                if (!mBlockPlaceGrid) {
                    Child child = mChildrenPagerAdapter.getItem(mChildrenViewPager.getViewPager().getCurrentItem());
                    mPresenter.goToSelectGameScreen(child, place.place);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }


    public void loadChildren() {
        // The subscription is kept so onDetachedFromWindow can cancel it and no callback reaches
        // the views after detach.
        mChildrenSubscription = mPresenter.getDataService().getChildren(new EndlessObserver<List<Child>>() {
            @Override
            public void onError(Throwable error) {
                Timber.i("Error: ");
                // Errors only go to the log; mChildren, the pager and the grid keep their current
                // state. For non-network 400 responses the status is logged as well.
                if (error instanceof RetrofitError) {
                    Response response = ((RetrofitError) error).getResponse();
                    if (!((RetrofitError) error).isNetworkError()) {
                        if (response != null && response.getStatus() == HttpURLConnection.HTTP_BAD_REQUEST) {
                            ResponseDetails responseDetails = (ResponseDetails) ((RetrofitError) error).getBodyAs(ResponseDetails.class);
                            Timber.i("4. " + response.getStatus());
                            if (responseDetails != null && responseDetails.getDetail() != null) {
                            }
                        }
                    }
                }
            }

            @Override
            public void onNext(List<Child> children) {
                Timber.i("Code: 200");
                // A non-empty result replaces mChildren entirely. For example, a second load of
                // two children leaves two entries before initChildList adds the add button, not
                // four.
                if (children.size() > 0) {
                    setChildAddButtonVisibility(false);
                    if (children.size() > 0) {
                        mChildren.clear();
                    }
                    mChildren.addAll(children);
                    initChildList();
                } else {
                    // With no children, the children list is hidden and the add-child button is
                    // shown instead.
                    setChildAddButtonVisibility(true);
                    // The tutorial tip is shown only while the first-on-home flag is set, and the
                    // flag is cleared right after, so the tip appears on the first empty visit.
                    if (mPresenter.getFirstOnHome().get()) {
                        ToolTip toolTip = new ToolTip().withText(R.string.bhm_home_add_tutorial_text).withTextColor(Color.WHITE).withAnimationType(ToolTip.AnimationType.NONE).withColor(getResources().getColor(R.color.text_ping_light_color));
                        mTutorial.showToolTipForView(toolTip, mChildAddButton);
                    }
                    mPresenter.getFirstOnHome().set(false);
                }
            }
        });
    }

    private void blockPlaceGrid(boolean block) {
        // Dimming and the flag change together, so the grid's look matches whether taps are
        // accepted.
        mRecyclerView.setAlpha(block ? .5f : 1f);
        mBlockPlaceGrid = block;
    }

    /**
     * Expects mChildren to hold the loaded children; appends the add-child sentinel and pushes the
     * whole list to the pager adapter.
     */
    private void initChildList() {
        // Trailing pager item that acts as the "add child" button
        Child child = new Child(1L, 1L, getResources().getString(R.string.select_child_add_child), 0, "F", 0);
        // onPageSelected checks this addButton flag to block the grid on this page.
        child.setAddButton(true);
        mChildren.add(child);


        // The sentinel was just appended, so the size is at least 1 and this unblocks the grid.
        blockPlaceGrid(mChildren.size() <= 0);
        mChildrenPagerAdapter.addAll(mChildren);
        // Keeping as many offscreen pages as entries holds every page in memory, for example three
        // pages for two children plus the add button.
        mChildrenViewPager.setOffscreenPageLimit(mChildren.size());

        // Any hierarchy state held by the presenter is applied after the pager is filled.
        SparseArray<Parcelable> state = mPresenter.getViewState();
        if (state != null) {
            restoreHierarchyState(state);
        }
    }

    private void setChildAddButtonVisibility(boolean currentAddButton) {
        // Exactly one of the children list and the add-child container is visible: true shows the
        // container, false shows the list.
        mChildrenView.setVisibility(currentAddButton ? View.GONE : View.VISIBLE);
        mChildAddButtonContainer.setVisibility(currentAddButton ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ETimeIntervalTypes.extract(mPresenter.getTimeIntervalPref().get());
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mChildrenSubscription != null) {
            mChildrenSubscription.unsubscribe();
        }
        // Drops the same three views taken in onFinishInflate, before the superclass detaches.
        mPresenter.dropView(this);
        mPresenter.getLatestPopupPresenter().dropView(mPopup);
        mPresenter.getPopupPresenter().dropView(mAddLocalChildrenPopup);
        super.onDetachedFromWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle ss = new Bundle();
        // The bundle holds the current pager page next to the superclass state; for example, page
        // 2 is saved as 2 under BF_CHILD_ITEM.
        ss.putInt(BF_CHILD_ITEM, mChildrenViewPager.getViewPager().getCurrentItem());
        ss.putParcelable(SelectChildView.BF_SAVEINSTANCE_STATE, superState);
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Parcelable superState = null;
        // Only a Bundle is unpacked; any other state reaches the superclass as null.
        if (state != null && state instanceof Bundle) {
            Bundle ss = (Bundle) state;
            // A missing page key reads as 0, the first page.
            mChildrenViewPager.getViewPager().setCurrentItem(ss.getInt(BF_CHILD_ITEM));
            superState = ss.getParcelable(SelectChildView.BF_SAVEINSTANCE_STATE);
        }
        super.onRestoreInstanceState(superState);
    }

    /**
     * Taps on the add-child button reach this method through the click listener set in
     * SelectChildView$$ViewInjector.
     */
    @OnClick(R.id.bhm_home_add_child_button)
    public void goToAddChildScreen() {
        mPresenter.goToChildAddScreen();
    }
}
