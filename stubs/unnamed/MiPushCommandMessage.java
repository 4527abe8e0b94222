// Stand-in for Xiaomi's command message (the SDK is not served): command, arguments, result code.
package unnamed;

import java.util.List;

public class MiPushCommandMessage {
    private final String command;
    private final List<String> arguments;
    private final long resultCode;

    public MiPushCommandMessage(String command, List<String> arguments, long resultCode) {
        this.command = command;
        this.arguments = arguments;
        this.resultCode = resultCode;
    }

    public String c() {
        return command;
    }

    public List<String> d() {
        return arguments;
    }

    public long f() {
        return resultCode;
    }
}
