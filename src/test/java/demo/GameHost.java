/*
 * The first word of a line picks the action: back, tap with a view id name, ok, cancel, wait with
 * milliseconds, pause, resume and destroy are handled here, and any other word is run as a
 * JSBridge method. Each command is echoed after "> " and each state line starts with "=", so the
 * two kinds of output can be told apart from the log lines between them.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.mytown.fdcyxg02.meta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

// The start: runs MainActivity in Robolectric, the app's host here, and takes one command a line
// from stdin (README). After each command the main looper runs and a line tells what is on screen.
@RunWith(RobolectricTestRunner.class)
public class GameHost {

    @Test
    public void run() throws Exception {
        // Robolectric writes log calls to this stream, so the lines the engine and script stubs
        // log appear between the echoed commands and the state lines.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start, resume and visible, so the first state
        // line shows the screen as it is right after launch.
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = game.get();
        show(activity);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The loop ends at end of input, which ends the test method too.
        for (String line; (line = in.readLine()) != null; ) {
            String[] command = line.trim().split("\\s+");
            // Blank lines are skipped before the echo and the looper run, so they print nothing.
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            // The dialog is read before the command runs, so ok and cancel act on the dialog that
            // was on screen; both need some dialog to have been shown, since the latest one is
            // null before that.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            switch (command[0]) {
                case "back":
                    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    break;
                case "tap":
                    // The id name is looked up in the app's package at run time, e.g. "tap
                    // close_iv" clicks R.id.close_iv; the name must belong to a view in this
                    // activity.
                    activity.findViewById(activity.getResources().getIdentifier(command[1], "id", activity.getPackageName())).performClick();
                    break;
                case "ok":
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    break;
                case "cancel":
                    dialog.cancel();
                    break;
                case "wait":
                    // The real sleep gives background threads, such as image loading, time to
                    // finish; the main looper's clock then moves by the same amount and runs the
                    // delayed posts that come due, e.g. "wait 3000" lets a completion posted 3000
                    // ms ahead run.
                    Thread.sleep(Long.parseLong(command[1]));
                    ShadowLooper.idleMainLooper(Long.parseLong(command[1]), TimeUnit.MILLISECONDS);
                    break;
                case "pause":
                    game.pause();
                    break;
                case "resume":
                    game.resume();
                    break;
                case "destroy":
                    // The lifecycle is walked pause, stop, destroy, the order Android uses on the
                    // way out.
                    game.pause().stop().destroy();
                    break;
                // Any other first word must name a public static JSBridge method with no
                // parameters; further words on the line are ignored.
                default:
                    // A JSBridge method, called by name as the engine does.
                    JSBridge.class.getMethod(command[0]).invoke(null);
            }
            // Runs whatever is due on the main looper now, such as the answers the ad stubs post;
            // delayed posts wait for a wait command.
            shadowOf(Looper.getMainLooper()).idle();
            show(activity);
        }
    }

    /**
     * The line holds the splash state, each shown TextView directly in the content frame, the
     * native ad views, the newest dialog while it shows, and "finished" once the activity is
     * finishing.
     */
    private static void show(MainActivity activity) {
        StringBuilder seen = new StringBuilder("= splash ").append(MainActivity.mSplashDialog.isShowing() ? "up" : "hidden");
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Only TextView children are printed, and isShown is true only when the view and all
            // its parents are visible.
            if (child instanceof TextView && child.isShown()) {
                // Children of the content frame carry FrameLayout params; gravity must equal
                // BOTTOM exactly, so BOTTOM with a horizontal flag added would print without the
                // marker.
                boolean bottom = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity == Gravity.BOTTOM;
                seen.append(bottom ? " | at the bottom: " : " | ").append(((TextView) child).getText());
            }
        }
        if (activity.findViewById(R.id.native_ad_container).isShown()) {
            seen.append(" | native ad:");
            // click_bn prints its text as well, since a Button is a TextView.
            for (int id : new int[] {R.id.title_tv, R.id.desc_tv, R.id.click_bn, R.id.img_iv, R.id.logo_iv}) {
                View view = activity.findViewById(id);
                // Any id that is not a TextView is taken to be an ImageView, printed as "image"
                // once a drawable is set and "no image" before that.
                seen.append(" [").append(view instanceof TextView ? ((TextView) view).getText() : ((ImageView) view).getDrawable() != null ? "image" : "no image").append("]");
            }
        } else {
            seen.append(" | native ad hidden");
        }
        // Only a dialog still showing is printed, with its title and message, so after ok or
        // cancel the line has no dialog part.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            seen.append(" | dialog: ").append(shadowOf(dialog).getTitle()).append(" ").append(shadowOf(dialog).getMessage());
        }
        // isFinishing turns true once finish() has been called on the activity.
        System.out.println(seen.append(activity.isFinishing() ? " | finished" : ""));
    }
}
