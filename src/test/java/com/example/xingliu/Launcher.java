/*
 * Each run is steered by system properties: manufacturer defaults to Google and action to
 * ACTION_MAIN, while channel, method and args describe a Dart call. With no channel, it only
 * starts the activity and prints what the app sent to Dart during startup.
 */
package com.example.xingliu;

import android.content.Intent;

import io.flutter.plugin.common.BinaryMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import unnamed.JsonParser;

/**
 * The app's start, run by the README's start command and not by the test run: under Robolectric
 * it starts MainActivity with the intent action given (else the launcher intent), plays Dart for
 * one method call given as channel, method and JSON args, and prints the reply and every call
 * that the app made to Dart.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        ShadowBuild.setManufacturer(System.getProperty("manufacturer", "Google"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(System.getProperty("action", Intent.ACTION_MAIN))
                .addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        System.out.println("started " + activity.getLocalClassName() + " with " + intent.getAction());
        BinaryMessenger dart = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        String channel = System.getProperty("channel");
        if (channel != null) {
            // args must be a JSON object, such as -Dargs={"name":"bob"}, which becomes a map, and
            // other text makes JSONObject throw.
            Object args = JsonParser.INSTANCE.parseObject(System.getProperty("args", "{}"));
            System.out.println("reply: " + dart.send(channel, System.getProperty("method"), args));
        }
        for (String call : dart.toDart) {
            System.out.println("to Dart: " + call);
        }
    }
}
