/*
 * The FlutterSharedPreferences file and the flutter. prefix are where Dart's shared_preferences
 * plugin looks, and apply writes in the background.
 */
package unnamed

import android.content.Context

/** Keeps the count that the widgets show, where Dart reads it too. */
object WidgetCounter {
    fun saveCount(context: Context, count: String) {
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            .edit().putString("flutter.widgetCount", count).apply()
    }
}
