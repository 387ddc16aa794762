package com.syterix.playmama;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syterix.playmama.core.MainActivity;
import com.syterix.playmama.core.MainView;
import com.syterix.playmama.stub.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app as a user does: from MainActivity's start, against the server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {
    protected static StubServer sServer;
    protected ActivityController<MainActivity> mController;
    protected MainActivity mActivity;

    @BeforeClass
    public static void startServer() {
        sServer = StubServer.start(8089);
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /** FileProvider keeps each authority's folders in a static cache, but each test has new app folders. */
    @Before
    public void forgetFileProviderFolders() throws Exception {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Takes the server stand-in's place after serverDown or serverAnswers; null while the stand-in answers. */
    private static com.sun.net.httpserver.HttpServer sFailingServer;
    private static boolean sServerDown;

    /** Nothing answers on the app's endpoint any more, as when the phone has no connection. */
    protected static void serverDown() {
        if (sFailingServer != null) sFailingServer.stop(0);
        else if (!sServerDown) sServer.stop();
        sFailingServer = null;
        sServerDown = true;
    }

    /** From now on the app's endpoint answers every request with this status and body, as a failing server would. */
    protected static void serverAnswers(int status, String body) throws java.io.IOException {
        serverDown();
        sFailingServer = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 8089), 0);
        sFailingServer.createContext("/", ex -> {
            try (java.io.InputStream in = ex.getRequestBody()) {
                while (in.read() >= 0) ;
            }
            byte[] out = body.getBytes("UTF-8");
            ex.getResponseHeaders().set("Connection", "close");
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        sFailingServer.start();
    }

    /** A new server stand-in, with no data, after a test took it down. */
    @After
    public void serverBack() {
        if (sServerDown) {
            serverDown();
            sServer = StubServer.start(8089);
            sServerDown = false;
        }
    }

    /** Starts the app (again, after a previous start was finished). */
    protected MainActivity start() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        idle();
        return mActivity;
    }

    /** Leaves the app and starts it anew; preferences, files and the database stay. */
    protected MainActivity restart() {
        mActivity.finish();
        mController.pause().stop().destroy();
        return start();
    }

    /** Runs the main looper until the condition holds (server answers arrive on it), failing after 10 s. */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("condition not met in time");
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected void idle() {
        ShadowLooper.idleMainLooper();
        finishPageLoads(mActivity.getWindow().getDecorView());
    }

    /** Robolectric's WebView loads nothing; tell each page's client once that its page has finished. */
    private static void finishPageLoads(View view) {
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && web.getTag(R.id.bhm_license_view_webview) == null) {
                web.setTag(R.id.bhm_license_view_webview, url);
                WebViewClient client = shadowOf(web).getWebViewClient();
                if (client != null) client.onPageFinished(web, url);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) finishPageLoads(group.getChildAt(i));
        }
    }

    /** The screen view shown now. */
    protected View screen() {
        MainView main = find(mActivity.getWindow().getDecorView(), MainView.class);
        return main == null || main.getChildCount() == 0 ? null : main.getChildAt(0);
    }

    /** Waits for a screen of this class and returns it. */
    protected <T extends View> T screen(final Class<T> type) {
        waitFor(() -> type.isInstance(screen()));
        return type.cast(screen());
    }

    protected <T extends View> T view(int id) {
        return mActivity.findViewById(id);
    }

    protected void click(int id) {
        View v = view(id);
        if (v == null) fail("no view " + mActivity.getResources().getResourceEntryName(id));
        v.performClick();
        idle();
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** A request failed: the popup tells this message and no wait indicator is left on screen; OK closes it. */
    protected void assertFailure(int message) {
        waitFor(() -> dialog() != null);
        org.junit.Assert.assertEquals(mActivity.getString(message),
                ((TextView) dialog().findViewById(R.id.login_warning_popup_content_textview)).getText().toString());
        org.junit.Assert.assertFalse(view(R.id.bhm_wait_screen_progressbar).isShown());
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog showing now. */
    protected void press(int which) {
        waitFor(() -> dialog() != null);
        dialog().getButton(which).performClick();
        idle();
    }

    /** Picks the action bar menu item with this title. */
    protected void menu(int titleRes) {
        String title = mActivity.getString(titleRes);
        mActivity.invalidateOptionsMenu();
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); // the menu is rebuilt on the next frame
        for (MenuItem item : items(shadowOf(mActivity).getOptionsMenu())) {
            if (title.contentEquals(item.getTitle())) {
                mActivity.onOptionsItemSelected(item);
                idle();
                return;
            }
        }
        fail("no menu item " + title);
    }

    private static List<MenuItem> items(android.view.Menu menu) {
        List<MenuItem> list = new ArrayList<>();
        for (int i = 0; menu != null && i < menu.size(); i++) list.add(menu.getItem(i));
        return list;
    }

    /** Every visible text on screen, one a line. */
    protected String texts() {
        StringBuilder out = new StringBuilder();
        texts(mActivity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    protected static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The licence screen of a fresh install: agree (true: then log in) or skip (false: then home). */
    protected void acceptLicence(boolean agree) {
        waitFor(() -> view(R.id.bhm_license_view_agree_button) != null && view(R.id.bhm_license_view_agree_button).isEnabled());
        click(R.id.bhm_license_view_agree_button);
        press(agree ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE);
    }

    /** Fresh app as a guest: skips the licence and closes the latest-games popup home shows on a fresh install. */
    protected void homeAsGuest() {
        start();
        acceptLicence(false);
        closeLatestGames();
    }

    /** Fresh app with a new account, on home with the latest-games popup closed. */
    protected void homeAsAccount(String email) {
        start();
        acceptLicence(true);
        registerAccount(email);
        closeLatestGames();
    }

    /** From the login screen: registers a new account through the app, which then shows home. */
    protected void registerAccount(String email) {
        screen(com.syterix.playmama.screens.login.LoginView.class);
        click(R.id.bhm_login_register_button);
        screen(com.syterix.playmama.screens.register.RegisterView.class);
        type(R.id.bhm_register_first_name_edit_text, "Mum");
        type(R.id.bhm_register_email_edit_text, email);
        type(R.id.bhm_register_password_edit_text, "secret1");
        click(R.id.bhm_register_register_button);
        screen(com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView.class);
    }

    private void closeLatestGames() {
        screen(com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView.class);
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.bhm_latest_exercises_popup_listview) != null);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** On the child screen: picks the age in the age popup. */
    protected void pickAge(int years, int months) {
        click(R.id.bhm_child_add_age_edit_text);
        waitFor(() -> dialog() != null);
        ((android.widget.NumberPicker) dialog().findViewById(R.id.bhm_age_popup_years_picker)).setValue(years);
        ((android.widget.NumberPicker) dialog().findViewById(R.id.bhm_age_popup_months_picker)).setValue(months);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** On the child screen: saves a child with this name and age and waits for it on home. */
    protected void saveChild(String name, int years, int months) {
        screen(com.syterix.playmama.screens.yourChild.ChildAddView.class);
        type(R.id.bhm_child_add_name_edit_text, name);
        pickAge(years, months);
        click(R.id.bhm_child_add_add_button);
        screen(com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView.class);
        waitFor(() -> view(R.id.bhm_home_children_list).getVisibility() == View.VISIBLE && texts().contains(name));
    }

    /** On home, once its children are in (the grid lit, or the add-a-child prompt): taps a place (0 outdoors, 1 bath, 2 indoors, 3 sand). */
    protected void place(int index) {
        ViewGroup grid = view(R.id.bhm_home_place_grid);
        waitFor(() -> grid.getChildCount() > index && (grid.getAlpha() == 1f || view(R.id.bhm_home_add_child_container).isShown()));
        grid.getChildAt(index).performClick();
        idle();
    }

    /** Waits for a visible text and taps the nearest clickable view holding it (a pager page, a game...). */
    protected void tapText(String text) {
        waitFor(() -> findText(mActivity.getWindow().getDecorView(), text) != null);
        View view = findText(mActivity.getWindow().getDecorView(), text);
        while (!view.performClick()) view = (View) view.getParent();
        idle();
    }

    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The camera app the app started answers: it writes a small picture to the Uri it was handed and returns OK. */
    protected void cameraAnswers() throws java.io.IOException {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(mActivity).getNextStartedActivityForResult();
        android.net.Uri out = request.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream file = mActivity.getContentResolver().openOutputStream(out)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, file);
        }
        shadowOf(mActivity).receiveResult(request.intent, android.app.Activity.RESULT_OK, null);
        idle();
    }

    /** Calls the server stand-in directly, as another phone of the account would; expects 200. */
    protected static String http(String method, String path, String token, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:8089" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Token " + token);
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        org.junit.Assert.assertEquals(200, c.getResponseCode());
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** Setup only: a reg token and its buf answered as the app does. */
    protected static String regToken() throws Exception {
        String json = http("GET", "/api/auth/regtoken", null, null);
        String token = json.replaceAll(".*\"token\":\"(\\w+)\".*", "$1");
        String buf = json.replaceAll(".*\"buf\":\"([^\"]+)\".*", "$1");
        return "reg_token=" + token + "&buf=" + java.net.URLEncoder.encode(com.syterix.playmama.utils.CipherBufTools.decryptAndEncryptMessage(buf), "UTF-8");
    }
}
