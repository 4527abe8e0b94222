// Stand-in for vivo's notification message (the SDK is not served).
package unnamed;

public class VivoMessage {
    private final String content;

    public VivoMessage(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}
