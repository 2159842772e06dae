/*
 * Checks initPathConfig in both external storage states. When storage is mounted, the folders sit
 * under a package-named directory on external storage, beside a separate backup folder. Otherwise
 * they sit under the app's data directory.
 */
package com.melvilia.ad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PathUtilsTest {
    private static void assertFolder(String expected, String path) {
        assertEquals(expected, path);
        // Paths are compared exactly, trailing slash included, and isDirectory proves the folder
        // was created, not only named.
        assertTrue(path, new File(path).isDirectory());
    }

    @Test
    public void picksAndCreatesFoldersOnExternalStorageOrUnderTheDataDirectory() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PathUtils.initPathConfig(app);
        String sd = Environment.getExternalStorageDirectory().getPath() + "/";
        assertFolder(sd + "com.dyad.lingqianshiwan/", PathUtils.getDownloadPath());
        assertFolder(sd + "com.dyad.lingqianshiwan/files/", PathUtils.getDownloadFilePath());
        assertFolder(sd + "com.dyad.lingqianshiwan/cache/", PathUtils.getDownloadCachePath());
        assertFolder(sd + "com.dyad.lingqianshiwan/webcache/", PathUtils.getWebviewCatch());
        assertFolder(sd + "we_game/", PathUtils.getBackPath());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        PathUtils.initPathConfig(app);
        String data = app.getApplicationInfo().dataDir;
        // Here the base path is dataDir with no trailing slash, so the subfolder paths add their
        // own leading slash.
        assertFolder(data, PathUtils.getDownloadPath());
        assertFolder(data + "/files/", PathUtils.getDownloadFilePath());
        assertFolder(data + "/cache/", PathUtils.getDownloadCachePath());
        // The web cache folder is named web_view here but webcache on external storage.
        assertFolder(data + "/web_view/", PathUtils.getWebviewCatch());
    }
}
