/*
 * Robolectric tests of AdApp's start-up and exit, judged by what DyAdApi and DyIdApi log. They
 * check which task-SDK credentials are used, whether the device OAID is passed on both at once and
 * after a delay, and which activities exit finishes. The start-up onCreate has already run when a
 * test begins. The tests call onCreate again after changing settings, so the assertions read the
 * latest log line or count matches after a clear.
 */
package com.melvilia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdAppTest {
    public static class CheckActivity extends Activity {
    }

    private static List<String> logs(String tag, String prefix) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.startsWith(prefix)) messages.add(item.msg);
        return messages;
    }

    private static String lastInit() {
        List<String> inits = logs("DyAdApi", "init ");
        // The start-up onCreate guarantees at least one init line, and the last one is from the
        // most recent onCreate.
        return inits.get(inits.size() - 1);
    }

    @Test
    public void startsTheTaskSdkWithBuildConfigUnlessTheManifestFillsIt() {
        AdApp app = (AdApp) RuntimeEnvironment.getApplication();
        assertSame(app, AdApp.getApp());
        assertEquals("init appId=YOUR_APP_ID appKey=YOUR_APP_KEY channel=lingqianshiwan", lastInit());

        // Editing this bundle changes what the package manager returns for GET_META_DATA, so the
        // next onCreate reads these keys.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString("dy-task-appId", "id-1");
        metaData.putString("dy-task-appKey", "key-1");
        metaData.putString("dy-task-channel", "store");
        app.onCreate();
        assertEquals("init appId=id-1 appKey=key-1 channel=store", lastInit());

        // Emptying appId alone sends all three values back to the defaults, though appKey and
        // channel are still set.
        metaData.putString("dy-task-appId", "");
        app.onCreate();
        assertEquals("init appId=YOUR_APP_ID appKey=YOUR_APP_KEY channel=lingqianshiwan", lastInit());
    }

    @Test
    public void handsTheDeviceOaidToTheIdSdkAtOnceAndAfterTheDelay() {
        AdApp app = (AdApp) RuntimeEnvironment.getApplication();
        // Runs any delayed hand-off left by the start-up onCreate before ANDROID_ID is set and the
        // logs are cleared, so it cannot add to the counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        ShadowLog.clear();
        app.onCreate();
        assertEquals(1, logs("DyIdApi", "setOAID device-1").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The second setOAID comes from the delayed hand-off, which therefore fires within 300 ms.
        assertEquals(2, logs("DyIdApi", "setOAID device-1").size());

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        ShadowLog.clear();
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, logs("DyIdApi", "setOAID").size());
    }

    @Test
    public void exitFinishesTrackedActivitiesOnly() {
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        // Destroyed before exit, so exit must leave it alone; exit also skips the live
        // CheckActivity below.
        Activity destroyed = Robolectric.buildActivity(Activity.class).create().destroy().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        Activity check = Robolectric.buildActivity(CheckActivity.class).create().get();
        AdApp.exit();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(check.isFinishing());
        assertFalse(destroyed.isFinishing());
    }
}
