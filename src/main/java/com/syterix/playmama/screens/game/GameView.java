/*
 * Android view for a single game: it shows the game picture, an HTML description, skill tags and a
 * favourite checkbox, and passes taps on play, restart, next and favourite to the injected
 * presenter. The constructor injects the presenter through the context's Mortar scope.
 * onFinishInflate then binds the child views and hands this view and the warning popup to the
 * presenter, and onDetachedFromWindow drops them in the reverse order. bindGame fills the screen
 * for one game. The ISoundPlayer callbacks, which SoundMediaPlayer calls once a view is bound to
 * it, mirror playback state on the play button, the buffering indicator and the keep-screen-on
 * flag. The error callbacks post their popup to the UI thread.
 */
package com.syterix.playmama.screens.game;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syterix.playmama.R;
import com.syterix.playmama.core.popup.PopupData;
import com.syterix.playmama.core.popup.ShowPopup;
import com.syterix.playmama.core.popup.WarningPopup;
import com.syterix.playmama.data.db.datas.SimpleGame;
import com.syterix.playmama.data.fs.FileStorageService;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.types.EGamesSkills;
import com.syterix.playmama.utils.DimenTools;
import com.syterix.playmama.utils.UrlUtil;
import com.ngh.arch.widgets.AspectRatioImageView;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

import java.io.File;

import javax.inject.Inject;

import mortar.Mortar;

import ru.ltst.expandabletag.ExpandableTagView;

import timber.log.Timber;

public class GameView extends FrameLayout implements ShowPopup, SoundMediaPlayer.ISoundPlayer {


    /**
     * Goes in front of the description HTML and defines the pink class that the section headings
     * built in formatHtmlStrings use.
     */
    public static final String PHONE_STYLE =
            "<style type=text/css>.pink{color:ff4a9c;font-weight:bold}</style>";

    @InjectView(R.id.bhm_game_image_view)
    AspectRatioImageView mGameImage;
    @InjectView(R.id.bhm_game_description_web_view)
    WebView mGameDecription;
    @InjectView(R.id.bhm_game_previous_button)
    View mPreviousButton;
    @InjectView(R.id.bhm_game_play_stop_button)
    PlayButtonView mPlayButton;
    @InjectView(R.id.bhm_game_next_button)
    View mNextButton;
    @InjectView(R.id.bhm_game_fave_button)
    CheckBox mFaveButton;
    @InjectView(R.id.bhm_wait_screen_progressbar)
    View mWaitView;
    @InjectView(R.id.bhm_game_skills_container)
    LinearLayout mSkillsContainer;
    @InjectView(R.id.bhm_tutorial)
    ToolTipRelativeLayout mTutorialView;
    @InjectView(R.id.playing_progress)
    View mPlaingProgress;

    @Inject
    GameScreen.Presenter mPresenter;

    private WarningPopup mPopup;

    private SimpleGame mGame;

    /**
     * Set only when the picture file arrives in bindGame, and left null if the lookup returns no
     * path.
     */
    public Uri mGamePicture;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection has to come first, because onFinishInflate uses mPresenter right away; the
        // context must carry a Mortar scope that can inject GameView.
        Mortar.inject(context, this);
        mPopup = new WarningPopup(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the annotated child fields and click handlers before the presenter receives this
        // view and before mTutorialView is used below.
        ButterKnife.inject(this);
        mPresenter.takeView(this);
        mPresenter.getPopupPresenter().takeView(mPopup);

        // Any touch on the tutorial layer removes the tooltip; returning false leaves the touch
        // unconsumed, so the event continues to the layout as usual.
        mTutorialView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mTutorialView.removeAllViews();
                return false;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();


    }

    @Override
    protected void onDetachedFromWindow() {
        // The popup is dropped before the view, the reverse of the order in which onFinishInflate
        // took them.
        mPresenter.getPopupPresenter().dropView(mPopup);
        mPresenter.dropView(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void showInternetConnectionError() {
        Timber.i(getResources().getString(R.string.internet_connection_error_message));
        // Posting puts the popup on the UI thread, whichever thread reported the error.
        post(new Runnable() {
            @Override
            public void run() {
                mPresenter.getPopupPresenter().show(
                        new PopupData(getResources().getString(R.string.register_error_title),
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
                mPresenter.getPopupPresenter().show(
                        new PopupData(getResources().getString(R.string.register_error_title),
                                getResources().getString(R.string.server_error_message)));
            }
        });
    }

    @Override
    public void showErrorWithMessage(final String title, final String message) {
        Timber.i(message);
        post(new Runnable() {
            @Override
            public void run() {
                // A null title falls back to the generic error title; the message is passed
                // through unchanged.
                mPresenter.getPopupPresenter().show(
                        new PopupData(title == null ? getResources().getString(R.string.register_error_title) : title, message));
            }
        });
    }

    /**
     * The description and skill tags are filled in synchronously. The picture arrives later
     * through the file storage observer, which loads it into mGameImage and records its Uri.
     */
    public void bindGame(final SimpleGame aGame) {
        mGame = aGame;

        updateFaveButton();

        final String text = formatHtmlStrings(aGame);
        mGameDecription.loadData(text, "text/html", "UTF-8");

        // Asks for the picture URL that UrlUtil builds with the "_640x430" suffix; a null response
        // or null path leaves both the image and mGamePicture unchanged.
        mPresenter.getDataService().getPathFileFromFileStorage(
                UrlUtil.createUrl(aGame.picture, "_640x430"),
                true,
                new EndnextObserver<FileStorageService.FileStorageResponse>() {
                    @Override
                    public void onNext(FileStorageService.FileStorageResponse filepath) {
                        if (filepath != null && filepath.getPath() != null) {
                            File f = new File(filepath.getPath());
                            mGamePicture = Uri.fromFile(f);
                            mPresenter.getPicasso().load(f).into(mGameImage);
                        }
                    }
                });

        // Every skill that suitableGameSkills matches against the game's skills_develops gets one
        // tag showing its icon and name, with a 10dp top margin.
        for (EGamesSkills gameSkill : EGamesSkills.values()) {
            if (EGamesSkills.suitableGameSkills(mGame.skills_develops, gameSkill.value())) {
                ExpandableTagView tag = new ExpandableTagView(getContext(), null, getResources().getInteger(R.integer.expandable_tag_view_visibility));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                params.setMargins(0, (int) DimenTools.pxFromDp(getContext(), 10), 0, 0);

                tag.setLayoutParams(params);
                tag.setTextSize(getResources().getDimensionPixelSize(R.dimen.bhm_tag_text_size));
                tag.setBackgroundResource(R.drawable.ic_tag_background);
                tag.setIcon(gameSkill.getIconRes());
                tag.setText(gameSkill.toString());
                mSkillsContainer.addView(tag);
            }
        }

        // The tooltip appears only while the first-game flag is set and a skill tag is there to
        // point at; the flag is cleared right after, so later games skip the tutorial.
        if (mPresenter.getFirstOnGame().get() && mSkillsContainer.getChildCount() > 0) {
            ToolTip toolTip = new ToolTip()
                    .withText(R.string.bhm_game_skill_tutorial_text)
                    .withTextColor(Color.WHITE)
                    .withAnimationType(ToolTip.AnimationType.NONE)
                    .withColor(getResources().getColor(R.color.text_ping_light_color));

            mTutorialView.showToolTipForView(toolTip, mSkillsContainer.getChildAt(0));
        }

        mPresenter.getFirstOnGame().set(false);

        // Hides the wait indicator once the synchronous part is finished, which can be before the
        // picture has loaded.
        hideWait(true);
    }

    /**
     * Joins description, safety, equipment and hints into one HTML string, each with a pink
     * heading. Headings go in at offset 3, so "<p>Text" becomes "<p><font class='pink'>Description
     * </font>Text"; a field shorter than 3 characters gets its heading at its end. A null field is
     * appended as "null".
     */
    private String formatHtmlStrings(final SimpleGame aGame) {

        final StringBuilder builderMain = new StringBuilder();
        final StringBuilder builder = new StringBuilder();

        builderMain.append(aGame.description);
        builderMain.insert(Math.min(3, builderMain.length()), "<font class='pink'>Description </font>");

        builder.append(aGame.safety);
        builder.insert(Math.min(3, builder.length()), "<font class='pink'>Safety </font>");
        builderMain.append(builder);

        // Clearing the builder lets one builder serve every section, so each heading's offset of 3
        // counts from the start of its own section and not from the joined text.
        builder.setLength(0);
        builder.append(aGame.equipment);
        builder.insert(Math.min(3, builder.length()), "<font class='pink'>You will need </font>");
        builderMain.append(builder);

        builder.setLength(0);
        builder.append(aGame.hints);
        builder.insert(Math.min(3, builder.length()), "<font class='pink'>Hints & Tips </font>");
        builderMain.append(builder);

        builderMain.insert(0, PHONE_STYLE);

        return builderMain.toString();
    }

    public void hideWait(final boolean isHide) {
        // true sets GONE, so the wait view also gives up its layout space; false shows it again.
        mWaitView.setVisibility(isHide == true ? View.GONE : View.VISIBLE);
    }


    @OnClick(R.id.bhm_game_play_stop_button)
    public void playStop() {
        // Taps before bindGame do nothing; after that, the game's sound URL is handed to the
        // presenter.
        if (mGame != null) {
            mPresenter.playPauseSound(mGame.sound);
        }
    }

    @OnClick(R.id.bhm_game_previous_button)
    public void restart() {
        if (mGame != null) {
            mPresenter.restartPlayer();
        }
    }

    @OnClick(R.id.bhm_game_next_button)
    public void done() {
        // Unlike playStop and restart, this does not check for a bound game.
        mPresenter.goToCompleteScreen();
    }

    /**
     * While playing, the button shows its inactive state (the pause icon) and the screen stays on;
     * pause restores the play icon and lets the screen sleep again.
     */
    @Override
    public void play() {
        mPlayButton.setActive(false);
        setKeepScreenOn(true);
    }

    @Override
    public void pause() {
        mPlayButton.setActive(true);
        setKeepScreenOn(false);
    }

    @Override
    public void complete() {
        // Waits 5000 ms after the sound ends before moving on to the complete screen; the runnable
        // is posted to this view's handler.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.goToCompleteScreen();
            }
        }, 5000);
    }

    @Override
    public void buffering(boolean isBuffering) {
        mPlaingProgress.setVisibility(isBuffering ? View.VISIBLE : View.GONE);
    }

    /**
     * Ignored until a game is bound. Asks for the opposite of the current flag; mGame.favorite
     * itself changes only through updateFaveFlag.
     */
    @OnClick(R.id.bhm_game_fave_button)
    public void addDelFave() {
        if (mGame != null) {
            mPresenter.addDelFave(!mGame.favorite, mGame.server_id);
        }
    }

    /**
     * Expects bindGame to have run, since it writes to mGame; it stores the new flag and then
     * brings the checkbox in line with it.
     */
    public void updateFaveFlag(final boolean aFavorite) {
        mGame.favorite = aFavorite;
        updateFaveButton();
    }

    public void updateFaveButton() {
        // A tap toggles the CheckBox on its own; this resets the checked state to the stored
        // mGame.favorite.
        mFaveButton.setChecked(mGame.favorite);
    }

}
