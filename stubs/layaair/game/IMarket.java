package layaair.game;

// Stand-in for the LayaAir engine's plug-in interfaces: the calls this app makes.
public class IMarket {

    public interface IPlugin {
        void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy);

        void game_plugin_set_option(String key, String value);

        void game_plugin_init(int version);

        android.view.View game_plugin_get_view();

        void game_plugin_onPause();

        void game_plugin_onResume();
    }

    public interface IPluginRuntimeProxy {
        Object laya_get_value(String key);
    }
}
