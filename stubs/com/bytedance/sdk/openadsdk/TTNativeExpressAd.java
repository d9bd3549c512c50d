package com.bytedance.sdk.openadsdk;

// Stand-in for Pangle's express ad type, which this app only names as a field type.
public interface TTNativeExpressAd {
}
