/*
 * Every method passes its work to the activity's UI thread with runOnUiThread, because the splash
 * dialog and the ad views may only be touched there; while mMainActivity is still null, each call
 * throws a NullPointerException before anything is queued.
 */
package demo;

// The game's script calls these public static methods by name from the engine's thread.
public class JSBridge {

    public static MainActivity mMainActivity;

    public static void hideSplash() {
        mMainActivity.runOnUiThread(() -> {
            MainActivity.mSplashDialog.dismissSplash();
            mMainActivity.isSplashing = false;
        });
    }

    public static void showBannerAd() {
        mMainActivity.runOnUiThread(mMainActivity::showBannerAd);
    }

    public static void showVideoAd() {
        mMainActivity.runOnUiThread(mMainActivity::showVideoAd);
    }

    public static void showInterstitialAd() {
        mMainActivity.runOnUiThread(mMainActivity::showInterstitialAd);
    }

    public static void showNativeAd() {
        mMainActivity.runOnUiThread(mMainActivity::showNativeAd);
    }
}
