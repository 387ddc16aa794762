/*
 * Binds StatisticView's ten layout fields to their views and clears them again. inject looks up
 * each id in source through the finder and casts each view to its field's type. reset sets every
 * field back to null so the view no longer holds those views.
 */
package com.syterix.playmama.screens.statistic;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syterix.playmama.R;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

import ru.ltst.noclippingviewpager.NoClippingViewPagerContainer;

public class StatisticView$$ViewInjector {
  /**
   * Each lookup is required, so an id that is missing from the layout fails inside inject rather
   * than leaving a null field. The quoted text names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.syterix.playmama.screens.statistic.StatisticView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager_container, "field 'mChildrenViewPager'");
    target.mChildrenViewPager = (NoClippingViewPagerContainer) view;
    view = finder.findRequiredView(source, R.id.bhm_statistic_child_selected_flag, "field 'mChildSelectView'");
    // Fields declared as plain View take the found view without a cast.
    target.mChildSelectView = view;
    view = finder.findRequiredView(source, R.id.bhm_statistic_skills_expandable_list_view, "field 'mSkillsListView'");
    // mSkillsListView and mStatusBarPercent are cast to app classes, so the layout must hold those
    // exact types at these ids or the cast throws.
    target.mSkillsListView = (com.syterix.playmama.screens.statistic.MyExpandableLayoutListView) view;
    view = finder.findRequiredView(source, R.id.bhm_wait_screen_progressbar, "field 'mWaitScreen'");
    target.mWaitScreen = view;
    view = finder.findRequiredView(source, R.id.bhm_statistic_children_list, "field 'mHeader'");
    target.mHeader = view;
    view = finder.findRequiredView(source, R.id.statusbar_percent, "field 'mStatusBarPercent'");
    target.mStatusBarPercent = (RoundedCornerLayout) view;
    view = finder.findRequiredView(source, R.id.bhm_statistic_check_button, "field 'mCheckButton'");
    target.mCheckButton = (Button) view;
    view = finder.findRequiredView(source, R.id.bhm_statistic_footer, "field 'mFooter'");
    target.mFooter = view;
    view = finder.findRequiredView(source, R.id.bhm_tutorial, "field 'mTutorialView'");
    target.mTutorialView = (ToolTipRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bhm_statistic_subcripton_info, "field 'mSubscriptionInfo'");
    target.mSubscriptionInfo = (TextView) view;
  }

  /**
   * Undoes inject field by field, in the same order.
   */
  public static void reset(com.syterix.playmama.screens.statistic.StatisticView target) {
    target.mChildrenViewPager = null;
    target.mChildSelectView = null;
    target.mSkillsListView = null;
    target.mWaitScreen = null;
    target.mHeader = null;
    target.mStatusBarPercent = null;
    target.mCheckButton = null;
    target.mFooter = null;
    target.mTutorialView = null;
    target.mSubscriptionInfo = null;
  }
}
