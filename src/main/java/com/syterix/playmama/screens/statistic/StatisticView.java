/*
 * Shows skill statistics for one child at a time: a swipeable pager of the user's children, a
 * period spinner in the action bar, a bar of colored segments split by skill share, and an
 * expandable list of skills. Once inflated, it binds its views, registers itself and its two
 * popups with the injected presenter, and loads the children. Each change of child or period shows
 * the wait screen and calls getStatistic, which reads the profile token and then fetches the
 * statistics; updateUI turns the seven skill totals into percents. Attaching to the window builds
 * the spinner and fetches the subscription days, and detaching drops the views and ends the
 * children subscription.
 */
package com.syterix.playmama.screens.statistic;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syterix.playmama.R;
import com.syterix.playmama.core.popup.PopupData;
import com.syterix.playmama.core.popup.ShowPopup;
import com.syterix.playmama.core.popup.WarningPopup;
import com.syterix.playmama.data.api.response.ResponseDetails;
import com.syterix.playmama.data.api.response.ResponseStatistics;
import com.syterix.playmama.data.api.response.ResponseSubscriptionInfo;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.types.EGamesSkills;
import com.syterix.playmama.types.EPeriodTypes;
import com.syterix.playmama.utils.Strings;
import com.syterix.playmama.utils.view.ChildrenPagerAdapter;
import com.syterix.playmama.utils.view.HappySpinnerAdapter;
import com.syterix.playmama.utils.view.HappySpinnerItem;
import com.syterix.playmama.utils.view.HappySpinnerView;
import com.ngh.arch.core.android.ActionBarOwner;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import mortar.Mortar;

import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.ltst.noclippingviewpager.NoClippingViewPagerContainer;

import rx.Subscription;

import timber.log.Timber;

/**
 * Implements ShowPopup so that the error paths below report failures through the presenter's
 * warning popup.
 */
public class StatisticView extends RelativeLayout implements ShowPopup {

    @InjectView(R.id.view_pager_container)
    NoClippingViewPagerContainer mChildrenViewPager;
    @InjectView(R.id.bhm_statistic_child_selected_flag)
    View mChildSelectView;
    @InjectView(R.id.bhm_statistic_skills_expandable_list_view)
    MyExpandableLayoutListView mSkillsListView;
    @InjectView(R.id.bhm_wait_screen_progressbar)
    View mWaitScreen;
    @InjectView(R.id.bhm_statistic_children_list)
    View mHeader;
    @InjectView(R.id.statusbar_percent)
    RoundedCornerLayout mStatusBarPercent;
    @InjectView(R.id.bhm_statistic_check_button)
    Button mCheckButton;
    @InjectView(R.id.bhm_statistic_footer)
    View mFooter;
    @InjectView(R.id.bhm_tutorial)
    ToolTipRelativeLayout mTutorialView;
    @InjectView(R.id.bhm_statistic_subcripton_info)
    TextView mSubscriptionInfo;
    /**
     * Assigned only in onAttachedToWindow, from the action bar's custom view. onPageSelected and
     * initChildList read its selected position, so they rely on attachment having happened first.
     */
    @Nonnull
    private
    HappySpinnerView mHappySpinnerView;
    /**
     * Every child from getChildren is appended here and then passed to the pager adapter. Its size
     * also sets how many pages stay alive off screen.
     */
    private final ArrayList<Child> mChildren = new ArrayList<>();
    private ChildrenPagerAdapter mChildrenPagerAdapter;


    @Inject
    StatisticScreen.Presenter mPresenter;
    /**
     * Kept so that onDetachedFromWindow can unsubscribe the children request.
     */
    private Subscription mChildSuscription;
    private StatisticRegisterPopup mRegisterPopup;
    private WarningPopup mPopup;
    /**
     * Each tutorial tooltip stays null until it is first shown, so updateUI creates each one at
     * most once per view.
     */
    private ToolTipView mToolButtonView;
    private ToolTipView mToolSkillView;


    /**
     * Mortar.inject fills mPresenter from the context's scope before any callback uses it. The
     * popups are made here so that onFinishInflate can hand them to their presenters.
     */
    public StatisticView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
        this.mRegisterPopup = new StatisticRegisterPopup(context);
        this.mPopup = new WarningPopup(context);


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the annotated fields first, because every step below uses them.
        ButterKnife.inject(this);
        mPresenter.takeView(this);
        mPresenter.getPopupRegisterPresenter().takeView(mRegisterPopup);
        mPresenter.getPopupPresenter().takeView(mPopup);
        // Installs the custom action bar layout whose spinner and share button onAttachedToWindow
        // looks up.
        this.mPresenter.getActionBarOwner().setConfig(new ActionBarOwner.Config(true, true, true, R.layout.bhm_statistic_customactionbar_view_layout, "", null));
        mTutorialView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the tutorial layer clears all its tooltips. Returning false leaves
                // the touch unconsumed, so the view handles it as usual.
                mTutorialView.removeAllViews();
                return false;
            }
        });
        mCheckButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the child screen for the child the pager currently shows.
                mPresenter.goToChildScreen(mChildrenPagerAdapter.getItem(mChildrenViewPager.getViewPager().getCurrentItem()));
            }
        });
        this.mChildSuscription = mPresenter.getDataService().getChildren(new EndlessObserver<List<Child>>() {
            @Override
            public void onError(Throwable throwable) {
                Timber.i("Error: ");
                // No statistics can come without children, so the wait screen goes. A network
                // failure, a 400 with a detail, or anything else, each with its own message.
                mWaitScreen.setVisibility(View.GONE);
                Response r = throwable instanceof RetrofitError ? ((RetrofitError) throwable).getResponse() : null;
                if (throwable instanceof RetrofitError && ((RetrofitError) throwable).isNetworkError()) {
                    showInternetConnectionError();
                } else if (r != null && r.getStatus() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    ResponseDetails result = (ResponseDetails) ((RetrofitError) throwable).getBodyAs(ResponseDetails.class);
                    Timber.i("4. " + String.valueOf(r.getStatus()));
                    if (result != null && result.getDetail() != null) {
                        showErrorWithMessage(null, result.getDetail());
                    } else {
                        showServerError();
                    }
                } else {
                    showServerError();
                }


            }

            @Override
            public void onNext(List<Child> children) {
                Timber.i("Code: " + "200");

                if (children.size() > 0) {

                }
                // mChildren grows with each emission, and the whole list is passed to the adapter
                // again in initChildList.
                mChildren.addAll(children);
                initChildList();
            }
        });
        mChildrenPagerAdapter = new ChildrenPagerAdapter(getContext(), mChildrenViewPager.getViewPager(), mPresenter.getPicasso(), null);
        mChildrenViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateNameOnCheckButton(position);
                // A newly chosen child keeps the chosen period, because the spinner's position is
                // fed back into updateStatistic.
                updateStatistic(mHappySpinnerView.getSelectedItemPosition());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The selection flag is hidden while the user drags and shown again once the pager
                // settles or rests.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mChildSelectView.setVisibility(View.GONE);
                } else if (state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_IDLE)
                    mChildSelectView.setVisibility(View.VISIBLE);
            }
        });
        // getDimension already gives pixels for the page margin.
        mChildrenViewPager.setPageMargin((int) getResources().getDimension(R.dimen.bhm_beetween_child_margin));
        mChildrenViewPager.setAdapter(mChildrenPagerAdapter);

    }

    private void updateNameOnCheckButton(int position) {
        mCheckButton.setText(getResources().getString(R.string.statistic_check_format_progress_text));

    }

    private void initChildList() {
        mChildrenPagerAdapter.addAll(mChildren);
        // An off-screen limit equal to the child count keeps every child's page alive.
        mChildrenViewPager.setOffscreenPageLimit(mChildren.size());
        updateNameOnCheckButton(0);
        // The first fetch uses the spinner's current period for the pager's current child.
        updateStatistic(mHappySpinnerView.getSelectedItemPosition());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The spinner and the share button live in the action bar's custom view, not in this
        // layout.
        this.mHappySpinnerView = (HappySpinnerView) mPresenter.getActionBarOwner().getCustomView().findViewById(R.id.bhm_myprogress_screen_period_speenner);
        mPresenter.getActionBarOwner().getCustomView().findViewById(R.id.bhm_statistic_share_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        // Adds one spinner item per EPeriodTypes value, in declaration order. position ends at the
        // index of the saved period, or stays 0 if no value matches. For example, a saved period
        // equal to the third value gives position 2, which updateStatistic turns into "daily".
        final List<HappySpinnerItem> data = new ArrayList<>(EPeriodTypes.values().length);
        int position = 0;
        final EPeriodTypes currentPeriod = EPeriodTypes.extract(mPresenter.getPeriodStatisticsPref().get());
        for (int i = 0; i < EPeriodTypes.values().length; i++) {
            data.add(new PeriodSpeennerItem(EPeriodTypes.values()[i]));
            if (EPeriodTypes.values()[i] == currentPeriod)
                position = i;
        }
        final HappySpinnerAdapter adapter = new HappySpinnerAdapter(getContext(), data);
        mHappySpinnerView.setAdapter(adapter);
        mHappySpinnerView.setSelection(position);
        mHappySpinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saves the chosen period and then refetches. updateStatistic maps the spinner
                // position, not item.getType(), so the spinner's order must match its switch.
                PeriodSpeennerItem item = (PeriodSpeennerItem) data.get(position);
                mPresenter.getPeriodStatisticsPref().set(item.getType().value());
                updateStatistic(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mPresenter.getProfileInfo(new EndlessObserver<Profile>() {
            @Override
            public void onError(Throwable e) {
                Timber.i(e.getMessage());
            }

            @Override
            public void onNext(Profile profile) {
                String token = "";

                // serverToken wins over socialToken. With neither token, the user gets the
                // register popup instead of subscription info.
                if (profile != null && (!Strings.isBlank(profile.socialToken) || !Strings.isBlank(profile.serverToken))) {
                    if (!Strings.isBlank(profile.serverToken)) {
                        token = profile.serverToken;
                    } else if (!Strings.isBlank(profile.socialToken)) {
                        token = profile.socialToken;
                    }
                    mPresenter.getSubscriptionInfo(String.format("Token %s", token), new EndnextObserver<ResponseSubscriptionInfo>() {
                        @Override
                        public void onNext(ResponseSubscriptionInfo response) {
                            if (response != null) {

                                // End time comes in seconds; show the whole days left
                                Calendar currentCalendar = Calendar.getInstance();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(response.getEndTime() * 1000L);

                                long diff = calendar.getTimeInMillis() - currentCalendar.getTimeInMillis();
                                // Whole days, truncated: an end 36 hours away gives 129600000 /
                                // 86400000 = 1. An end that has already passed gives a count of 0
                                // or less, and the text shows 0.
                                long days = diff / (24 * 60 * 60 * 1000);
                                if (days > 0)
                                    mSubscriptionInfo.setText(String.format(getResources().getString(R.string.myprogress_screen_subscribe_button_text), String.valueOf(days)));
                                else
                                    mSubscriptionInfo.setText(String.format(getResources().getString(R.string.myprogress_screen_subscribe_button_text), 0));

                            }
                        }
                    });
                } else {
                    showRegisterPopup(getResources().getString(R.string.myprogress_screen_popup_message));
                }
            }
        });

    }

    /**
     * Shows the wait screen, then maps the spinner position to the API period: 0 is monthly, 1 is
     * weekly and 2 is daily. Any other position sends no request and leaves the wait screen up.
     */
    private void updateStatistic(int position) {
        mWaitScreen.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                getStatistic("monthly");
                break;
            case 1:
                getStatistic("weekly");
                break;
            case 2:
                getStatistic("daily");
                break;
        }
    }

    /**
     * Does nothing until the pager has children. The child id is read now, so a later swipe does
     * not change which child this request is for.
     */
    public void getStatistic(final String period) {
        if (mChildrenPagerAdapter.getCount() > 0) {
            final long babyId =
                    mChildrenPagerAdapter.getItem(mChildrenViewPager.getViewPager().getCurrentItem()).id;
            mPresenter.getProfileInfo(new EndlessObserver<Profile>() {
                @Override
                public void onError(Throwable throwable) {
                    Timber.i(throwable.getMessage());
                }

                @Override
                public void onNext(Profile profile) {
                    String token = "";
                    // Same token choice as in onAttachedToWindow. With no token, no statistics
                    // request is made and the wait screen stays as updateStatistic left it.
                    if (profile != null && (!Strings.isBlank(profile.socialToken) || !Strings.isBlank(profile.serverToken))) {
                        if (!Strings.isBlank(profile.serverToken)) {
                            token = profile.serverToken;
                        } else if (!Strings.isBlank(profile.socialToken)) {
                            token = profile.socialToken;
                        }
                        mPresenter.getStatisticFromPeriod(String.format("Token %s", token), babyId, period, new EndlessObserver<ResponseStatistics>() {
                            @Override
                            public void onError(Throwable e) {
                                // The wait screen shown by updateStatistic goes with any answer.
                                mWaitScreen.setVisibility(View.GONE);
                                if (e instanceof RetrofitError) {
                                    Response r = ((RetrofitError) e).getResponse();
                                    // This condition reads as "status is 401". A 401 shows its
                                    // detail if it has one. Otherwise a network error shows the
                                    // connection popup, and anything else shows the server popup.
                                    // Errors that are not RetrofitError only hide the wait screen.
                                    if (!(r == null || r.getStatus() != HttpURLConnection.HTTP_UNAUTHORIZED)) {
                                        ResponseDetails responseDetails = (ResponseDetails) ((RetrofitError) e).getBodyAs(ResponseDetails.class);
                                        if (responseDetails != null && responseDetails.getDetail() != null) {
                                            showErrorWithMessage(null, responseDetails.getDetail());
                                        }
                                    } else {
                                        if (((RetrofitError) e).isNetworkError()) {
                                            showInternetConnectionError();
                                        } else {
                                            showServerError();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNext(ResponseStatistics s) {
                                updateUI(s);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * A null response skips the bar and list update but still runs the tutorial step and hides the
     * wait screen.
     */
    private void updateUI(ResponseStatistics s) {
        if (s != null) {
            long fineMotorSum = s.getFine_motor();
            long grossMotorSum = s.getGross_motor();
            long speechSum = s.getSpeech();
            long fiveSenses = s.getFive_senses();
            long reasoning = s.getReasoning();
            long memory = s.getAttention_memory();
            long social = s.getSocial_skills();
            // Each share below is value/sum rounded to a whole percent. For example, totals of 3
            // and 1 with the rest at 0 give 75 and 25. A sum of 0 yields 0/0 = NaN, which
            // Math.round turns into 0, so every skill gets 0 and no bar segment is added.
            long sum = fineMotorSum + grossMotorSum + speechSum + fiveSenses + reasoning + memory + social;
            if (sum >= 0) {
                // Old segments are cleared first, so the bar holds only this response.
                mStatusBarPercent.removeAllViews();
                // Indices 0 to 6 follow the skills adapter's item order. The call order also sets
                // the order in which segments are added to the bar.
                setPercentForSkills(0, getPercent(fineMotorSum, sum));
                setPercentForSkills(1, getPercent(grossMotorSum, sum));
                setPercentForSkills(2, getPercent(speechSum, sum));
                setPercentForSkills(3, getPercent(fiveSenses, sum));
                setPercentForSkills(4, getPercent(reasoning, sum));
                setPercentForSkills(5, getPercent(memory, sum));
                setPercentForSkills(6, getPercent(social, sum));
                mPresenter.getSkillsAdapter().notifyDataSetChanged();
            }
        }
        // Tooltips show only while the first-visit flag is set. The flag is cleared at the end of
        // the first update whatever the response, so they appear on that one pass.
        if (mPresenter.getFirstOnStat().get()) {
            if (mToolSkillView == null) {
                ToolTip toolTip = new ToolTip()
                        .withText(R.string.bhm_statistic_percent_tutorial_text)
                        .withTextColor(Color.WHITE)
                        .withAnimationType(ToolTip.AnimationType.NONE)
                        .withColor(getResources().getColor(R.color.text_ping_light_color));
                // Anchored to the percent text of the list's third visible row, so that row must
                // exist when the first statistics arrive.
                mToolSkillView = this.mTutorialView.showToolTipForView(toolTip, mSkillsListView.getChildAt(2).
                        findViewById(R.id.skills_item_percent_text));
            }
            if (mToolButtonView == null) {
                ToolTip toolTip = new ToolTip()
                        .withText(R.string.bhm_statistic_button_tutorial_text)
                        .withTextColor(Color.WHITE)
                        .withAnimationType(ToolTip.AnimationType.NONE)
                        .withColor(getResources().getColor(R.color.text_ping_light_color));

                mToolButtonView = this.mTutorialView.showToolTipForView(toolTip, mCheckButton);
            }

        }


        mPresenter.getFirstOnStat().set(false);
        mWaitScreen.setVisibility(View.GONE);

    }

    /**
     * Writes the percent into the EGamesSkills item that the skills adapter shows, then adds a bar
     * segment in that skill's color.
     */
    private void setPercentForSkills(int i, int percent) {
        EGamesSkills skills = getSkillsFromAdapter(i);
        skills.setPercent(percent);
        addToStatusBar(skills.getColor(), skills.getPercent());
    }

    private void addToStatusBar(int color, int percent) {
        // A skill at 0 percent gets no segment. Each segment has width 0 and a layout weight equal
        // to its percent, so its width follows its share: 75 and 25 split the width three to one.
        if (percent != 0) {
            View view = new View(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, percent);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(color);
            mStatusBarPercent.addView(view);
            mStatusBarPercent.invalidate();
        }
    }

    private EGamesSkills getSkillsFromAdapter(int i) {
        return mPresenter.getSkillsAdapter().getItem(i);
    }

    /**
     * Float division, then rounding; updateUI covers the zero-sum case.
     */
    private int getPercent(long value, long sum) {
        return Math.round(((float) value / sum) * 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the same pairs that onFinishInflate took, then unsubscribes so no further
        // children reach this view.
        this.mPresenter.dropView(this);
        mPresenter.getPopupRegisterPresenter().dropView(mRegisterPopup);
        mPresenter.getPopupPresenter().dropView(mPopup);
        if (this.mChildSuscription != null) {
            this.mChildSuscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    /**
     * In portrait, the header leaves this layout and becomes the list's first row. The footer
     * always moves into the list as a row that cannot be selected. Both are removed from this
     * layout first, since a view can have only one parent, and they get AbsListView params as list
     * rows need. Both are added before setAdapter.
     */
    public void bindAdapter(SkillsAdapter skillsAdapter) {
        if (this.mPresenter.getContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            removeView(mHeader);
            this.mHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mSkillsListView.addHeaderView(mHeader);
        }
        removeView(mFooter);
        this.mFooter.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSkillsListView.addFooterView(mFooter, null, false);
        mSkillsListView.setAdapter(skillsAdapter);
    }

    @Override
    public void showInternetConnectionError() {
        Timber.i(getResources().getString(R.string.internet_connection_error_message));
        // Posted to the view's message queue, so the popup is shown on the UI thread on a later
        // pass.
        post(new Runnable() {
            @Override
            public void run() {
                mPresenter.getPopupPresenter().show(new PopupData(getResources().getString(R.string.register_error_title),
                        getResources().getString(R.string.internet_connection_error_message)));
            }
        });
    }

    @Override
    public void showServerError() {
        Timber.i(getResources().getString(R.string.server_error_message));
        post(new Runnable() {
            @Override
            public void run() {
                mPresenter.getPopupPresenter().show(new PopupData(getResources().getString(R.string.register_error_title),
                        getResources().getString(R.string.server_error_message)));
            }
        });
    }

    @Override
    public void showErrorWithMessage(String title, String message) {
        Timber.i(message);
        // Shown at once rather than posted. A null title falls back to the generic error title.
        mPresenter.getPopupPresenter().show(new PopupData(title == null ? getResources().getString(R.string.register_error_title) : title, message));
    }

    /**
     * Posted like the error popups, but goes through the register popup presenter with its
     * not-registered title.
     */
    public void showRegisterPopup(final String message) {
        Timber.i(message);

        post(new Runnable() {
            @Override
            public void run() {
                mPresenter.getPopupRegisterPresenter().show(new PopupData(getResources().getString(R.string.myprogress_screen_popup_title_not_registered),
                        message));
            }
        });
    }

    /**
     * Offers the share text plus the site link as plain text through a chooser. The chooser is
     * started from the presenter's context with the activity animation turned off.
     */
    public void share() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_progress) + " " + getResources().getString(R.string.bhm_site));
        sendIntent.setType("text/plain");
        mPresenter.getContext().startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }

    /**
     * Spinner item for one period. Both its id and its text id are the type's value.
     */
    public static class PeriodSpeennerItem extends HappySpinnerItem {
        private EPeriodTypes type;

        public PeriodSpeennerItem(EPeriodTypes type) {
            this.type = type;
        }

        @Override
        public long getId() {
            return type.value();
        }

        @Override
        public int getTextId() {
            return type.value();
        }

        public EPeriodTypes getType() {
            return type;
        }
    }
}
