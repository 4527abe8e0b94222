// Stand-in for Heytap's notification switch callback (the SDK is not served).
package unnamed;

public interface NotificationSwitchCallback {
    void onSetAppNotificationSwitch(int code);
}
