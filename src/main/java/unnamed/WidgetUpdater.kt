/*
 * Renders one home-screen widget from JSON that the Flutter side keeps in shared preferences: it
 * reads the content list, theme and count, saves the count, picks a random title and fills a
 * RemoteViews with background, colors and three click targets. The refresh button broadcasts an
 * update for just this widget id to its provider class, so a tap asks for this widget to be
 * redrawn, possibly with another title. Failures while loading the background image or applying
 * the colors are caught on their own and fall back, so the rest of the update still goes ahead.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import com.example.xingliu.MainActivity
import com.example.xingliu.R
import com.example.xingliu.XinliuAppWidget
import com.example.xingliu.XinliuSquareAppWidget
import java.util.Random

val activeWidgetIds = HashSet<Int>()

fun updateWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    isSquare: Boolean = false,
) {
    val widgetData = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
    val jsonData = widgetData.getString("flutter.updateWidgetData", "") ?: return

    // The default of "" means an absent key also ends here, before any parsing.
    if (jsonData.isEmpty()) {
        return
    }

    try {
        val data = JsonParser.parseObject(jsonData)
        // A missing key or wrong type throws here; the outer catch logs it, so the widget
        // keeps its previous content.
        val miniContent = data["miniContent"] as Map<String, Any>
        val contentList = miniContent["data"] as List<Map<String, Any>>
        val theamData = data["theamModel"] as Map<String, Any>
        // An absent count becomes the text "null" through toString and is saved as is.
        val count = data["count"].toString()

        // save count
        WidgetCounter.saveCount(context, count)

        // The count is saved before this check, so it is stored even when there is no content to
        // show.
        if (contentList.isEmpty()) return

        // Log 输出 contentList
        Log.d("updateAppWidget", "contentList: $contentList")

        // Picks a uniformly random entry; with three entries the index is 0, 1 or 2.
        val randomContent = contentList[Random().nextInt(contentList.size)]
        val title = randomContent["title"] as String

        // 创建 RemoteViews
        val views = if (isSquare) {
            // Both layouts are driven through the same view ids below.
            RemoteViews(context.packageName, R.layout.xinliu_app_widget2)
        } else {
            RemoteViews(context.packageName, R.layout.xinliu_app_widget)
        }

        // load background image
        try {
            // A missing or unreadable image only logs in the inner catch; the widget is still
            // updated, just without a new bitmap.
            val backgroundImg = theamData["background_img"] as String
            val stream = context.assets.openFd("flutter_assets/$backgroundImg").createInputStream()
            val bitmap = BitmapFactory.decodeStream(stream)
            stream.close()
            views.setImageViewBitmap(R.id.widget_image, bitmap)
        } catch (e: Exception) {
            Log.e("MainActivity", "Error loading background image: ${e.message}")
            e.printStackTrace()
        }


        // 设置点击事件
        val backgroundIntent = PendingIntents.getActivity(context,
            MainActivity::class.java, Uri.parse("homeWidgetExample://textClicked"))
        views.setOnClickPendingIntent(R.id.appwidget_text, backgroundIntent)

        // 创建刷新按钮点击事件
        val refreshIntent = if (isSquare) {
            Intent(context, XinliuSquareAppWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                // Only this widget's id is sent, so other instances are not refreshed by this
                // button.
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
            }
        } else {
            Intent(context, XinliuAppWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
            }
        }

        // Distinct request codes keep the two PendingIntents of one widget apart; widget 5 uses 6
        // for refresh and 7 for the hexagon button.
        val refreshPendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId + 1,
            refreshIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 on, a PendingIntent must state its mutability explicitly, or
                // creating it throws.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        views.setOnClickPendingIntent(R.id.btn_refresh, refreshPendingIntent)

        // 创建六边形按钮点击事件
        val hexagonIntent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TOP brings an existing MainActivity forward instead of stacking another, and
            // the custom action tells it the hexagon was tapped.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            action = "widget_settings_clicked"
        }

        val hexagonPendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId + 2,  // 使用不同的请求码
            hexagonIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        views.setOnClickPendingIntent(R.id.btn_hexagon, hexagonPendingIntent)

        views.setTextViewText(R.id.appwidget_text, title)

        try {

            // set text color
            val fontColor = theamData["font_color"] as String
            views.setTextColor(R.id.appwidget_text, Color.parseColor(fontColor))
            views.setTextColor(R.id.widget_title, Color.parseColor(fontColor))

            // 设置六边形按钮图标 (the colors are parsed, but the icon is the same either way)
            Color.parseColor(fontColor)
            Color.parseColor("#000000")
            views.setImageViewResource(R.id.btn_hexagon, com.example.xingliu.R.drawable.ic_hexagon)

            // 设置刷新按钮图标
            Color.parseColor(fontColor)
            Color.parseColor("#000000")
            views.setImageViewResource(R.id.btn_refresh, com.example.xingliu.R.drawable.ic_refresh)


        } catch (e: Exception) {
            // A missing or unparsable font_color leaves the text white; widget_title is not reset
            // here.
            views.setTextColor(R.id.appwidget_text, Color.WHITE)
        }


        // 更新小组件
        appWidgetManager.updateAppWidget(appWidgetId, views)
    } catch (e: Exception) {
        Log.e("updateAppWidget", "Error updating widget $appWidgetId: $e")
    }

}
