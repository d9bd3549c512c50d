package com.heytap.msp.mobad.api.ad;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

// Stand-in for the OPPO ad SDK's banner: a bar at the bottom of the screen showing the ad's title.
public class BannerAd extends StubAd {
    private final TextView mView;
    private IBannerAdListener mListener;

    public BannerAd(Activity activity, String posId) {
        super(posId);
        mView = new TextView(activity);
        mView.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM));
        mView.setGravity(Gravity.CENTER);
        mView.setPadding(0, 24, 0, 24);
        mView.setBackgroundColor(0xFFFFC107);
        mView.setTextColor(Color.BLACK);
        mView.setVisibility(View.GONE);
    }

    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    public View getAdView() {
        return mView;
    }

    public void loadAd() {
        load(mListener::onAdFailed, () -> {
            mView.setText(get("title"));
            mView.setVisibility(View.VISIBLE);
            mListener.onAdReady();
            mListener.onAdShow();
        });
    }
}
