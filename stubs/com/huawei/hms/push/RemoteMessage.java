// Stand-in for Huawei's push message (the SDK is not served); the app reads none of it.
package com.huawei.hms.push;

public class RemoteMessage {
}
