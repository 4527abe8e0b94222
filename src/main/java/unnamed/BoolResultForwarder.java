/*
 * Adapts a boolean callback to a Flutter method-channel reply, sending each reported value to the
 * held result as a success.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

public final class BoolResultForwarder implements Callbacks.BooleanCallback {

    public final MethodChannel.Result result;

    public BoolResultForwarder(MethodChannel.Result result) {
        this.result = result;
    }

    @Override // unnamed.Callbacks.BooleanCallback
    public final void onResult(boolean value) {
        this.result.success(value);
    }
}
