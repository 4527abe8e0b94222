/*
 * Redraws every square home-screen widget the system asks to update by passing isSquare = true to
 * the shared updateWidget for each id, its only difference from XinliuAppWidget.
 */
package com.example.xingliu

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import unnamed.updateWidget

class XinliuSquareAppWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId, isSquare = true)
        }
    }
}
