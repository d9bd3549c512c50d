/*
 * The constructor builds the whole look, a single centred TextView filling a full-screen dialog
 * with no title, so showSplash and dismissSplash need no setup and only wrap show and dismiss.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.game.mytown.fdcyxg02.meta.R;

// Full-screen dialog over the game while it loads: a solid colour with the app's name.
public class SplashDialog extends Dialog {

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView name = new TextView(context);
        name.setText(R.string.app_name);
        name.setTextColor(Color.WHITE);
        // 32 is in scaled pixels, the unit setTextSize(float) uses, so the name grows with the
        // user's font size.
        name.setTextSize(32);
        name.setGravity(Gravity.CENTER);
        name.setBackgroundColor(0xFF1A237E);
        setContentView(name);
        // With cancel turned off, the back key leaves the splash up, and it stays until it is
        // dismissed.
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }
}
