// Stand-in for Flutter's plugin registry (not served): adding a plugin attaches it to the engine.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

public class PluginRegistry {
    private final FlutterPlugin.FlutterPluginBinding binding;

    public PluginRegistry(Context applicationContext, BinaryMessenger messenger) {
        binding = new FlutterPlugin.FlutterPluginBinding(applicationContext, messenger);
    }

    public void add(FlutterPlugin plugin) {
        // Re-attaches repeats; Flutter skips a plugin class already added.
        plugin.onAttachedToEngine(binding);
    }
}
