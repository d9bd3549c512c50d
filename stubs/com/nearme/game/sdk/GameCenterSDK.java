package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.nearme.game.sdk.callback.GameExitCallback;

// Stand-in for the OPPO game SDK: its exit dialog.
public class GameCenterSDK {

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> callback.exitGame())
                .setNegativeButton("取消", null)
                .show();
    }
}
