// Stand-in for Flutter's BinaryMessenger (not served). It plays the Dart side: send() delivers a
// method call to a channel's handler and gives back the reply, and toDart keeps every call that
// the app made to Dart, as "channel method arguments".
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    public final List<String> toDart = new ArrayList<>();

    /** Sends a call from Dart and answers the reply: the value, "error code message details",
     * "notImplemented", or "no reply" where the handler sent none. */
    public Object send(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        Object[] reply = {"no reply"};
        if (handler != null) {
            // Replies are taken synchronously and a second one overwrites the first; Flutter
            // replies asynchronously and throws on a second reply.
            handler.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    reply[0] = result;
                }

                @Override
                public void error(String code, String message, Object details) {
                    reply[0] = "error " + code + " " + message + " " + details;
                }

                @Override
                public void notImplemented() {
                    reply[0] = "notImplemented";
                }
            });
        }
        return reply[0];
    }
}
