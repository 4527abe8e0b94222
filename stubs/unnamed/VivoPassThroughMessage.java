// Stand-in for vivo's pass-through message (the SDK is not served).
package unnamed;

public class VivoPassThroughMessage {
    private final String content;

    public VivoPassThroughMessage(String content) {
        this.content = content;
    }

    public String a() {
        return content;
    }
}
