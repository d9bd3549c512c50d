package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.List;

// Stand-in for the OPPO ad SDK's native ad: one ad built from the inventory, which the app draws
// in its own views.
public class NativeAdvanceAd extends StubAd {
    private final INativeAdvanceLoadListener mListener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        super(posId);
        mListener = listener;
    }

    public void loadAd() {
        load(mListener::onAdFailed, () -> mListener.onAdSuccess(List.of(new Data())));
    }

    private class Data implements INativeAdvanceData {
        private INativeAdvanceInteractListener mInteract;

        @Override
        public boolean isAdValid() {
            return true;
        }

        @Override
        public String getTitle() {
            return get("title");
        }

        @Override
        public String getDesc() {
            return get("desc");
        }

        @Override
        public String getClickBnText() {
            return get("button");
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            String url = fileUrl("img");
            return url == null ? null : List.of(() -> url);
        }

        @Override
        public INativeAdFile getLogoFile() {
            String url = fileUrl("logo");
            return url == null ? null : () -> url;
        }

        @Override
        public void setInteractListener(INativeAdvanceInteractListener listener) {
            mInteract = listener;
        }

        // The click views report clicks; the impression counts once the container is on screen.
        @Override
        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> mInteract.onClick());
            }
            mHandler.post(() -> {
                if (container.isShown()) {
                    mInteract.onShow();
                } else {
                    mInteract.onError(2, "container not shown");
                }
            });
        }
    }
}
