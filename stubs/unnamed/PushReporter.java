// Stand-in for Heytap's message reporter (the SDK is not served): it keeps each report, as
// {taskId, messageId, content, config}.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PushReporter {
    public static final List<Object[]> reports = new ArrayList<>();

    public static void report(Context context, String taskId, String messageId, String content, Map<String, String> config) {
        reports.add(new Object[] {taskId, messageId, content, config});
    }
}
