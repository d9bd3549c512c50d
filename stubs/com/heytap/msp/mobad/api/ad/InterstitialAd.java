package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.AlertDialog;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

// Stand-in for the OPPO ad SDK's interstitial: a dialog showing the ad; closing it closes the ad.
public class InterstitialAd extends StubAd {
    private final Activity mActivity;
    private IInterstitialAdListener mListener;

    public InterstitialAd(Activity activity, String posId) {
        super(posId);
        mActivity = activity;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        load(mListener::onAdFailed, mListener::onAdReady);
    }

    public void showAd() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(get("title"))
                .setMessage(get("desc"))
                .setPositiveButton("关闭", null)
                .create();
        dialog.setOnDismissListener(d -> mListener.onAdClose());
        dialog.show();
        mListener.onAdShow();
    }
}
