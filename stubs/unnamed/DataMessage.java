// Stand-in for Heytap's data message (the SDK is not served).
package unnamed;

public class DataMessage {
    private final String taskId;
    private final String messageId;
    private final String content;

    public DataMessage(String taskId, String messageId, String content) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.content = content;
    }

    public String w() {
        return taskId;
    }

    public String e() {
        return messageId;
    }

    public String q() {
        return content;
    }
}
