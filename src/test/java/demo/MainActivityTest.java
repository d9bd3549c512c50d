/*
 * Each test launches a fresh activity with setup(), drives it through JSBridge or key events, and
 * checks the views, the engine stub's log (tag LayaEngine) and the script lines the bridge stub
 * logs (tag ConchJNI). Ad answers and video timers are posts on the main looper, so nothing
 * happens until a test idles it, and idle(ms) also moves the clock forward. Ad content comes from
 * the stubs' inventory file unless the system property mobad.inventory names another one.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.mytown.fdcyxg02.meta.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These script lines are compared literally against the ConchJNI log and shared by several
     * tests, so the expected text is kept in one place.
     */
    private static final String AFTER = "JavaBridgeManager.onAfterShowAd(1)";
    private static final String HIDE_NATIVE = "JavaBridgeManager.hideNativeAd(1)";

    /**
     * The controller is kept so tests can drive the lifecycle, as pauseAndResumeReachTheEngine and
     * destroyStopsAPlayingVideo do.
     */
    private ActivityController<MainActivity> game;
    private MainActivity activity;

    @Before
    public void launch() {
        game = Robolectric.buildActivity(MainActivity.class).setup();
        activity = game.get();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Moves the main looper's clock forward by ms and runs each task that comes due, delayed ones
     * included; idle(0) runs only what is due now.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the newest AlertDialog shown, or null before any; checks on it assume the dialog
     * under test is the latest one.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private CharSequence text(int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    @Test
    public void launchShowsSplashOverEngineWithNativeAdHidden() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine stub prints the gameUrl option in its view, so this checks the option the
        // activity set, and index 0 checks that the engine view went in first.
        assertEquals("LayaAir game http://stand.alone.version/index.js", ((TextView) content.getChildAt(0)).getText().toString());
        // Index 3 pins the order in which views go into the content frame; adding a view before
        // the container moves it and fails this check.
        assertEquals(MainActivity.activity_native, content.getChildAt(3));
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
        // The engine stub asks its runtime proxy for CacheDir inside init, so this line also
        // proves the RuntimeProxy was set before init ran.
        assertTrue(logs("LayaEngine").contains("init 3, CacheDir " + activity.getCacheDir().getAbsolutePath()));
    }

    @Test
    public void hideSplashDismissesIt() {
        // No idle is needed: the test runs on the main thread, where runOnUiThread runs its action
        // at once.
        JSBridge.hideSplash();
        assertFalse(MainActivity.mSplashDialog.isShowing());
        assertFalse(activity.isSplashing);
    }

    @Test
    public void backOrHomeOpensExitDialogWhoseConfirmEndsTheGame() {
        // A key other than back or home is not consumed and opens no dialog.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertNull(dialog());
        // The event may be null here, so only the key code decides.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dialog button listeners arrive as handler messages, so the looper must run before their
        // effect is checked.
        idle(0);
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, null));
        // Confirm runs the game SDK stub's exit callback, and the test then expects the activity
        // to be finishing and the process killed.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
        // Robolectric only records the kill, so the test JVM keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void pauseAndResumeReachTheEngine() {
        ShadowLog.clear();
        // The engine lines logged during launch are cleared first, so only the two lifecycle calls
        // remain, compared in order.
        game.pause().resume();
        assertEquals(List.of("onPause", "onResume"), logs("LayaEngine"));
    }

    @Test
    public void bannerIsPlacedAtTheBottom() {
        JSBridge.showBannerAd();
        JSBridge.showBannerAd();
        idle(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With the container at index 3 and the banner at index 4, a count of five shows that two
        // calls added only one banner view.
        assertEquals(5, content.getChildCount());
        TextView banner = (TextView) content.getChildAt(4);
        assertTrue(banner.isShown());
        assertEquals("Banner ad", banner.getText().toString());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void videoPlayedThroughRewards() {
        JSBridge.showVideoAd();
        idle(0);
        // The load answer runs between the two requests, and the test expects a single playing
        // dialog afterwards.
        JSBridge.showVideoAd();
        idle(0);
        assertTrue(dialog().isShowing());
        // 3000 ms must cover the inventory's duration for the reward position, after which the
        // video stub completes; the reward line must come before AFTER.
        idle(3000);
        assertFalse(dialog().isShowing());
        assertEquals(List.of("JavaBridgeManager.onRewarded(1)", AFTER), logs("ConchJNI"));
    }

    @Test
    public void videoClosedEarlyGivesNoReward() {
        JSBridge.showVideoAd();
        idle(1000);
        // Cancelling at 1000 ms dismisses the dialog before its completion post, which the video
        // stub then removes, so only AFTER reaches the script.
        dialog().cancel();
        idle(3000);
        assertEquals(List.of(AFTER), logs("ConchJNI"));
    }

    @Test
    public void interstitialShowsWhenReadyAndClosingResumes() {
        JSBridge.showInterstitialAd();
        idle(0);
        assertEquals("Interstitial ad", shadowOf(dialog()).getTitle().toString());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // List equality also checks order, so AFTER must come before HIDE_NATIVE.
        assertEquals(List.of(AFTER, HIDE_NATIVE), logs("ConchJNI"));
    }

    @Test
    public void nativeAdShowsTheInventoryAndCloses() throws InterruptedException {
        JSBridge.showNativeAd();
        idle(0);
        assertTrue(activity.findViewById(R.id.native_ad_container).isShown());
        assertEquals("Native ad|A native ad drawn in the app's own layout|Open",
                text(R.id.title_tv) + "|" + text(R.id.desc_tv) + "|" + text(R.id.click_bn));
        // Right after the load answer, only onBeforeShowAd has been sent.
        assertEquals(List.of("JavaBridgeManager.onBeforeShowAd(1)"), logs("ConchJNI"));
        ImageView image = activity.findViewById(R.id.img_iv);
        ImageView logo = activity.findViewById(R.id.logo_iv);
        // Sleeping and idling go on for up to 500 rounds of 10 ms, about five seconds, before the
        // asserts below run.
        for (int i = 0; i < 500 && (image.getDrawable() == null || logo.getDrawable() == null); i++) {
            Thread.sleep(10); // the images load on ImageLoader's threads
            idle(0);
        }
        assertNotNull(image.getDrawable());
        assertNotNull(logo.getDrawable());

        activity.findViewById(R.id.close_iv).performClick();
        // This is checked without idling, so the close must hide the container at once.
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
        // Closing sends HIDE_NATIVE before AFTER.
        assertEquals(List.of("JavaBridgeManager.onBeforeShowAd(1)", HIDE_NATIVE, AFTER), logs("ConchJNI"));
    }

    @Test
    public void nativeAdWithoutFillHidesAndResumes() throws Exception {
        // With an empty temporary file as the inventory, no position has a title, so the ad stub
        // answers with no fill. The request and idle(0) both run inside the try, so the load that
        // reads the property happens while it is set, and clearing it in finally puts later tests
        // back on the default file.
        System.setProperty("mobad.inventory", File.createTempFile("ads", ".properties").getPath());
        try {
            JSBridge.showNativeAd();
            idle(0);
        } finally {
            System.clearProperty("mobad.inventory");
        }
        // Without fill, the container stays gone and the script still gets HIDE_NATIVE, then
        // AFTER.
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(List.of(HIDE_NATIVE, AFTER), logs("ConchJNI"));
    }

    @Test
    public void destroyStopsAPlayingVideo() {
        JSBridge.showVideoAd();
        idle(0);
        // The activity is destroyed while the video dialog shows, before its completion is due.
        game.pause().stop().destroy();
        assertFalse(dialog().isShowing());
        idle(3000);
        // Nothing reaches the script after destroy, neither reward nor AFTER, even once the 3000
        // ms have passed.
        assertEquals(List.of(), logs("ConchJNI"));
    }
}
