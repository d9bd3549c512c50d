package com.heytap.msp.mobad.api.listener;

// Stand-in for the OPPO ad SDK's interstitial listener.
public interface IInterstitialAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdClose();
}
