package com.heytap.msp.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.function.BiConsumer;

// Stand-in for the OPPO ad SDK's ad server: each load reads the inventory file (stubs/ads.properties,
// or the file the system property mobad.inventory names), keyed by position id. An id with no title
// has no fill. Answers are posted to the main looper.
abstract class StubAd {
    static final int NO_FILL = 1;
    final String mPosId;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Properties mInventory = new Properties();
    private File mFile;

    StubAd(String posId) {
        mPosId = posId;
    }

    void load(BiConsumer<Integer, String> failed, Runnable filled) {
        mFile = new File(System.getProperty("mobad.inventory", "stubs/ads.properties"));
        mInventory.clear();
        try (Reader reader = new InputStreamReader(new FileInputStream(mFile), StandardCharsets.UTF_8)) {
            mInventory.load(reader);
        } catch (IOException e) {
            Log.w("MobAd", "no inventory: " + e);
        }
        mHandler.post(get("title") == null ? () -> failed.accept(NO_FILL, "no fill: " + mPosId) : filled);
    }

    // Drops the answers not yet delivered.
    public void destroyAd() {
        mHandler.removeCallbacksAndMessages(null);
    }

    String get(String key) {
        return mInventory.getProperty(mPosId + "." + key);
    }

    // A path in the inventory, relative to its folder, as a file:// URL.
    String fileUrl(String key) {
        String path = get(key);
        return path == null ? null : "file://" + new File(mFile.getAbsoluteFile().getParentFile(), path).getPath();
    }
}
