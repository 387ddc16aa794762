// Stand-in for the com.ngh.arch library's ActionBarOwner (not available here): a Mortar presenter that
// hands the current screen's action bar config (title, up button, menu, custom view) to the activity.
package com.ngh.arch.core.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Collections;
import java.util.List;

import mortar.Presenter;
import mortar.bundler.BundleService;
import rx.functions.Action0;

public class ActionBarOwner extends Presenter<ActionBarOwner.Activity> {

    /** What the activity does with a config; MainActivity implements it. */
    public interface Activity {
        Context getContext();

        void setShowHomeEnabled(boolean enabled);

        void setUpButtonEnabled(boolean enabled);

        void setTitle(CharSequence title);

        void setMenu(List<MenuAction> actions);

        void setCustomView(View view);
    }

    public static class Config {
        public final boolean showHomeEnabled;
        public final boolean upButtonEnabled;
        public final boolean customView;
        public final int customLayoutId;
        public final CharSequence title;
        public final List<MenuAction> actions;

        public Config(boolean showHomeEnabled, boolean upButtonEnabled, boolean customView, int customLayoutId,
                      CharSequence title, List<MenuAction> actions) {
            this.showHomeEnabled = showHomeEnabled;
            this.upButtonEnabled = upButtonEnabled;
            this.customView = customView;
            this.customLayoutId = customLayoutId;
            this.title = title;
            this.actions = actions;
        }
    }

    public static class MenuAction {
        public final String title;
        public final int iconRes;
        public final Action0 action;
        /** 1 = show in the bar if room, 0 = overflow only. */
        public final int showAsAction;

        public MenuAction(String title, int iconRes, Action0 action, int showAsAction) {
            this.title = title;
            this.iconRes = iconRes;
            this.action = action;
            this.showAsAction = showAsAction;
        }
    }

    private Config mConfig;
    private View mCustomView;

    public void setConfig(Config config) {
        mConfig = config;
        mCustomView = null;
        inflateCustomView();
        update();
    }

    /** The custom view inflated for the current config, or null. */
    public View getCustomView() {
        return mCustomView;
    }

    @Override
    protected BundleService extractBundleService(Activity view) {
        return BundleService.getBundleService(view.getContext());
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        if (mCustomView == null) inflateCustomView();
        update();
    }

    private void inflateCustomView() {
        Activity view = getView();
        if (view != null && mConfig != null && mConfig.customView && mConfig.customLayoutId > 0) {
            mCustomView = LayoutInflater.from(view.getContext()).inflate(mConfig.customLayoutId, null, false);
        }
    }

    private void update() {
        Activity view = getView();
        if (view == null || mConfig == null) return;
        view.setShowHomeEnabled(mConfig.showHomeEnabled);
        view.setUpButtonEnabled(mConfig.upButtonEnabled);
        view.setTitle(mConfig.title);
        view.setMenu(mConfig.actions != null ? mConfig.actions : Collections.<MenuAction>emptyList());
        view.setCustomView(mCustomView);
    }
}
