/*
 * One shared instance hands out a fixed position id for each ad kind, and every call returns the
 * same literal, so changing an id means editing its method.
 */
package demo;

// The ad position ids of this app.
public class PlatformManager {

    private static final PlatformManager INSTANCE = new PlatformManager();

    public static PlatformManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentBannerId() {
        return "banner01";
    }

    public String rewardId() {
        return "reward01";
    }

    public String interstitialId() {
        return "interstitial01";
    }

    public String expressId() {
        return "native01";
    }
}
