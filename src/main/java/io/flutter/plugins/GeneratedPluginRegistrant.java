/*
 * Adds one FlutterPushPlugin instance to the given engine's plugin registry, and it is the only
 * plugin added here.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the plugins that the app uses with its engine, as Flutter's tool writes it.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new unnamed.FlutterPushPlugin());
    }
}
