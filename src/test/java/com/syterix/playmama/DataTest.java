/*
 * Checks the data layer from the app's start: where guest and account data live, which requests
 * reach the server, caching of downloaded files, the Wi-Fi-only setting for sounds, camera files,
 * the latest-exercises popup and play reports. Before each test, standard output is teed into
 * mServed, and served() counts the logged "StubServer:" lines answered with 200, so each test
 * asserts on exact requests. The later tests check the rules behind these jobs by calling
 * RestClient and the server directly. Helpers below open places, read the game list from its
 * adapter and read a guest's children through a separate DataService.
 */
package com.syterix.playmama;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.syterix.playmama.core.bus.UnavailableWiFiStreamingResponseEvent;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.api.response.ResponseDetails;
import com.syterix.playmama.data.api.response.ResponseRegToken;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.GameItemList;
import com.syterix.playmama.data.db.datas.GameType;
import com.syterix.playmama.screens.favouritesGames.FaveGamesView;
import com.syterix.playmama.screens.forgot.ForgotView;
import com.syterix.playmama.screens.forgotStep2.ForgotStep2View;
import com.syterix.playmama.screens.game.GameView;
import com.syterix.playmama.screens.gamecomplete.GameCompleteView;
import com.syterix.playmama.screens.gamecomplete.PhotoPagerAdapter;
import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView;
import com.syterix.playmama.screens.selectgame.SelectGameView;
import com.syterix.playmama.screens.settings.SettingsView;
import com.syterix.playmama.screens.statistic.StatisticView;
import com.syterix.playmama.screens.yourChild.ChildAddView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dagger.ObjectGraph;
import mortar.Mortar;
import mortar.MortarScope;
import retrofit.RetrofitError;
import rx.Observer;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data layer's jobs, from the app's start against the server stand-in. */
public class DataTest extends AppTestBase {
    /**
     * Positions in home's place grid, in the order openPlace's comment lists them.
     */
    private static final int OUTDOORS = 0, INDOORS = 2;
    /**
     * Everything printed while a test runs, filled by captureServerLog; a StringBuffer, so prints
     * from any thread append under its lock.
     */
    private final StringBuffer mServed = new StringBuffer();
    /**
     * The real System.out, kept so it can be restored after each test.
     */
    private PrintStream mOut;

    // ---- the jobs ----

    @Test
    public void guestDataStaysOnTheDeviceAndGamesComeBySkillsAndAge() {
        homeAsGuest();
        click(R.id.bhm_home_add_child_button);
        // Two years and no months, which the query below sends as age=24 (2 × 12 + 0 months).
        saveChild("Anna", 2, 0);
        openPlace(INDOORS);
        // For a guest, games are requested by skills and age instead of by a child id.
        assertEquals(1, served("GET /api/games?skills=31&age=24&preparation=true&place=1"));
        assertTrue(gameTitles().contains("Pillow mountain"));
        assertFalse(gameTitles().contains("Peekaboo blanket")); // 3 to 18 months
        tapText("Pillow mountain");
        waitFor(() -> screen() instanceof GameView && !view(R.id.bhm_wait_screen_progressbar).isShown());
        // For a guest the favourite must outlive the restart without any server call.
        click(R.id.bhm_game_fave_button);

        restart();
        waitFor(() -> texts().contains("Anna"));
        menu(R.string.bhm_home_screen_menu_favourites_text);
        screen(FaveGamesView.class);
        waitFor(() -> texts().contains("Pillow mountain"));
        // served matches by prefix, so this zero covers every GET under /api/children, favourites
        // included.
        assertEquals(0, served("GET /api/children"));
    }

    @Test
    public void accountDataGoesToTheServerAndLocalChildrenAreUploaded() {
        homeAsGuest();
        click(R.id.bhm_home_add_child_button);
        saveChild("Ben", 1, 0);
        loginFromSettings("ben@data.test");
        press(AlertDialog.BUTTON_POSITIVE); // upload the local children
        // The prefix match would also count later posts under /api/children/…, so this check runs
        // before any favourite is posted.
        waitFor(() -> served("POST /api/children") == 1 && texts().contains("Ben"));
        // Logging in also fetched the subscription, exactly once.
        assertEquals(1, served("GET /api/subscription"));
        openPlace(INDOORS);
        long id = childId();
        // An account's games are requested by the child's server id instead of skills and age.
        assertEquals(1, served("GET /api/games?preparation=true&place=1&child=" + id));
        tapText("Pillow mountain");
        waitFor(() -> screen() instanceof GameView && !view(R.id.bhm_wait_screen_progressbar).isShown());
        click(R.id.bhm_game_fave_button);
        // For an account the favourite is posted to the server.
        waitFor(() -> served("POST /api/children/" + id + "/favorites") == 1);

        restart(); // the local child is gone, the account's stays
        waitFor(() -> texts().contains("Ben") && dialog() == null);
        menu(R.string.bhm_home_screen_menu_favourites_text);
        screen(FaveGamesView.class);
        waitFor(() -> texts().contains("Pillow mountain"));
        // After the restart the account's favourites are read from the server.
        assertEquals(1, served("GET /api/children/" + id + "/favorites"));
    }

    @Test
    public void filesDownloadOnceAndWiFiOnlyHoldsBackSoundsButNotPictures() {
        WiFiEvents events = new WiFiEvents();
        // Every media source reports a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        homeAsGuest();
        // The listener goes on the app's own Bus, taken from the Mortar graph once the app is
        // running.
        graph().get(Bus.class).register(events);
        click(R.id.bhm_home_add_child_button);
        saveChild("Cara", 2, 0);
        openPlace(OUTDOORS);
        tapText("Chase the bubbles");
        GameView game = screen(GameView.class);
        waitFor(() -> game.mGamePicture != null);
        int before = events.count; // the list's previews post it too
        click(R.id.bhm_game_play_stop_button); // Wi-Fi only (the default) on a mobile network
        // On a mobile network with Wi-Fi only set, the press posts an
        // UnavailableWiFiStreamingResponseEvent and no sound is requested.
        waitFor(() -> events.count > before);
        assertEquals(0, served("GET /media/game_6.wav"));

        mActivity.onBackPressed();
        tapText("Chase the bubbles");
        GameView again = screen(GameView.class);
        waitFor(() -> again.mGamePicture != null);
        // The picture was fetched only once across both openings, and the second screen gets the
        // same Uri.
        assertEquals(1, served("GET /media/game_6_640x430.png"));
        assertEquals(game.mGamePicture, again.mGamePicture);

        int seen = events.count;
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected Wi-Fi network active; play then downloads the sound once and posts no
        // further event.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(R.id.bhm_game_play_stop_button);
        waitFor(() -> served("GET /media/game_6.wav") == 1);
        assertEquals(seen, events.count);
    }

    @Test
    public void cameraPhotosComeBackAsFileUris() throws Exception {
        homeAsGuest();
        click(R.id.bhm_home_add_child_button);
        screen(ChildAddView.class);
        click(R.id.bhm_child_add_foto_image);
        cameraAnswers();
        saveChild("Dora", 2, 0);
        String avatar = guestChildren().get(0).photoPath;
        // The avatar must be an existing file under the app's files directory; the assertion
        // message is the path itself.
        assertTrue(avatar, avatar.startsWith(mActivity.getFilesDir() + "/playmama/avatar/") && new File(avatar).exists());

        openPlace(INDOORS);
        tapText("Pillow mountain");
        screen(GameView.class);
        menu(R.string.bhm_game_screen_menu_photo_text);
        cameraAnswers();
        click(R.id.bhm_game_next_button);
        screen(GameCompleteView.class);
        ViewPager pager = view(R.id.bhm_complete_photo_pager);
        // The completion pager's first item is the photo taken in the game, and it must be a file:
        // Uri under playmama/photo.
        Uri photo = ((PhotoPagerAdapter) pager.getAdapter()).getItem(0);
        assertEquals("file", photo.getScheme());
        assertTrue(photo.getPath().startsWith(mActivity.getFilesDir() + "/playmama/photo/") && new File(photo.getPath()).exists());
    }

    @Test
    public void latestExercisesShowOnce() {
        start();
        // acceptLicence(false) leads straight to home here.
        acceptLicence(false);
        screen(SelectChildView.class);
        waitFor(() -> dialog() != null);
        // All text in the popup's view tree, which must name the recently added games.
        String shown = texts(dialog().getWindow().getDecorView());
        assertTrue(shown.contains("Pots and spoons band") && shown.contains("Name the animals") && shown.contains("Buried treasure"));
        assertFalse(shown.contains("Pillow mountain")); // added 60 days ago
        // Confirming the popup counts as having shown these games.
        press(AlertDialog.BUTTON_POSITIVE);

        restart();
        screen(SelectChildView.class);
        // The second start requests recent games again (two requests in all) but must show no
        // popup for games already shown.
        waitFor(() -> served("GET /api/games/since") == 2);
        // Gives a late answer time to open a popup before asserting that none is shown.
        settle();
        assertNull(dialog());
    }

    @Test
    public void finishedGameIsReportedAndCounted() {
        homeAsAccount("eve@data.test");
        click(R.id.bhm_home_add_child_button);
        saveChild("Eve", 2, 0);
        openPlace(INDOORS);
        long id = childId();
        tapText("Pillow mountain"); // fine and gross motor skills
        screen(GameView.class);
        click(R.id.bhm_game_next_button);
        screen(GameCompleteView.class);
        // The finished play is not sent at once: no plays request yet.
        assertEquals(0, served("POST /api/children/" + id + "/plays"));

        restart();
        // The next start sends the stored play.
        waitFor(() -> served("POST /api/children/" + id + "/plays") == 1);
        openPlace(INDOORS);
        // The list's counter for the game reflects that one play.
        assertEquals(1, gameCounter("Pillow mountain"));
        mActivity.onBackPressed();
        menu(R.string.complete_screen_menu_statistic_text);
        screen(StatisticView.class);
        waitFor(() -> served("GET /api/children/" + id + "/statistics") > 0);
        // Statistics are loaded from the server and must show 50% after this play.
        waitFor(() -> texts().contains("50%"));
    }

    @Test
    public void regTokenAndBufAreAcceptedByTheServer() {
        homeAsAccount("fay@data.test");
        // Reaching home as an account made exactly one register request.
        assertEquals(1, served("POST /api/auth/register"));
        menu(R.string.complete_screen_menu_settings_text);
        screen(SettingsView.class);
        waitFor(() -> view(R.id.bhm_settings_change_password_textview).isEnabled()); // the stored profile is shown
        click(R.id.bhm_settings_emailupdate_switcher);
        // Toggling the email-updates switch saves the profile once.
        waitFor(() -> served("PUT /api/profile") == 1);

        click(R.id.bhm_settings_change_password_textview);
        screen(ForgotView.class);
        type(R.id.bhm_forgot_email_edit_text, "fay@data.test");
        click(R.id.bhm_forgot_send_button);
        screen(ForgotStep2View.class);
        // The PIN is read back from the server's record for this address.
        type(R.id.bhm_forgot_step_2_pin_edit_text, sServer.lastPin("fay@data.test"));
        type(R.id.bhm_forgot_step_2_password_edit_text, "new-secret");
        click(R.id.bhm_forgot_step_2_send_button);
        screen(SelectChildView.class);
        // A password reset posts the reset and then logs in, one request each.
        assertEquals(1, served("POST /api/auth/reset"));
        assertEquals(1, served("POST /api/auth/login"));
    }

    // ---- the rules they rest on ----

    @Test
    public void aWrongBufIsRefused() {
        start();
        // A RestClient built directly over the application, outside the app's graph.
        RestClient client = new RestClient(mActivity.getApplication());
        AtomicReference<ResponseRegToken> reg = new AtomicReference<>();
        // First fetches a registration token together with its buf.
        client.getRegToken(observer(reg::set, null));
        waitFor(() -> reg.get() != null);
        AtomicReference<Throwable> error = new AtomicReference<>();
        client.register("Gil", "gil@data.test", "secret", reg.get().getToken(), reg.get().getBuf(), // not re-encrypted
                observer(null, error::set));
        waitFor(() -> error.get() != null);
        // The server refuses with status 400, and the detail text is read from the body as
        // ResponseDetails.
        assertEquals(400, ((RetrofitError) error.get()).getResponse().getStatus());
        assertEquals("The registration token is not valid.",
                ((ResponseDetails) ((RetrofitError) error.get()).getBodyAs(ResponseDetails.class)).getDetail());
    }

    @Test
    public void refusedUploadDeletesTheLocalChildren() {
        homeAsGuest();
        click(R.id.bhm_home_add_child_button);
        saveChild("Hal", 1, 0);
        loginFromSettings("hal@data.test");
        // Declining the upload.
        press(AlertDialog.BUTTON_NEGATIVE);
        settle();
        // After the restart the local child is gone, though it was never uploaded.
        restart();
        screen(SelectChildView.class);
        waitFor(() -> view(R.id.bhm_home_add_child_button).isShown()); // the account's empty list
        assertFalse(texts().contains("Hal"));
        assertEquals(0, served("POST /api/children"));
        settle();
        assertNull(dialog()); // no offer: the device holds no children
    }

    @Test
    public void noGamesForTheAgeShowsTheBlankList() {
        homeAsGuest();
        click(R.id.bhm_home_add_child_button);
        // Two months old: no outdoors game fits, so the blank view shows and the adapter holds no
        // games.
        saveChild("Ivy", 0, 2);
        openPlace(OUTDOORS);
        assertTrue(view(R.id.bhm_select_game_blank_view).isShown());
        assertTrue(games().isEmpty());
    }

    @Test
    public void subscriptionEndInSecondsOpensPaidGames() throws Exception {
        // Registers and pays for 30 days over HTTP before the app starts, so the login finds a
        // subscription end in place.
        String token = http("POST", "/api/auth/register", null, "first_name=Gus&email=gus%40data.test&password=secret1&" + regToken());
        token = token.replaceAll(".*\"token\":\"(\\w+)\".*", "$1");
        http("POST", "/api/payment", token, "days=30&" + regToken());
        start();
        acceptLicence(true);
        type(R.id.bhm_login_email_edit_text, "gus@data.test");
        type(R.id.bhm_login_password_edit_text, "secret1");
        click(R.id.bhm_login_login_button);
        screen(SelectChildView.class);
        // Dismisses the popup shown on home after the login.
        press(AlertDialog.BUTTON_POSITIVE);
        click(R.id.bhm_home_add_child_button);
        saveChild("Gus", 2, 0);
        openPlace(INDOORS);
        tapText("Pots and spoons band"); // paid: opens while now < the stored end, both epoch seconds
        screen(GameView.class);
    }

    // ---- helpers ----

    @Before
    public void captureServerLog() {
        mOut = System.out;
        // Each byte goes to the real stream and into mServed as a char; the log lines are ASCII,
        // so they read back whole, and autoflush pushes them out at once.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                mOut.write(b);
                mServed.append((char) b);
            }
        }, true));
    }

    @After
    public void restoreOut() {
        // Restored after every test, so later tests print to the real stream again.
        System.setOut(mOut);
    }

    /** Lets answers on their way arrive. */
    private void settle() {
        // A wall-clock deadline 300 ms ahead, polled by waitFor.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** How many requests starting so the server answered with 200. */
    private int served(String request) {
        // The quoted request, then \S* so longer paths or queries also match, then " -> 200"; "GET
        // /api/children" matches "StubServer: GET /api/children/7/favorites -> 200" but not the
        // same request answered 404.
        Matcher m = Pattern.compile("StubServer: " + Pattern.quote(request) + "\\S* -> 200").matcher(mServed);
        int n = 0;
        while (m.find()) n++;
        return n;
    }

    /** The account child's id, as home's game list asked for it. */
    private long childId() {
        // The digits just before " -> 200", so child must be the query's last parameter; the first
        // such request counts, and the assertion fails if none was logged.
        Matcher m = Pattern.compile("&child=(\\d+) -> 200").matcher(mServed);
        assertTrue(m.find());
        return Long.parseLong(m.group(1));
    }

    private ObjectGraph graph() {
        // The app's Dagger ObjectGraph, read from the application's Mortar scope.
        return MortarScope.getScope(mActivity.getApplication()).getService(Mortar.GRAPH_SERVICE);
    }

    /** A guest's children, read through a second DataService over the app's store. */
    private List<Child> guestChildren() {
        AtomicReference<List<Child>> children = new AtomicReference<>();
        // A fresh Bus keeps this read's events off the app's bus.
        new DataService(mActivity.getApplication(), new RestClient(mActivity.getApplication()), null, new Bus())
                .getChildren(observer(children::set, null));
        // Waits for onNext; an error leaves the holder null until waitFor gives up.
        waitFor(() -> children.get() != null);
        return children.get();
    }

    /**
     * A null action ignores that kind of callback, and completion is always ignored.
     */
    private static <T> Observer<T> observer(Action1<T> next, Action1<Throwable> error) {
        return new Observer<T>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                if (error != null) error.call(e);
            }

            public void onNext(T t) {
                if (next != null) next.call(t);
            }
        };
    }

    public static class WiFiEvents {
        /**
         * Volatile, so waitFor on the test thread sees each increment.
         */
        volatile int count;

        @Subscribe
        public void on(UnavailableWiFiStreamingResponseEvent event) {
            count++;
        }
    }

    /** Settings' login of a guest, then a new account. */
    private void loginFromSettings(String email) {
        menu(R.string.complete_screen_menu_settings_text);
        screen(SettingsView.class);
        // The account-login text shows once the guest's settings page has loaded.
        waitFor(() -> texts().contains(mActivity.getString(R.string.settings_screen_accountlogin_text)));
        // For a guest this item opens the account flow, which goes on to registration.
        click(R.id.bhm_settings_logout_textview);
        registerAccount(email);
    }

    /** Home's place grid: 0 outdoors, 1 bath, 2 indoors, 3 sand; waits for the game list. */
    private void openPlace(int position) {
        // The grid is tapped only once its alpha reaches 1.
        waitFor(() -> view(R.id.bhm_home_place_grid).getAlpha() == 1f);
        place(position);
        screen(SelectGameView.class);
        waitFor(() -> !view(R.id.bhm_wait_screen_progressbar).isShown());
    }

    private List<GameItemList> games() {
        ListView list = view(R.id.bhm_select_game_listview);
        List<GameItemList> games = new ArrayList<>();
        // Each adapter item is a GameType group, and its games are flattened in order; with no
        // adapter the list stays empty.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            games.addAll(((GameType) list.getAdapter().getItem(i)).getGamesList());
        }
        return games;
    }

    private List<String> gameTitles() {
        List<String> titles = new ArrayList<>();
        for (GameItemList game : games()) titles.add(game.title);
        return titles;
    }

    private int gameCounter(String title) {
        for (GameItemList game : games()) if (game.title.equals(title)) return game.counter;
        // -1 marks a title that is not in the list.
        return -1;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Same walk as the other texts helpers: each TextView's text on its own line, depth first.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
