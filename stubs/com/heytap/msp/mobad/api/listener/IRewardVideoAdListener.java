package com.heytap.msp.mobad.api.listener;

// Stand-in for the OPPO ad SDK's rewarded video listener.
public interface IRewardVideoAdListener {
    void onReward(Object... objects);

    void onAdClick(long playedMs);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long playedMs);

    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onLandingPageOpen();

    void onLandingPageClose();
}
