package com.heytap.msp.mobad.api.ad;

import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

// Stand-in for the OPPO ad SDK's rewarded video: a "playing" dialog that completes after the
// inventory's duration (ms); closing it earlier ends the video without a reward.
public class RewardVideoAd extends StubAd {
    private final Context mContext;
    private final IRewardVideoAdListener mListener;
    private boolean mReady;
    private AlertDialog mDialog;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(posId);
        mContext = context;
        mListener = listener;
    }

    /**
     * params is ignored in this stub, while in the OPPO ad SDK it carries the fetch timeout for
     * the load.
     */
    public void loadAd(RewardVideoAdParams params) {
        load(mListener::onAdFailed, () -> {
            mReady = true;
            mListener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd() {
        mReady = false;
        long start = SystemClock.uptimeMillis();
        mDialog = new AlertDialog.Builder(mContext)
                .setTitle(get("title"))
                .setMessage("playing")
                .setNegativeButton("关闭", null)
                .create();
        mDialog.setOnDismissListener(d -> {
            mHandler.removeCallbacksAndMessages(null);
            mListener.onVideoPlayClose(SystemClock.uptimeMillis() - start);
        });
        mDialog.show();
        mListener.onVideoPlayStart();
        mHandler.postDelayed(() -> {
            stop();
            mListener.onVideoPlayComplete();
            mListener.onReward();
        }, get("duration") == null ? 0 : Long.parseLong(get("duration")));
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (mDialog != null) {
            stop();
        }
    }

    private void stop() {
        mDialog.setOnDismissListener(null);
        mDialog.dismiss();
    }
}
