/*
 * Plays through choosing, playing, completing and sharing games, the feedback popup and
 * favourites, for guests and for accounts. Each test builds its child on the home screen, opens a
 * place from home's grid and taps a game by its title. openGame waits until the game screen has
 * its picture. Media playback, network type, the camera and the package manager are set through
 * Robolectric shadows. The server is switched off, or given a set answer, where failure paths are
 * tested. Helpers at the end read photos from the completion pager, check shared intents and
 * gather dialog texts.
 */
package com.syterix.playmama;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.syterix.playmama.screens.favouritesGames.FaveGamesView;
import com.syterix.playmama.screens.game.GameView;
import com.syterix.playmama.screens.game.PlayButtonView;
import com.syterix.playmama.screens.gamecomplete.GameCompleteView;
import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView;
import com.syterix.playmama.screens.selectgame.SelectGameView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import ru.ltst.noclippingviewpager.ViewPagerAdapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose, play, complete, share, feedback, favourites. */
public class GamesTest extends AppTestBase {

    @Test
    public void chooseGameAsGuestThenAsAccount() {
        homeAsGuest();
        click(R.id.bhm_home_add_child_button);
        // Two months old: place 0 has no game for that age, so the blank view shows and the wait
        // indicator is gone.
        saveChild("Anna", 0, 2);
        place(0);
        screen(SelectGameView.class);
        waitFor(() -> view(R.id.bhm_select_game_blank_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.bhm_wait_screen_progressbar).getVisibility());
        mActivity.onBackPressed();

        screen(SelectChildView.class);
        place(1);
        screen(SelectGameView.class);
        waitFor(() -> texts().contains("Splash and kick"));
        assertTrue(texts().contains("Moving games"));
        // The first game list shows the tutorial, holding one child view.
        assertEquals(1, ((ViewGroup) view(R.id.bhm_tutorial)).getChildCount());
        tapText("Splash and kick");
        screen(GameView.class);
        mActivity.onBackPressed();
        screen(SelectGameView.class);
        mActivity.onBackPressed();

        screen(SelectChildView.class);
        place(2);
        screen(SelectGameView.class);
        // The second list's tutorial is empty, so the tutorial shows only once.
        assertEquals(0, ((ViewGroup) view(R.id.bhm_tutorial)).getChildCount());
        tapText("Rhyme time");
        // As a guest this game opens a popup whose positive button leads to registration.
        press(AlertDialog.BUTTON_POSITIVE);
        registerAccount("choose@example.com");
        press(AlertDialog.BUTTON_POSITIVE); // moves the guest's child to the account
        waitFor(() -> texts().contains("Anna"));
        place(2);
        screen(SelectGameView.class);
        tapText("Rhyme time");
        waitFor(() -> dialog() != null);
        // As an account the same game opens a popup offering "One month".
        assertTrue(dialogTexts().contains("One month"));
    }

    @Test
    public void playShowsGameSoundFavouriteAndPhoto() throws Exception {
        boolean[] unreadable = {true}; // the first sound file the player is given can't be read
        // Flips the flag on its first call, so that source gets null media info; every later
        // source gets a 60000 ms duration with a 500 ms preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            boolean first = unreadable[0];
            unreadable[0] = false;
            return first ? null : new ShadowMediaPlayer.MediaInfo(60000, 500);
        });
        // On Wi-Fi, so the sound streams with the Wi-Fi-only setting on.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        homeAsGuest();
        click(R.id.bhm_home_add_child_button);
        saveChild("Anna", 2, 0);
        place(2);
        tapText("Pillow mountain");
        GameView game = openGame();
        // Pillow mountain develops two skills, one view each.
        assertEquals(2, ((ViewGroup) view(R.id.bhm_game_skills_container)).getChildCount());
        assertEquals(1, ((ViewGroup) view(R.id.bhm_tutorial)).getChildCount());
        // The game's texts reach its WebView as HTML.
        assertTrue(shadowOf(find(game, android.webkit.WebView.class)).getLastLoadData().data.contains("<p>"));

        PlayButtonView play = view(R.id.bhm_game_play_stop_button);
        click(R.id.bhm_game_play_stop_button);
        // The first press consumes the unreadable source, yet the button still shows active.
        waitFor(() -> !unreadable[0]);
        assertTrue(play.isActive());
        click(R.id.bhm_game_play_stop_button); // loads it again
        waitFor(() -> view(R.id.playing_progress).isShown());
        click(R.id.bhm_game_play_stop_button); // a tap while it prepares waits for it
        assertTrue(play.isActive() && view(R.id.playing_progress).isShown());
        // Runs the main looper past the 500 ms preparation; the tap made while preparing then
        // takes effect and the button turns inactive.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        waitFor(() -> !play.isActive());
        click(R.id.bhm_game_play_stop_button);
        assertTrue(play.isActive());
        click(R.id.bhm_game_previous_button);
        // Going to the previous game stops the sound.
        assertTrue(!play.isActive());

        CheckBox fave = view(R.id.bhm_game_fave_button);
        click(R.id.bhm_game_fave_button);
        waitFor(fave::isChecked);
        mActivity.onBackPressed();
        tapText("Pillow mountain");
        openGame();
        // The favourite mark holds after reopening, and the tutorial does not show again.
        assertTrue(((CheckBox) view(R.id.bhm_game_fave_button)).isChecked());
        assertEquals(0, ((ViewGroup) view(R.id.bhm_tutorial)).getChildCount());
        click(R.id.bhm_game_fave_button);
        waitFor(() -> !((CheckBox) view(R.id.bhm_game_fave_button)).isChecked());

        menu(R.string.bhm_game_screen_menu_photo_text);
        // The photo taken from the game's menu becomes the completion pager's first item.
        cameraAnswers();
        click(R.id.bhm_game_next_button);
        screen(GameCompleteView.class);
        assertTrue(photo(0).getPath().contains("/playmama/photo/"));
    }

    @Test
    public void gameScreensShowFailedAndOddAnswers() throws Exception {
        homeAsGuest();
        click(R.id.bhm_home_add_child_button);
        saveChild("Anna", 2, 0);
        place(2);
        waitFor(() -> texts().contains("Pillow mountain"));
        serverDown();
        tapText("Pillow mountain");
        screen(GameView.class);
        // With the server down, the game screen shows the connection error.
        assertFailure(R.string.internet_connection_error_message);
        click(R.id.bhm_game_fave_button); // no game to change yet
        mActivity.onBackPressed();
        screen(SelectGameView.class); // the game types can't load either
        waitFor(() -> view(R.id.bhm_select_game_blank_view).isShown() && !view(R.id.bhm_wait_screen_progressbar).isShown());

        serverBack(); // a guest's games come from any server
        mActivity.onBackPressed();
        place(2);
        waitFor(() -> texts().contains("Pillow mountain"));
        // A game answer with skills_develops 0 and every text empty except safety.
        serverAnswers(200, "{\"server_id\": 1, \"description\": \"\", \"safety\": \"<p>\", \"equipment\": \"\", \"hints\": \"\","
                + " \"picture\": \"http://127.0.0.1:8089/media/game_1.png\", \"sound\": \"http://127.0.0.1:8089/media/game_1.wav\", \"skills_develops\": 0}");
        tapText("Pillow mountain"); // the first game opened, with no skill and empty texts
        waitFor(() -> screen() instanceof GameView && !view(R.id.bhm_wait_screen_progressbar).isShown());
        // No skill views and no tutorial, yet the WebView still carries the "Hints & Tips"
        // heading.
        assertEquals(0, ((ViewGroup) view(R.id.bhm_game_skills_container)).getChildCount());
        assertEquals(0, ((ViewGroup) view(R.id.bhm_tutorial)).getChildCount());
        assertTrue(shadowOf(find(screen(), android.webkit.WebView.class)).getLastLoadData().data.contains("Hints & Tips"));
    }

    @Test
    public void completeShowsPhotosSharesAndRecordsThePlay() throws Exception {
        homeAsAccount("complete@example.com");
        click(R.id.bhm_home_add_child_button);
        saveChild("Anna", 2, 0);
        place(2);
        tapText("Pillow mountain");
        Uri picture = openGame().mGamePicture;
        click(R.id.bhm_game_next_button);
        screen(GameCompleteView.class);
        // The first completion counts one play.
        assertTrue(texts().contains("Anna has played Pillow mountain. Times played: 1"));
        // Before any photo is taken, the pager shows the game picture.
        assertEquals(picture, photo(0));

        click(R.id.bhm_complete_screen_photo_button);
        cameraAnswers();
        Uri first = photo(0);
        assertTrue(first.getPath().contains("/playmama/photo/"));
        click(R.id.bhm_complete_screen_photo_button);
        cameraAnswers();
        ViewPager pager = view(R.id.bhm_complete_photo_pager);
        // Each new photo is appended and becomes the current page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        Uri second = photo(1);

        Intent toTwitter = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.twitter.android");
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "Share";
        // Registering an activity for the Twitter package lets the share go straight to it.
        shadowOf(mActivity.getPackageManager()).addResolveInfoForIntent(toTwitter, twitter);
        click(R.id.bhm_complete_screen_twitter_share);
        Intent sent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("com.twitter.android", sent.getPackage());
        // The share carries the current page, the second photo.
        assertSharedPhoto(second, sent);

        pager.setCurrentItem(0);
        // No app is registered for this share, so it goes out through a chooser whose inner intent
        // has no package; it carries page 0.
        click(R.id.bhm_complete_screen_g_plus_share);
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(inner.getPackage());
        assertSharedPhoto(first, inner);
        click(R.id.bhm_complete_screen_other_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(mActivity).getNextStartedActivity().getAction());

        restart(); // sends the recorded play
        screen(SelectChildView.class);
        waitFor(() -> texts().contains("Anna"));
        place(2);
        tapText("Pillow mountain");
        openGame();
        click(R.id.bhm_game_next_button);
        screen(GameCompleteView.class);
        // The count reaches 2 because the play recorded before the restart was sent.
        assertTrue(texts().contains("Anna has played Pillow mountain. Times played: 2"));
    }

    @Test
    public void feedbackAfterTenGamesLaterCountsAgainRateStopsIt() {
        homeAsGuest();
        click(R.id.bhm_home_add_child_button);
        saveChild("Anna", 2, 0);
        place(1);
        tapText("Splash and kick");
        openGame();
        // Games one to nine finish without the popup, and the tenth shows it.
        finishGames(9);
        finishGame();
        waitFor(() -> dialog() != null);
        assertTrue(dialogTexts().contains(mActivity.getString(R.string.bhm_feedback_popup_title)));
        // Neutral restarts the count: nine more games pass without the popup, and the tenth shows
        // it again.
        press(AlertDialog.BUTTON_NEUTRAL);

        mActivity.onBackPressed();
        openGame();
        finishGames(9);
        finishGame();
        waitFor(() -> dialog() != null);
        press(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(mActivity).getNextStartedActivity();
        // Positive opens the store page for this package.
        assertEquals(Uri.parse("market://details?id=" + mActivity.getPackageName()), store.getData());

        mActivity.onBackPressed();
        openGame();
        // After the rating choice, ten more games show no popup.
        finishGames(10);
    }

    @Test
    public void favouritesShowEachChildsGamesAndOpenThem() {
        homeAsAccount("fave@example.com");
        click(R.id.bhm_home_add_child_button);
        saveChild("Anna", 2, 0);
        place(2);
        tapText("Pillow mountain");
        openGame();
        click(R.id.bhm_game_fave_button);
        waitFor(() -> ((CheckBox) view(R.id.bhm_game_fave_button)).isChecked());
        mActivity.onBackPressed();
        screen(SelectGameView.class);
        mActivity.onBackPressed();
        screen(SelectChildView.class);

        menu(R.string.bhm_home_screen_menu_favourites_text);
        screen(FaveGamesView.class);
        waitFor(() -> texts().contains("Anna") && texts().contains("Pillow mountain"));
        tapText("Pillow mountain");
        openGame();
        assertTrue(((CheckBox) view(R.id.bhm_game_fave_button)).isChecked());
        assertEquals("Pillow mountain", mActivity.getTitle().toString());

        serverDown();
        mActivity.onBackPressed();
        screen(FaveGamesView.class);
        // With the server down, favourites show the connection error and hide the wait indicator.
        waitFor(() -> texts().contains(mActivity.getString(R.string.internet_connection_error_message)));
        assertFalse(view(R.id.bhm_wait_screen_progressbar).isShown());
    }

    /** Waits for the game screen to show its game (the wait view hidden, the picture loaded). */
    private GameView openGame() {
        GameView game = screen(GameView.class);
        // Both must hold: the wait view is GONE and the picture Uri is set.
        waitFor(() -> view(R.id.bhm_wait_screen_progressbar).getVisibility() == View.GONE && game.mGamePicture != null);
        return game;
    }

    /** Finishes the open game, checks that no popup shows, and goes back to it. */
    private void finishGames(int count) {
        for (int i = 0; i < count; i++) {
            finishGame();
            // The message names which game of the run showed a popup.
            assertNull("game " + (i + 1), dialog());
            // Back from completion returns to the same game's screen.
            mActivity.onBackPressed();
            openGame();
        }
    }

    private void finishGame() {
        click(R.id.bhm_game_next_button);
        screen(GameCompleteView.class);
        // Idling lets a popup posted after completion show before the caller checks for it.
        idle();
    }

    private Uri photo(int position) {
        ViewPager pager = view(R.id.bhm_complete_photo_pager);
        // Waits until the pager holds that position; the cast assumes the library's
        // ViewPagerAdapter.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        return (Uri) ((ViewPagerAdapter<?>) pager.getAdapter()).getItem(position);
    }

    /** The photo goes out as the app's content: Uri of its file, with the grant to read it. */
    private void assertSharedPhoto(Uri photo, Intent sent) throws Exception {
        // EXTRA_STREAM must be a content: Uri ending in /photo/ and the file's name, with the read
        // grant flag set, and reading it through the ContentResolver must give the file's exact
        // bytes.
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/photo/" + photo.getLastPathSegment()));
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = mActivity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(new File(photo.getPath()).toPath()), in.readAllBytes());
        }
    }

    private String dialogTexts() {
        StringBuilder out = new StringBuilder();
        collect(dialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Appends each TextView's text on its own line and recurses into groups depth first.
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
