/*
 * Robolectric tests that play Dart against the push_plugin channel and call the vendor receivers
 * and services directly. startOn fakes the manufacturer and starts MainActivity. send gives the
 * reply to one call, and toDart holds, as text, the calls the app made back to Dart. Vendor client
 * classes keep their inputs in static fields, which the tests read afterwards.
 */
package com.example.push_plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.example.xingliu.MainActivity;
import com.huawei.hms.push.BaseException;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.DataMessage;
import unnamed.MiPushCommandMessage;
import unnamed.MiPushMessage;
import unnamed.OppoPushClient;
import unnamed.PushConfigHolder;
import unnamed.PushReporter;
import unnamed.VivoMessage;
import unnamed.VivoPassThroughMessage;
import unnamed.VivoPushClient;
import unnamed.XiaomiPush;

@RunWith(RobolectricTestRunner.class)
public class PushPluginTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static BinaryMessenger startOn(String manufacturer) {
        // Set before the activity is built, so Build.MANUFACTURER, which RomUtils reads on every
        // check, reports this vendor from the start.
        ShadowBuild.setManufacturer(manufacturer);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    private static Map<String, Object> args(String... keysAndValues) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Arguments come as pairs of key and value: args("appId", "id1", "appKey", "key1")
            // gives {appId=id1, appKey=key1}, and an odd count fails on the missing value.
            args.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return args;
    }

    @Test
    public void platformVersionAndDeviceOfEachVendor() {
        assertEquals("Android " + Build.VERSION.RELEASE, startOn("Google").send("push_plugin", "getPlatformVersion", null));
        // Each row pairs a manufacturer with the name getDevice must reply, and a manufacturer
        // outside the list falls back to su.
        String[][] devices = {{"Xiaomi", "xiaomi"}, {"360", "360"}, {"OPPO", "oppo"}, {"vivo", "vivo"}, {"HUAWEI", "huawei"}, {"Google", "su"}};
        for (String[] device : devices) {
            assertEquals(device[1], startOn(device[0]).send("push_plugin", "getDevice", null));
        }
    }

    @Test
    public void registerReachesEachVendor() {
        // A successful register replies 0 and leaves the id and key in XiaomiPush's static fields.
        assertEquals(0, startOn("Xiaomi").send("push_plugin", "register", args("appId", "id1", "appKey", "key1")));
        assertEquals("id1", XiaomiPush.appId);
        assertEquals("key1", XiaomiPush.appKey);

        BinaryMessenger oppo = startOn("OPPO");
        assertEquals(0, oppo.send("push_plugin", "register", args("appKey", "key2", "appSecret", "secret2")));
        // The expected map is copied into a HashMap so its text follows HashMap's order rather
        // than Map.of's unspecified one, and the list must hold just this one call.
        assertEquals(Arrays.asList("push_plugin getOppoRegisterId "
                + new HashMap<>(Map.of("msg", "success", "code", "0", "data", OppoPushClient.registerId))),
                oppo.toDart);
        // Without appSecret, the second register must send a report with code=1 and clear
        // OppoPushClient.registerId.
        oppo.send("push_plugin", "register", args("appKey", "key2"));
        assertTrue(oppo.toDart.get(1).contains("code=1"));
        assertNull(OppoPushClient.registerId);

        assertEquals(0, startOn("vivo").send("push_plugin", "register", args("appId", "id3", "appKey", "key3", "appSecret", "s3")));
        assertEquals("id3", VivoPushClient.appId);
        // ShadowLog keeps the log lines, and the first one under the plugin's tag must be the
        // success line for state 0.
        assertEquals("----vivo 注册成功，state=0", ShadowLog.getLogsForTag("FlutterVivoPushPlugin").get(0).msg);
        // These two manufacturers get the device name as the reply instead of 0.
        assertEquals("360", startOn("360").send("push_plugin", "register", args()));
        assertEquals("su", startOn("Google").send("push_plugin", "register", args()));
    }

    @Test
    public void setAliNameReachesXiaomiAndVivo() {
        // This vendor needs both appKey and name and stores both, while the vendor below takes
        // only the name.
        assertEquals(0, startOn("Xiaomi").send("push_plugin", "setAliName", args("appKey", "key1", "name", "alice")));
        assertEquals("alice", XiaomiPush.alias);
        assertEquals("key1", XiaomiPush.appKey);
        assertEquals(0, startOn("vivo").send("push_plugin", "setAliName", args("name", "bob")));
        assertEquals("bob", VivoPushClient.alias);
    }

    @Test
    public void xiaomiReceiverKeepsCommandResultsAndMessages() {
        PushXiaoMiMessageReceiver receiver = new PushXiaoMiMessageReceiver();
        receiver.f(context, new MiPushCommandMessage("register", Arrays.asList("reg1"), 0));
        // A second register result with code 1 must leave regId at reg1 from the first, successful
        // one.
        receiver.a(context, new MiPushCommandMessage("register", Arrays.asList("reg2"), 1));
        assertEquals("reg1", receiver.regId);
        receiver.a(context, new MiPushCommandMessage("accept-time", Arrays.asList("08:00", "22:00"), 0));
        assertEquals("08:00-22:00", receiver.acceptStartTime + "-" + receiver.acceptEndTime);
        // An accept-time result with only one parameter must clear the end time rather than keep
        // 22:00.
        receiver.a(context, new MiPushCommandMessage("accept-time", Arrays.asList("09:00"), 0));
        assertNull(receiver.acceptEndTime);
        // A set-alias result with no parameter list must leave alias null instead of throwing.
        receiver.a(context, new MiPushCommandMessage("set-alias", null, 0));
        assertNull(receiver.alias);
        receiver.a(context, new MiPushCommandMessage("subscribe-topic", Arrays.asList("news"), 0));
        assertEquals("news", receiver.topic);

        // The first message is expected to keep its id and alias al but no account, and the
        // second, whose alias is empty, to keep its id and account acc.
        receiver.b(context, new MiPushMessage("m1", null, "al", "acc"));
        assertEquals("m1", receiver.messageId);
        assertEquals("al", receiver.alias);
        assertNull(receiver.userAccount);
        receiver.c(context, new MiPushMessage("m2", "", "", "acc"));
        assertEquals("m2", receiver.messageId);
        assertEquals("acc", receiver.userAccount);
    }

    @Test
    public void huaweiServiceSavesNewTokensAndReadsErrors() {
        HaWeiHmsMessageService service = Robolectric.setupService(HaWeiHmsMessageService.class);
        // The empty token comes second, so a saved token1 shows that an empty token does not
        // overwrite it.
        service.onNewToken("token1");
        service.onNewToken("");
        assertEquals("token1", context.getSharedPreferences("FlutterSharedPreferences", 0).getString("flutter.hmsToken", null));
        // The error callbacks get code 907 and nothing is asserted, so they only must not throw.
        service.onMessageDelivered("id", new BaseException(907, "failed"));
        service.onSendError("id", new BaseException(907, "failed"));
        service.onTokenError(new BaseException(907, "failed"));
    }

    @Test
    public void oppoServicesReportEachDataMessage() {
        // The shared config is changed before the services run, so each report must carry that
        // same config object.
        PushConfigHolder.getInstance().getConfig().put("channel", "c1");
        Robolectric.setupService(OppoPush.class).a(context, new DataMessage("t1", "m1", "hello"));
        Robolectric.setupService(OppoService.class).a(context, new DataMessage("t2", "m2", "again"));
        // reports is static and may hold entries from earlier tests, so only the last two are
        // compared, in the order the services ran.
        List<Object[]> reports = PushReporter.reports;
        Object config = PushConfigHolder.getInstance().getConfig();
        assertArrayEquals(new Object[] {"t1", "m1", "hello", config}, reports.get(reports.size() - 2));
        assertArrayEquals(new Object[] {"t2", "m2", "again", config}, reports.get(reports.size() - 1));
    }

    @Test
    public void vivoReceiverToastsClicksAndPassThroughMessages() {
        VivoPushMessageReceiver receiver = new VivoPushMessageReceiver();
        receiver.e(context, new VivoMessage("opened"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("opened"));
        receiver.j(context, new VivoPassThroughMessage("payload"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("payload"));
        // The registration id must appear as the first log line under the pushdev tag, with its
        // leading space.
        receiver.g(context, "reg9");
        assertEquals(" onReceiveRegId= reg9", ShadowLog.getLogsForTag("pushdev").get(0).msg);
    }
}
