package layaair.game.browser;

import android.util.Log;

// Stand-in for the LayaAir engine's script bridge: logs the line the game's script would receive.
public class ConchJNI {

    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
