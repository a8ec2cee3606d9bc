/*
 * Drives MainActivity, GameActivity and PrivacyPolicyActivity under Robolectric against a local
 * HTTP games server, which is given a temp file that each test rewrites with serve or serveText
 * before starting a screen. Retrofit callbacks come back through the main looper, which
 * Robolectric keeps paused, so the helpers sleep and idle it until the list or the progress bar
 * changes. Before each test the default time zone is reset so that the current moment is local
 * midday. After each test the remote config property is cleared. The server, its port property and
 * the temp files are shared by every test.
 */
package com.cyvevex.team;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import gamesserver.GamesServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's jobs from its start, MainActivity, against a games server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * One hour in milliseconds (3,600,000). It is long so that sums with
     * System.currentTimeMillis() stay in long arithmetic.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    /**
     * data is the file the games server was started on. remoteConfig is written only by the update
     * test and is reached through the remote.config.file property.
     */
    private static Path data;
    private static Path remoteConfig;

    /**
     * Runs once before any test. Port 0 lets the OS pick a free port, and that port is published
     * as games.server.url. RetrofitClient reads this property into its static BASE_URL when the
     * class first loads, so it must be set before any activity makes a request.
     */
    @BeforeClass
    public static void startGamesServer() throws Exception {
        data = Files.createTempFile("games", ".json");
        remoteConfig = Files.createTempFile("remote", ".properties");
        HttpServer server = GamesServer.start(0, data);
        System.setProperty("games.server.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    /**
     * The offset is 12 hours minus the UTC time since midnight, so local time becomes 12:00. For
     * example, at 15:00 UTC sinceMidnight is 15 hours, the offset is -3 hours, and local time is
     * 15:00 - 3:00 = 12:00. Games a few hours ahead then share today's date, and +24 hours falls
     * on the next date.
     */
    @Before
    public void middayHere() {
        long sinceMidnight = System.currentTimeMillis() % (24 * HOUR);
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * HOUR - sinceMidnight), "Midday"));
    }

    /**
     * Keeps a config file named by the update test, even one that failed midway, from reaching
     * later tests.
     */
    @After
    public void noRemoteConfig() {
        System.clearProperty("remote.config.file");
    }

    /**
     * Builds one game's JSON with teams A and B, players "P1, P2" and "Q1", empty images and a
     * single link in body1. Date and time are formatted from startsAt in the default midday zone,
     * matching what the card test compares. The title is pasted in without escaping, so it must
     * not contain a quote or a backslash.
     */
    private static String game(String title, long startsAt) {
        Date start = new Date(startsAt);
        return "{\"title\":\"" + title + "\",\"team1\":\"A\",\"team2\":\"B\",\"date\":\""
                + new SimpleDateFormat("MMM dd").format(start) + "\",\"time\":\""
                + new SimpleDateFormat("hh:mm aa").format(start) + "\",\"image1\":\"\",\"image2\":\"\","
                + "\"players1\":\"P1, P2\",\"players2\":\"Q1\",\"body1\":\"<a href='https://example.com/'>x</a>\","
                + "\"body2\":\"\",\"body3\":\"\"}";
    }

    /**
     * Joins the game objects into a JSON array. With no arguments it serves "[]".
     */
    private static void serve(String... games) throws Exception {
        serveText("[" + String.join(",", games) + "]");
    }

    /**
     * Overwrites the server's file in UTF-8. Through this method a test can also serve text that
     * is not a game list.
     */
    private static void serveText(String text) throws Exception {
        Files.write(data, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Checks done first and then polls up to 300 times. Each round sleeps 10 ms of real time so
     * the HTTP thread can answer, then runs whatever the callback executor posted to the paused
     * main looper. After about 3 seconds it returns quietly even if done is still false, and the
     * assertion that follows reports the failure.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * setup() takes the activity through create, start, resume and visible. A null intent gives it
     * no extras.
     */
    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Starts the app and waits for the list. */
    private static RecyclerView startWithList() throws Exception {
        // The tests treat a non-null adapter as the sign that the list response has been handled.
        RecyclerView list = start(null).findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** The row at position as the list binds it. */
    private static View row(RecyclerView list, int position) {
        // Creates and binds a fresh holder instead of reading the RecyclerView's children, so any
        // position can be checked whether or not it has been laid out. The item view type selects
        // the game or ad layout.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = row(list, i).findViewById(R.id.game_title);
            // Ad rows have no game_title view, which is how they are told apart and printed as
            // "ad".
            rows.append(title == null ? "ad" : title.getText()).append(' ');
        }
        return rows.toString().trim();
    }

    /**
     * A view missing from root fails the test with a NullPointerException rather than returning a
     * value.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void splashShowsForSixSecondsThenTheMainContent() {
        MainActivity activity = start(null);
        View main = activity.findViewById(R.id.linear_main);
        View splash = activity.findViewById(R.id.linear_splash);
        // At 5.9 s the splash still covers the main content. The next 100 ms reaches 6 s and swaps
        // them.
        ShadowLooper.idleMainLooper(5900, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, main.getVisibility());
        assertEquals(View.VISIBLE, splash.getVisibility());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, main.getVisibility());
        assertEquals(View.GONE, splash.getVisibility());

        // This activity is destroyed before its 6 s run out. Its main view must stay GONE, so the
        // pending swap never reaches a finished screen.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        View leftMain = left.get().findViewById(R.id.linear_main);
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("a screen left within the splash is not touched", View.GONE, leftMain.getVisibility());
    }

    @Test
    public void ratePromptShowsOnceItsHoursHavePassedAndNeverAfterNeverAskAgain() {
        // The rate prompt keeps its timestamps in the "SmartRate" preferences under the keys
        // first_call and last_prompt.
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("SmartRate", Context.MODE_PRIVATE);
        start(null);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull("no prompt in the first 12 hours", ShadowAlertDialog.getLatestAlertDialog());

        // Moving first_call 13 hours back puts the first start one hour past the 12-hour wait, so
        // this start must show the prompt.
        prefs.edit().putLong("first_call", System.currentTimeMillis() - 13 * HOUR).apply();
        start(null);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The test name takes the neutral button to be the never-ask-again choice.
        prompt.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        // Resetting clears the latest dialog, so the null check below sees only dialogs from the
        // next start.
        ShadowAlertDialog.reset();
        // Even with last_prompt 49 hours back, no dialog may appear. The test credits this to the
        // neutral button pressed above.
        prefs.edit().putLong("last_prompt", System.currentTimeMillis() - 49 * HOUR).apply();
        start(null);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void gameListIsReversedWithAdSlotsAfterTheFirstGameAndEveryFourMore() throws Exception {
        long later = System.currentTimeMillis() + 48 * HOUR;
        serve(game("1", later), game("2", later), game("3", later), game("4", later), game("5", later), game("6", later));
        RecyclerView list = startWithList();
        // The games were served as 1 to 6. Position 0 is game 6 and 1 is a slot. Positions 2 to 5
        // are games 5 to 2, 6 is the next slot four games later, and 7 is game 1.
        assertEquals("6 ad 5 4 3 2 ad 1", rows(list));
        // The progress bar is a sibling of the list, so it is found through the list's parent.
        assertEquals(View.INVISIBLE, ((View) list.getParent()).findViewById(R.id.progress_bar).getVisibility());

        // A fresh activity reads the rewritten file. With a single game no slot is added.
        serve(game("1", later));
        assertEquals("one game gets no slot", "1", rows(startWithList()));
    }

    @Test
    public void progressBarHidesOnFailureAndOnAnErrorStatus() throws Exception {
        // Gson cannot read this text as a game list, so the call fails, and the bar must hide
        // anyway.
        serveText("not a list");
        MainActivity activity = start(null);
        View progressBar = activity.findViewById(R.id.progress_bar);
        idleUntil(() -> progressBar.getVisibility() != View.VISIBLE);
        assertEquals(View.INVISIBLE, progressBar.getVisibility());

        // With the file gone, the server answers with an error status, and the refresh button
        // repeats the request.
        Files.delete(data);
        activity.findViewById(R.id.refresh_button).performClick();
        idleUntil(() -> progressBar.getVisibility() != View.VISIBLE);
        assertEquals(View.INVISIBLE, progressBar.getVisibility());
    }

    @Test
    public void refreshLoadsWhatTheServerNowHolds() throws Exception {
        long later = System.currentTimeMillis() + 48 * HOUR;
        serve(game("1", later));
        RecyclerView list = startWithList();
        // Refresh installs a new adapter, so a change in the adapter's identity marks the reload.
        RecyclerView.Adapter first = list.getAdapter();
        serve(game("1", later), game("2", later));
        ((View) list.getParent().getParent()).findViewById(R.id.refresh_button).performClick();
        idleUntil(() -> list.getAdapter() != first);
        assertEquals("2 ad 1", rows(list));
    }

    @Test
    public void gameCardShowsTheGameAndTheCountdownForAGameDueWithinTheHour() throws Exception {
        long now = System.currentTimeMillis();
        // The list shows these games as Soon, slot, Tomorrow, Later. Row 0 is Soon, 65 minutes
        // ahead, and row 3 is Later, 3 hours ahead. Under the midday zone, Soon and Later fall on
        // today's date and Tomorrow on the next.
        serve(game("Later", now + 3 * HOUR), game("Tomorrow", now + 24 * HOUR), game("Soon", now + 65 * 60 * 1000));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null);
        View soon = row(list, 0);
        View later = row(list, 3);
        // Advances the main looper so that work posted during binding runs before the texts are
        // read.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);

        assertEquals("Soon", text(soon, R.id.game_title));
        assertEquals("A", text(soon, R.id.team1_name));
        assertEquals("B", text(soon, R.id.team2_name));
        assertEquals(new SimpleDateFormat("MMM dd").format(new Date(now + 65 * 60 * 1000)), text(soon, R.id.game_date));
        assertEquals(new SimpleDateFormat("hh:mm aa").format(new Date(now + 65 * 60 * 1000)), text(soon, R.id.game_time));
        // 65 minutes ahead reads as 1h:05m, or as 1h:04m once seconds have passed since serving,
        // so the pattern accepts either. The message argument shows the actual text if it fails.
        assertTrue(text(soon, R.id.timer), text(soon, R.id.timer).matches("Starts in 1h:0[45]m"));
        assertEquals("", text(later, R.id.timer));
        ImageView logo = soon.findViewById(R.id.team2_logo);
        // image2 is empty, so team 2's logo comes from the cricket_ball drawable resource.
        assertEquals(R.drawable.cricket_ball, shadowOf(logo.getDrawable()).getCreatedFromResId());

        // One holder first shows Soon and is then rebound to Tomorrow at position 2. Two seconds
        // later its timer must be empty, so a countdown from the first bind must not keep writing
        // into the reused view.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        list.getAdapter().bindViewHolder(holder, 2);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("a row rebound to another day's game", "", text(holder.itemView, R.id.timer));

        // Six seconds carry the screen past the splash, so the RecyclerView has real children.
        // After destroy, the "x" written here must last two seconds, showing that the row's
        // countdown stopped with the screen.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        TextView timer = list.getChildAt(0).findViewById(R.id.timer);
        controller.pause().stop().destroy();
        timer.setText("x");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("a destroyed screen's rows stop counting down", "x", timer.getText().toString());
    }

    @Test
    public void tappingACardOpensItsGameWithTheInterstitialOnEveryOtherTap() throws Exception {
        serve(game("1", System.currentTimeMillis() + 48 * HOUR));
        RecyclerView list = startWithList();
        MainActivity activity = (MainActivity) list.getContext();
        View card = row(list, 0);
        // getNextStartedActivity hands back intents in start order. Taps alternate: the first asks
        // for the interstitial and the second does not.
        card.performClick();
        Intent first = shadowOf(activity).getNextStartedActivity();
        card.performClick();
        assertTrue(first.getBooleanExtra("show_ad", false));
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("show_ad", true));

        // Starting GameActivity from the first tap's intent shows the extras carry the game. The
        // toolbar joins the teams with " Vs ", the comma-separated players become lines, and only
        // body1, the one non-empty body, shows its section.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, first).setup().get();
        assertEquals("A Vs B", ((Toolbar) game.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("P1\nP2", text(game.getWindow().getDecorView(), R.id.team1_players));
        assertEquals("Q1", text(game.getWindow().getDecorView(), R.id.team2_players));
        assertEquals("A", text(game.getWindow().getDecorView(), R.id.team1_name));
        assertEquals(View.VISIBLE, game.findViewById(R.id.linear_team1).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.relative_layout_body1).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.relative_layout_body2).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.relative_layout_body3).getVisibility());
        TextView body1 = game.findViewById(R.id.body1);
        // body1's HTML is shown as its anchor text "x" and keeps one URL span.
        assertEquals("x", body1.getText().toString());
        assertEquals(1, body1.getUrls().length);
    }

    @Test
    public void privacyPolicyOpensTheAppsPolicy() {
        MainActivity activity = start(null);
        activity.findViewById(R.id.privacy_policy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        // The policy screen's content view is a bare TextView, so it is the first child of
        // android.R.id.content.
        TextView text = (TextView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy_text), text.getText().toString());
    }

    @Test
    public void drawerOpensFromTheToolbarAndClosesOnAnItemOrBack() {
        MainActivity activity = start(null);
        // The splash must pass before the main content and its toolbar are shown.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation toggle is an ImageButton child. Clicking every ImageButton
        // means the test does not depend on the toggle's index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.back_btn, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        // With the drawer open, back only closes it and leaves the activity running. The second
        // back finishes it.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Draws frames, as the host does, until the drawer's slide has settled. */
    private static void settle(View drawer) {
        // Each of 50 rounds advances 16 ms, about one frame, for 800 ms in total, then draws the
        // window into a bitmap the size of the drawer. Drawing runs DrawerLayout's computeScroll,
        // which moves its slide forward, so idling alone would leave the slide unfinished.
        Bitmap frame = Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.getRootView().draw(new Canvas(frame));
        }
    }

    @Test
    public void pushLinkOpensInACustomTabAndOtherValuesOpenNothing() {
        // A url extra with an https link opens as a Custom Tabs view intent, which carries the
        // session extra. The bare word "news" starts nothing.
        MainActivity activity = start(new Intent().putExtra("url", "https://example.com/news"));
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.com/news", tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertNull(shadowOf(start(new Intent().putExtra("url", "news"))).getNextStartedActivity());
    }

    @Test
    public void updatePromptIsForcedBelowTheSupportedVersionAndOptionalBelowTheLatest() throws Exception {
        // Points the app at the temp properties file. The @After method clears this property
        // again.
        System.setProperty("remote.config.file", remoteConfig.toString());
        Files.write(remoteConfig, "supported_version=2\nlatest_version=2\n".getBytes(StandardCharsets.UTF_8));
        MainActivity activity = start(null);
        // One idle runs the posted config result, which shows the update dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.update_title), text(forced.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals(View.GONE, forced.findViewById(R.id.dialog_btn_negative).getVisibility());
        forced.findViewById(R.id.dialog_btn_positive).performClick();
        assertEquals("market://details?id=com.cyvevex.team", shadowOf(activity).getNextStartedActivity().getDataString());

        // With supported_version 1 and latest_version 2, the prompt is optional and keeps its
        // negative button.
        Files.write(remoteConfig, "supported_version=1\nlatest_version=2\n".getBytes(StandardCharsets.UTF_8));
        activity = start(null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.VISIBLE, optional.findViewById(R.id.dialog_btn_negative).getVisibility());
        // With no store app, the store button opens the store's web page.
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cyvevex.team"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        optional.findViewById(R.id.dialog_btn_positive).performClick();
        assertEquals(page.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // With no config file named, the load fails and a toast replaces the dialog.
        System.clearProperty("remote.config.file");
        start(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Someting went wrong please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adContainersStayHiddenWhenNoAdIsFilled() throws Exception {
        long later = System.currentTimeMillis() + 48 * HOUR;
        serve(game("1", later), game("2", later));
        RecyclerView list = startWithList();
        // With no ad filled, the banner container stays GONE, as does the card in the slot at
        // position 1.
        assertEquals(View.GONE, ((MainActivity) list.getContext()).findViewById(R.id.ad_view_container).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.adCardView).getVisibility());

        // Even with show_ad true, the game screen opens with both native ad cards and the
        // sponsored label hidden when nothing is filled.
        Intent intent = new Intent().putExtra("show_ad", true);
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        assertEquals(View.GONE, game.findViewById(R.id.adCardView).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.nativeAdParent2).findViewById(R.id.adCardView).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.tvSponsored).getVisibility());
    }

    @Test
    public void gameWithoutExtrasShowsNoSections() {
        // With no intent extras, the game screen hides the team and body sections.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(View.GONE, game.findViewById(R.id.linear_team1).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.relative_layout_body1).getVisibility());
    }
}
