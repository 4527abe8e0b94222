package com.example.xingliu;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.FileInputStream;
import java.util.Map;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.PendingIntents;
import unnamed.WidgetCounter;

@Metadata(
   d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016J\u0012\u0010\u000b\u001a\u00020\b2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0002J\u0012\u0010\u000e\u001a\u00020\b2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0014J\u0010\u0010\u0011\u001a\u00020\b2\u0006\u0010\f\u001a\u00020\rH\u0014J\u0018\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u00132\u0006\u0010\u0015\u001a\u00020\u0016H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017"},
   d2 = {"Lcom/example/xingliu/MainActivity;", "Lio/flutter/embedding/android/FlutterActivity;", "()V", "CHANNEL", "", "methodChannel", "Lio/flutter/plugin/common/MethodChannel;", "configureFlutterEngine", "", "flutterEngine", "Lio/flutter/embedding/engine/FlutterEngine;", "handleIntent", "intent", "Landroid/content/Intent;", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onNewIntent", "toRoundCornerImage", "Landroid/graphics/Bitmap;", "bitmap", "pixels", "", "app_release"},
   k = 1,
   mv = {1, 8, 0},
   xi = 48
)
public final class MainActivity extends FlutterActivity {
   @NotNull
   public final String CHANNEL;
   @Nullable
   public MethodChannel methodChannel;

   public MainActivity() {
      this.CHANNEL = "getBgId";
   }

   public static final void handleMethodCall(MainActivity activity, MethodCall call, MethodChannel.Result result)
           throws ClassNotFoundException {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(result, "result");
      if (Intrinsics.areEqual(call.method, "update")) {
         Integer widgetId = (Integer) call.argument("widgetId");
         Boolean isSquare = (Boolean) call.argument("isSquare");
         if (isSquare == null) {
            isSquare = Boolean.FALSE;
         }

         Boolean isHideSetting = (Boolean) call.argument("isHideSetting");
         if (isHideSetting == null) {
            isHideSetting = Boolean.FALSE;
         }

         boolean square = isSquare;
         boolean hideSetting = isHideSetting;
         AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity.getContext());
         Map textViews = (Map) call.argument("textViews");
         String count = (String) call.argument("count");
         String image = "";
         if (count == null) {
            count = "";
         }

         WidgetCounter widgetCounter = WidgetCounter.INSTANCE;
         Context context = activity.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "context");
         widgetCounter.saveCount(context, count);
         if (textViews != null) {
            RemoteViews views = new RemoteViews(activity.getContext().getPackageName(), R.layout.xinliu_app_widget);
            if (square) {
               views = new RemoteViews(activity.getContext().getPackageName(), R.layout.xinliu_app_widget2);
            }

            String widgetTitle = (String) textViews.get("widget_title");
            String imageName = (String) textViews.get("name");
            if (imageName != null) {
               image = imageName;
            }

            views.setTextViewText(R.id.appwidget_text, widgetTitle);
            views.setViewVisibility(R.id.btn_hexagon, hideSetting ? View.GONE : View.VISIBLE);
            int textColor;

            try {
               String fontColor = (String) textViews.get("font_color");
               if (fontColor == null) {
                  fontColor = "#FF000000";
               }

               if (StringsKt.startsWith(fontColor, "#", false)) {
                  textColor = Color.parseColor(fontColor);
               } else {
                  textColor = Integer.parseInt(fontColor);
               }
            } catch (Exception e) {
               Log.e("MainActivity", "Error parsing color: " + e);
               textColor = Color.BLACK;
            }

            views.setTextColor(R.id.appwidget_text, textColor);
            views.setTextColor(R.id.widget_title, textColor);
            Color.parseColor("#000000");
            views.setImageViewResource(R.id.btn_hexagon, R.drawable.ic_hexagon);
            Color.parseColor("#000000");
            views.setImageViewResource(R.id.btn_refresh, R.drawable.ic_refresh);

            try {
               FileInputStream stream = activity.getContext().getAssets().openFd(image).createInputStream();
               Bitmap bitmap = BitmapFactory.decodeStream(stream);
               stream.close();
               views.setImageViewBitmap(R.id.widget_image, bitmap);
            } catch (Exception e) {
               Log.e("MainActivity", "Error loading background image: " + e.getMessage());
               e.printStackTrace();
            }

            PendingIntents openAppIntent = PendingIntents.INSTANCE;
            Context launchContext = activity.getContext();
            Intrinsics.checkNotNullExpressionValue(launchContext, "context");
            views.setOnClickPendingIntent(R.id.appwidget_text, openAppIntent.getActivity(launchContext, MainActivity.class, Uri.parse("homeWidgetExample://titleClicked")));
            Intent updateIntent = new Intent(activity.getContext(),
                    square ? XinliuSquareAppWidget.class : XinliuAppWidget.class);
            updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            updateIntent.putExtra("appWidgetIds", new int[]{widgetId});
            PendingIntent refreshIntent = PendingIntent.getBroadcast(activity.getContext(), widgetId + 1, updateIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.btn_refresh, refreshIntent);
            Intent settingsIntent = new Intent(activity.getContext(), MainActivity.class);
            settingsIntent = settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            settingsIntent = settingsIntent.setAction("widget_settings_clicked");
            int mutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            PendingIntent hexagonIntent = PendingIntent.getActivity(activity.getContext(), widgetId + 2, settingsIntent, mutableFlag | PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.btn_hexagon, hexagonIntent);
            appWidgetManager.updateAppWidget(widgetId, views);
         }
         result.success(null);
      } else if (Intrinsics.areEqual(call.method, "getId")) {
         Class widgetClass = Class.forName("com.example.xingliu.XinliuAppWidget");
         ComponentName componentName = new ComponentName(activity.getContext(), widgetClass);
         AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity.getContext());
         int[] widgetIds = appWidgetManager.getAppWidgetIds(componentName);
         Class squareWidgetClass = Class.forName("com.example.xingliu.XinliuSquareAppWidget");
         int[] squareWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(activity.getContext(), squareWidgetClass));

         Pair[] pairs = new Pair[2];
         Intrinsics.checkNotNullExpressionValue(widgetIds, "regularWidgetIds");
         pairs[0] = TuplesKt.to("regularWidgets", ArraysKt.toList(widgetIds));
         Intrinsics.checkNotNullExpressionValue(squareWidgetIds, "squareWidgetIds");
         pairs[1] = TuplesKt.to("squareWidgets", ArraysKt.toList(squareWidgetIds));
         Map widgetIdMap = MapsKt.mapOf(pairs);
         result.success(widgetIdMap);
      }

   }

   private final void handleIntent(Intent intent) {
      StringBuilder builder = (new StringBuilder()).append("handleIntent: ");
      String action;
      if (intent != null) {
         action = intent.getAction();
      } else {
         action = null;
      }

      builder = builder.append(action);
      Log.d("MainActivity", builder.toString());
      if (intent != null) {
         action = intent.getAction();
      } else {
         action = null;
      }

      if (action != null) {
         int hash = action.hashCode();
         switch (hash) {
            case -413304666:
               if (action.equals("widget_settings_clicked")) {
                  MethodChannel channel = this.methodChannel;
                  if (channel != null) {
                     channel.invokeMethod("onWidgetClicked", "settings");
                  }
               }
               break;
            case 628117948:
               if (action.equals("widget_main_clicked")) {
                  MethodChannel channel = this.methodChannel;
                  if (channel != null) {
                     channel.invokeMethod("onWidgetClicked", "main");
                  }
               }
         }
      }

   }

   private final Bitmap toRoundCornerImage(Bitmap bitmap, int pixels) {
      Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);
      int color = (int) 4282532418L;
      Paint paint = new Paint();
      Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
      RectF rectF = new RectF(rect);
      float radius = pixels;
      paint.setAntiAlias(true);
      canvas.drawARGB(0, 0, 0, 0);
      paint.setColor(color);
      canvas.drawRoundRect(rectF, radius, radius, paint);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(bitmap, rect, rect, paint);
      Intrinsics.checkNotNullExpressionValue(output, "output");
      return output;
   }

   @Override
   public void configureFlutterEngine(@NotNull FlutterEngine flutterEngine) {
      Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
      GeneratedPluginRegistrant.registerWith(flutterEngine);
      MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), this.CHANNEL);
      this.methodChannel = channel;
      if (channel != null) {
         channel.setMethodCallHandler((call, result) -> {
            // the handler interface declares no checked exceptions
            try {
               handleMethodCall(this, call, result);
            } catch (ClassNotFoundException e) {
               throw new RuntimeException(e);
            }
         });
      }

   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent intent = this.getIntent();
      this.handleIntent(intent);
   }

   @Override
   public void onNewIntent(@NotNull Intent intent) {
      Intrinsics.checkNotNullParameter(intent, "intent");
      super.onNewIntent(intent);
      this.handleIntent(intent);
   }
}
