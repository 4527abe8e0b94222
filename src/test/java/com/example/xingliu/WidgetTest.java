/*
 * Robolectric tests of the home-screen widgets through both of their paths: Dart calls on the
 * getBgId channel, and the providers' own onUpdate, which ShadowAppWidgetManager runs when a
 * widget is created. Data is fed through FlutterSharedPreferences as Dart would store it. The
 * tests then read back the drawn views, the saved count, the started activities and the calls sent
 * to Dart.
 */
package com.example.xingliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * The title comes from miniContent.data[0], and font_color #FF0000FF is opaque blue in ARGB,
     * which is why the square widget's title must turn Color.BLUE; count 7 must be copied to
     * widgetCount.
     */
    private static final String DATA = "{\"count\":7,\"miniContent\":{\"data\":[{\"title\":\"Hello\"}]},"
            + "\"theamModel\":{\"font_color\":\"#FF0000FF\",\"background_img\":\"bg.png\"}}";

    private Context context;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(context));
    }

    private static BinaryMessenger start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    private static Intent launch(String action) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction(action);
    }

    private void saveData(String json) {
        // Uses commit rather than apply, so the data is written before the next step reads it.
        context.getSharedPreferences("FlutterSharedPreferences", 0).edit().putString("flutter.updateWidgetData", json).commit();
    }

    private String savedCount() {
        // This is the count key that WidgetCounter writes and that widget updates must fill.
        return context.getSharedPreferences("FlutterSharedPreferences", 0).getString("flutter.widgetCount", null);
    }

    private TextView title(int widgetId) {
        return widgets.getViewFor(widgetId).findViewById(R.id.appwidget_text);
    }

    /**
     * Plays Dart's update call for one widget, with title Daily, the given colour, the image name
     * missing.png and count 3.
     */
    private Object update(int widgetId, boolean square, boolean hideSetting, String fontColor) {
        Map<String, Object> textViews = new HashMap<>();
        textViews.put("widget_title", "Daily");
        textViews.put("font_color", fontColor);
        textViews.put("name", "missing.png");
        Map<String, Object> args = new HashMap<>();
        args.put("widgetId", widgetId);
        args.put("isSquare", square);
        args.put("isHideSetting", hideSetting);
        args.put("textViews", textViews);
        args.put("count", "3");
        return start(launch(Intent.ACTION_MAIN)).send("getBgId", "update", args);
    }

    @Test
    public void widgetActionsReachDartOnLaunchAndNewIntent() {
        // A launch with the settings action must send exactly one onWidgetClicked settings call.
        // The main action arriving later through onNewIntent must send main, and the plain launch
        // before it must send nothing.
        assertEquals(Arrays.asList("getBgId onWidgetClicked settings"), start(launch("widget_settings_clicked")).toDart);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch(Intent.ACTION_MAIN)).setup().get();
        activity.onNewIntent(launch("widget_main_clicked"));
        assertEquals(Arrays.asList("getBgId onWidgetClicked main"),
                activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().toDart);
    }

    @Test
    public void updateDrawsTitleInHexOrIntColourAndHidesSettings() {
        int regular = widgets.createWidget(XinliuAppWidget.class, R.layout.xinliu_app_widget);
        // update replies null; #FF00FF00 is opaque green in ARGB, and isHideSetting true must hide
        // the hexagon button.
        assertNull(update(regular, false, true, "#FF00FF00"));
        assertEquals("Daily", title(regular).getText().toString());
        assertEquals(Color.GREEN, title(regular).getCurrentTextColor());
        assertEquals(View.GONE, widgets.getViewFor(regular).findViewById(R.id.btn_hexagon).getVisibility());
        assertEquals("3", savedCount());

        int square = widgets.createWidget(XinliuSquareAppWidget.class, R.layout.xinliu_app_widget2);
        // The colour may also arrive as the decimal text of an int: String.valueOf(Color.RED) is
        // -65536, and it must give red.
        update(square, true, false, String.valueOf(Color.RED));
        assertEquals(Color.RED, title(square).getCurrentTextColor());
        assertEquals(View.VISIBLE, widgets.getViewFor(square).findViewById(R.id.btn_hexagon).getVisibility());

        // Text that is neither hex nor an int must fall back to black.
        update(square, true, false, "#nothex");
        assertEquals(Color.BLACK, title(square).getCurrentTextColor());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void getIdListsRegularAndSquareWidgetsApart() {
        int[] regular = widgets.createWidgets(XinliuAppWidget.class, R.layout.xinliu_app_widget, 2);
        int square = widgets.createWidget(XinliuSquareAppWidget.class, R.layout.xinliu_app_widget2);
        Map<String, List<Integer>> ids = (Map<String, List<Integer>>) start(launch(Intent.ACTION_MAIN)).send("getBgId", "getId", null);
        // Ids are split by provider class: the two regular widgets come in creation order, and the
        // square one comes alone.
        assertEquals(Arrays.asList(regular[0], regular[1]), ids.get("regularWidgets"));
        assertEquals(Arrays.asList(square), ids.get("squareWidgets"));
    }

    @Test
    public void providerUpdateDrawsSavedDataAndRefreshRedrawsThatWidget() {
        // The data is saved before the widgets exist, because creating one runs its provider's
        // onUpdate, which draws straight from it.
        saveData(DATA);
        int regular = widgets.createWidget(XinliuAppWidget.class, R.layout.xinliu_app_widget);
        int square = widgets.createWidget(XinliuSquareAppWidget.class, R.layout.xinliu_app_widget2);
        assertEquals("Hello", title(regular).getText().toString());
        assertEquals(Color.BLUE, title(square).getCurrentTextColor());
        assertEquals("7", savedCount());

        saveData(DATA.replace("Hello", "Again"));
        // Only the square widget's refresh button is clicked after the new data is saved. Idling
        // the main looper lets its redraw run, and the regular widget must keep Hello.
        widgets.getViewFor(square).findViewById(R.id.btn_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Again", title(square).getText().toString());
        assertEquals("Hello", title(regular).getText().toString());
    }

    @Test
    public void missingEmptyOrBrokenDataLeavesTheWidget() {
        int id = widgets.createWidget(XinliuAppWidget.class, R.layout.xinliu_app_widget);
        assertEquals("", title(id).getText().toString());
        // Removing the only entry leaves data as an empty list, so the title must stay empty while
        // the count is still saved.
        saveData(DATA.replace("{\"title\":\"Hello\"}", ""));
        new XinliuAppWidget().onUpdate(context, AppWidgetManager.getInstance(context), new int[] {id});
        assertEquals("", title(id).getText().toString());
        assertEquals("7", savedCount());
        // Unparseable data must leave the widget as it was, without an exception from onUpdate.
        saveData("{broken");
        new XinliuAppWidget().onUpdate(context, AppWidgetManager.getInstance(context), new int[] {id});
        assertEquals("", title(id).getText().toString());
    }

    @Test
    public void titleTapOpensMainAndHexagonOpensSettings() {
        saveData(DATA);
        int id = widgets.createWidget(XinliuAppWidget.class, R.layout.xinliu_app_widget);
        // Clicks fire the views' pending intents, and each started intent is replayed into
        // MainActivity to see which Dart call it produces: main for the title and settings for the
        // hexagon.
        title(id).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Arrays.asList("getBgId onWidgetClicked main"), start(opened).toDart);
        widgets.getViewFor(id).findViewById(R.id.btn_hexagon).performClick();
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Arrays.asList("getBgId onWidgetClicked settings"), start(opened).toDart);
        assertTrue(opened.getComponent().getClassName().endsWith("MainActivity"));
    }
}
