// Stand-in for Heytap's push log (the SDK is not served).
package unnamed;

import android.util.Log;

public final class PushLogger {
    public static void log(String message) {
        Log.d("PushLogger", message);
    }
}
