// Stand-in for Xiaomi's push message (the SDK is not served): id and where it was sent.
package unnamed;

public class MiPushMessage {
    private final String messageId;
    private final String topic;
    private final String alias;
    private final String userAccount;

    public MiPushMessage(String messageId, String topic, String alias, String userAccount) {
        this.messageId = messageId;
        this.topic = topic;
        this.alias = alias;
        this.userAccount = userAccount;
    }

    public String d() {
        return messageId;
    }

    public String n() {
        return topic;
    }

    public String b() {
        return alias;
    }

    public String o() {
        return userAccount;
    }
}
