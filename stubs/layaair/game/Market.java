package layaair.game;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the LayaAir engine: keeps its options, logs each call and gives a plain view
// naming the game; it runs no script.
public class Market {

    public static class GameEngine implements IMarket.IPlugin {
        private static final String TAG = "LayaEngine";
        private final Context mContext;
        private final Map<String, String> mOptions = new HashMap<>();
        private IMarket.IPluginRuntimeProxy mProxy;

        public GameEngine(Context context) {
            mContext = context;
        }

        @Override
        public void game_plugin_set_runtime_proxy(IMarket.IPluginRuntimeProxy proxy) {
            mProxy = proxy;
        }

        @Override
        public void game_plugin_set_option(String key, String value) {
            Log.i(TAG, "option " + key + "=" + value);
            mOptions.put(key, value);
        }

        @Override
        public void game_plugin_init(int version) {
            Log.i(TAG, "init " + version + ", CacheDir " + mProxy.laya_get_value("CacheDir"));
        }

        @Override
        public View game_plugin_get_view() {
            TextView view = new TextView(mContext);
            view.setText("LayaAir game " + mOptions.get("gameUrl"));
            Log.i(TAG, "view: " + view.getText());
            return view;
        }

        @Override
        public void game_plugin_onPause() {
            Log.i(TAG, "onPause");
        }

        @Override
        public void game_plugin_onResume() {
            Log.i(TAG, "onResume");
        }
    }
}
