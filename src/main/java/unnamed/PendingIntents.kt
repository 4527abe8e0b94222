/*
 * Builds the PendingIntent through which a widget opens an app activity.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

object PendingIntents {
    /** Opens the activity with the uri as its data, as a tap on a widget's title. */
    fun getActivity(context: Context, activityClass: Class<*>, uri: Uri): PendingIntent {
        val intent = Intent(context, activityClass).apply {
            data = uri
            action = "widget_main_clicked"
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, intents that match on class, action and uri
        // share one PendingIntent, and FLAG_IMMUTABLE stops the sender from filling it in.
        return PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
