/*
 * Runs a LayaAir game engine view as the activity's content and stacks full-screen overlay layouts
 * above it for banner, rewarded video, interstitial and native ads from the heytap ad SDK.
 * onCreate registers the activity in JSBridge, shows a splash dialog, builds the engine through
 * initEngine, then adds the inflated overlays. The public show methods create or reuse SDK ad
 * objects, and their listeners report outcomes to the game's script by running JavaBridgeManager
 * calls through ConchJNI. isLoad gates forwarding pause and resume to the engine until initEngine
 * finishes, and onDestroy releases the banner, native and rewarded ad objects.
 */
package demo;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.game.mytown.fdcyxg02.meta.R;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;

public class MainActivity extends Activity {

    /**
     * Engine plugin created in initEngine; it stays null until then, which is why onPause and
     * onResume check isLoad before touching it.
     */
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Set to true only as the last step of initEngine; lifecycle callbacks skip engine forwarding
     * while it is false.
     */
    boolean isLoad=false;
    public static final int AR_CHECK_UPDATE = 1;

    /**
     * Static, so it is shared across activity instances; assigned in onCreate before the engine is
     * built.
     */
    public static SplashDialog mSplashDialog;
    public boolean isSplashing = true;
    /**
     * Root of the activity_main layout, added over the engine view in onCreate.
     */
    public static RelativeLayout view;
    public InterstitialAd interstitialAd;
    //普通banner
    private FrameLayout mFrameLayout;
    private BannerAd mBannerAd;

    public static RelativeLayout activity_reward;
    private static final String TAG = "RewardVideoActivity";
    /**
     * Full-screen RelativeLayout built in initEngine that holds adMidContainer and
     * adBottomContainer; added with addContentView so it sits above the engine view.
     */
    private RelativeLayout adContainer;
    private LinearLayout adMidContainer;  // 广告内容view容器
    private LinearLayout adBottomContainer; // 广告关闭按钮容器
    public static View clickBtn;
    public static View Viewcontainer;
    /**
     * Replaced on every showVideoAd call, with the previous instance destroyed first.
     */
    private RewardVideoAd mRewardVideoAd;

    private String mRewardTips;
    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取一次免费复活机会";
    private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取一次免费复活机会";
    private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取一次免费复活机会";
    private static final String REWARD_TOAST_TEXT = "完成任务、恭喜成功获取一次免费复活机会";

    private TextView mStatusTv;
    /**
     * Created lazily on the first showNativeAd call and reused afterwards, so its load listener is
     * attached only once.
     */
    private NativeAdvanceAd mNativeAd = null;
    /**
     * Bound to activity_native, so its id lookups resolve inside the native ad overlay.
     */
    private AQuery mAQuery;
    public static View ivView;
    public static RelativeLayout activity_native;
    /**
     * First item of the most recent successful native load; its listeners and view binding are set
     * in onAdSuccess.
     */
    private INativeAdvanceData mINativeAdData;
    private TTNativeExpressAd bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before any content is set, so it comes before initEngine, whose
        // setContentView would otherwise make the request fail.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The static bridge reference is set before the engine starts.
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this); // 显示游戏启动画面
        mSplashDialog.showSplash();

        // initEngine calls setContentView, which replaces the content frame's children; the
        // overlays below must therefore be added after it, or they would be removed.
        initEngine();
        view=(RelativeLayout)getLayoutInflater().inflate(R.layout.activity_main, null);
        addContentView(view, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        activity_native =(RelativeLayout) getLayoutInflater().inflate(R.layout.activity_native_advance_text_img_640_320, null);
        addContentView(activity_native, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // The native ad container stays hidden until a native load succeeds and showNativeAd makes
        // it visible.
        findViewById(R.id.native_ad_container).setVisibility(View.GONE);
        mAQuery = new AQuery(activity_native);

        // ImageLoader needs this configuration before displayImage is used, which showImage relies
        // on.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        Log.e("Layabox","keycode："+keyCode);
        // Back and Home open the GameCenterSDK exit flow instead of the default handling; the
        // process ends only if the SDK calls exitGame.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {
                 @Override
                 public void exitGame() {
                     Log.e("Layabox","关闭游戏");
                     AppUtil.exitGameProcess(MainActivity.this);
                 }
             });
        } else {
            // Every other key keeps the platform's default handling.
            return super.onKeyDown(keyCode, msg);
        }

        // Returning true consumes Back and Home, so the activity is not finished by the default
        // back behaviour while the exit flow decides.
        return true;
    }

    //OPPO 初始化游戏
    public void initEngine(){
        // The runtime proxy is attached before options are set and before game_plugin_init, so the
        // engine has it from the start of initialisation.
        mProxy=new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        // Options are set before game_plugin_init so the engine reads them when it starts.
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        mPlugin.game_plugin_init(3);
        // The engine view becomes the sole content; every later view in this class is layered on
        // top with addContentView.
        this.setContentView(mPlugin.game_plugin_get_view());
        adContainer = new RelativeLayout(this);

        // These match-parent params are shared by adBottomContainer and by the addContentView call
        // for adContainer.
        RelativeLayout.LayoutParams rewardParms = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        adContainer.setGravity(Gravity.CENTER);

        adMidContainer = new LinearLayout(this);
        adMidContainer.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        adMidContainer.setOrientation(LinearLayout.HORIZONTAL);
        adMidContainer.setGravity(Gravity.CENTER);
        adContainer.addView(adMidContainer);

        adBottomContainer = new LinearLayout(this);
        adBottomContainer.setLayoutParams(rewardParms);
        adBottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Because adBottomContainer fills the container, this gravity places its children at the
        // bottom centre of the screen.
        adBottomContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        adContainer.addView(adBottomContainer);

        addContentView(adContainer, rewardParms);

        isLoad = true;
    }

    //显示普通banner广告
    public void showBannerAd(){
        PlatformManager.getInstance().getCurrentBannerId();
        Log.e("LayaBox","banner showBannerAd");
        // android.R.id.content is the frame holding the engine view and overlays; the banner is
        // added as its last child, so it draws on top.
        mFrameLayout= this.getWindow().getDecorView().findViewById(android.R.id.content);
        // Removes and destroys any earlier banner before creating a new one, so repeated calls
        // keep at most one banner view in the frame.
        if (mBannerAd != null) {
            mFrameLayout.removeView(mBannerAd.getAdView());
            mBannerAd.destroyAd();
        }
        mBannerAd = new BannerAd(this, PlatformManager.getInstance().getCurrentBannerId());
        Log.e("LayaBox","banner showBannerAdwwwwwwww"+ PlatformManager.getInstance().getCurrentBannerId());
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                Log.e("LayaBox","banner qqqqqqq");
            }//广告加载成功。

            @Override
            public void onAdClose() {
                Log.e("LayaBox","banner wwwwwwwwww");
            }//广告关闭。

            @Override
            public void onAdShow() {
                Log.e("LayaBox","banner eeeeeeeeee");
            }//广告展示成功。

            @Override
            public void onAdFailed(String s) {
                Log.e("LayaBox","banner rrrrrrrrrrr"+s);
            }//广告展示失败。

            @Override
            public void onAdFailed(int i, String s) {
                Log.e("LayaBox","banner sssssssssssssss"+s);
            }//广告展示失败。

            @Override
            public void onAdClick() {
                Log.e("LayaBox","banner gtggggggggggggggggggggg");
            }//广告被点击。
        });
        View bannerView = mBannerAd.getAdView();
        // getAdView can return null; the view is then not added, but loadAd still runs.
        if (bannerView != null) {
            mFrameLayout.addView(bannerView);
        }
        mBannerAd.loadAd();
    }

    //显示激励视频广告
    public void showVideoAd() {
        String rewardId = PlatformManager.getInstance().rewardId();
        Log.e("Laya", "调用激励广告111"+rewardId);
        // Fetch timeout of 3000 ms, that is three seconds.
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000L).build();
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        // Only onVideoPlayComplete sends onRewarded(1) to the script; error, early close, load
        // failure and landing page close send onAfterShowAd(1) alone, so the game grants the
        // reward only after full playback.
        mRewardVideoAd = new RewardVideoAd(this, rewardId, new IRewardVideoAdListener() {
            @Override
            public void onReward(Object... objects) {
                Log.e("Laya", "onReward"+objects);
            }

            @Override
            public void onAdClick(long l) {

            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayComplete() {
                Log.e("Laya", "onVideoPlayComplete");
                // The reward call runs before onAfterShowAd, so the script sees the reward before
                // the ad-finished notice.
                ConchJNI.RunJS("JavaBridgeManager.onRewarded(1)");
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(1)");
            }

            @Override
            public void onVideoPlayError(String s) {
                Log.e("Laya", "激励广告错误"+s);
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(1)");
            }

            @Override
            public void onVideoPlayClose(long l) {
                Log.e("Laya", "激励广告提前关闭，进度： " + l);
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(1)");
            }

            @Override
            public void onAdSuccess() {
                Log.e("Laya","激励广告请求成功");
                // Once the request succeeds, the ad is shown if the SDK reports it ready.
                if (mRewardVideoAd.isReady()) {
                    mRewardVideoAd.showAd();
                }
            }//广告加载成功。

            @Override
            public void onAdFailed(String s) {
                Log.e("Laya","激励广告错误"+s);
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(1)");
            }

            @Override
            public void onAdFailed(int i, String s) {
                Log.e("Laya","激励广告错误"+s);
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(1)");
            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {
                Log.e("Laya","onLandingPageClose");
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(1)");
            }
        });

        mRewardVideoAd.loadAd(rewardVideoAdParams);

        // Handles the case where the ad is already ready when loadAd returns; otherwise display
        // waits for onAdSuccess.
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
        }



    }

    //显示插屏广告加载
    public void showInterstitialAd(){
        // The interstitial and its listener are created once; later calls reuse the same object
        // and only call loadAd again.
        if(interstitialAd == null){
            Log.e("layabox", "插屏广告Id: " +  PlatformManager.getInstance().interstitialId());
            interstitialAd = new InterstitialAd(this, PlatformManager.getInstance().interstitialId());
            interstitialAd.setAdListener(new IInterstitialAdListener() {
                @Override
                public void onAdReady() {
                    Log.e("layabox", "插屏广告准备");
                    // Each successful load is shown at once, so every call to showInterstitialAd
                    // leads straight to display when the ad is ready.
                    interstitialAd.showAd();
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e("layabox", "插屏广告错误");
                    // On failure or close the script receives onAfterShowAd(1) followed by
                    // hideNativeAd(1).
                    ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(1)");
                    ConchJNI.RunJS("JavaBridgeManager.hideNativeAd(1)");
                }

                @Override
                public void onAdFailed(int i, String s) {
                    Log.e("layabox", "插屏广告错误11");
                    ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(1)");
                    ConchJNI.RunJS("JavaBridgeManager.hideNativeAd(1)");
                }

                @Override
                public void onAdClick() {
                    Log.e("layabox", "插屏广告点击");
                }

                @Override
                public void onAdClose() {
                    Log.e("layabox", "插屏广告关闭");
                    ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(1)");
                    ConchJNI.RunJS("JavaBridgeManager.hideNativeAd(1)");
                }
            });

        }
        interstitialAd.loadAd();

    }


    //显示原生广告

    public  void showNativeAd(){
        Log.e("Laya","NativeAdId: " +  PlatformManager.getInstance().expressId());
        // The native ad object is built once; later calls only reload it.
        if (mNativeAd == null) {
            mNativeAd = new NativeAdvanceAd(this, PlatformManager.getInstance().expressId(), new INativeAdvanceLoadListener() {
                @Override
                public void onAdSuccess(List<INativeAdvanceData> iNativeAdDataList) {
                    Log.e("Laya", "onAdSuccess");
                    // A null or empty list does nothing: the container stays hidden and no script
                    // callback is sent.
                    if (iNativeAdDataList == null || iNativeAdDataList.size() <= 0) {

                    } else {
                        findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
                        // Only the first item of the returned list is used.
                        mINativeAdData = iNativeAdDataList.get(0);
                        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
                            // The main image and the logo are set only when the data provides
                            // them.
                            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), findViewById(R.id.img_iv));
                            }
                            if (mINativeAdData.getLogoFile() != null) {
                                showImage(mINativeAdData.getLogoFile().getUrl(), findViewById(R.id.logo_iv));
                            }
                            // Null title or description is replaced by an empty string, which
                            // clears any text left from an earlier ad.
                            mAQuery.id(R.id.title_tv).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
                            mAQuery.id(R.id.desc_tv).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
                            // The close button hides the container, then tells the script
                            // hideNativeAd(1) followed by onAfterShowAd(1).
                            mAQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                                    Log.e("Laya", "原生广告关闭");
                                    ConchJNI.RunJS("JavaBridgeManager.hideNativeAd(1)");
                                    ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(1)");
                                }
                            });
                            mAQuery.id(R.id.click_bn).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "");
                            mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
                                @Override
                                public void onClick() {
                                    Log.e("Laya", "原生点击");
                                }

                                @Override
                                public void onShow() {
                                    Log.e("Laya", "原生展示成功");
                                    // A successful impression tells the script onBeforeShowAd(1).
                                    ConchJNI.RunJS("JavaBridgeManager.onBeforeShowAd(1)");
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    Log.e("Laya", "原生展示失败");
                                    // On a display error the script gets the same
                                    // hide-then-finished pair as the close button.
                                    ConchJNI.RunJS("JavaBridgeManager.hideNativeAd(1)");
                                    ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(1)");
                                    
                                }
                            });
                            //绑定view
                            // Only click_bn and qqqq are registered as click targets. Taps
                            // elsewhere in the container are not reported as ad clicks.
                            List<View> clickViewList = new ArrayList<>();
                            clickViewList.add(findViewById(R.id.click_bn));
                            clickViewList.add(findViewById(R.id.qqqq));
                            // Attaches the ad data to native_ad_container with the click list
                            // above; the SDK reports impressions and clicks through the interact
                            // listener set earlier.
                            mINativeAdData.bindToView(MainActivity.this, findViewById(R.id.native_ad_container), clickViewList);
                        }
                    }
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    // A load failure sends hideNativeAd(1) and onAfterShowAd(1), so the script is
                    // not left waiting for an ad.
                    Log.e("Laya", "onAdFailed:" + msg);
                    ConchJNI.RunJS("JavaBridgeManager.hideNativeAd(1)");
                    ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(1)");
                }
            });
        }
        mNativeAd.loadAd();

    }
    //销毁广告

    @Override
    protected void onDestroy() {
        // Each ad is null-checked because its show method may never have been called.
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        // The ad objects are released before the superclass teardown.
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the engine only after initEngine has set isLoad, since
        // mPlugin is null before that.
        if(isLoad){
            mPlugin.game_plugin_onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isLoad){
            mPlugin.game_plugin_onResume();
        }
    }

    /**
     * Delegates download and display to the ImageLoader singleton configured in onCreate; callers
     * pass the result of findViewById directly.
     */
    private void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
