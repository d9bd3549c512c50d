package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.os.Process;

// Stand-in for the OPPO game SDK's AppUtil: ends the game's activity and process.
public class AppUtil {

    public static void exitGameProcess(Activity activity) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
