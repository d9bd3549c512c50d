package com.heytap.msp.mobad.api.params;

// Stand-in for the OPPO ad SDK's native ad image.
public interface INativeAdFile {
    String getUrl();
}
