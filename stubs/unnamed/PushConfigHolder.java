// Stand-in for Heytap's shared push config (the SDK is not served).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PushConfigHolder {
    private static final PushConfigHolder INSTANCE = new PushConfigHolder();
    private final Map<String, String> config = new HashMap<>();

    public static PushConfigHolder getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getConfig() {
        return config;
    }
}
