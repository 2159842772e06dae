/*
 * Holds storage directory paths for the app, chosen once by initPathConfig and handed out by
 * getters that create the directory on demand. initPathConfig must run first: until then every
 * path is null, new File throws inside mkDirs, the failure is printed, and the getter returns
 * null. Paths go under the external storage root when SDCardUtils reports it usable, else under
 * the app's private data directory.
 */
package com.melvilia.ad.utils;

import android.app.Application;
import android.os.Environment;

import com.melvilia.ad.BuildConfig;

import java.io.File;

public class PathUtils {
    private static String DOWNLOAD_PATH = null;
    private static String DOWNLOAD_FILE_PATH = null;
    private static String DOWNLOAD_CACHE_PATH = null;
    private static String WEBVIEW_CATCH = null;
    public static String SYSTEM_DOWNLOAD_FILEPATH = null;
    public static String BACK_UP_PATH = null;

    public static void initPathConfig(Application application){
        // With external storage at /storage/emulated/0, DOWNLOAD_PATH becomes
        // /storage/emulated/0/com.dyad.lingqianshiwan/.
        if(SDCardUtils.isSDCardEnable()){
            String file = Environment.getExternalStorageDirectory().getPath();
            DOWNLOAD_PATH = file + "/" + BuildConfig.APPLICATION_ID + "/";
            DOWNLOAD_FILE_PATH = file + "/" + BuildConfig.APPLICATION_ID + "/files/";
            DOWNLOAD_CACHE_PATH = file + "/" + BuildConfig.APPLICATION_ID + "/cache/";
            WEBVIEW_CATCH = file + "/" + BuildConfig.APPLICATION_ID + "/webcache/";
            BACK_UP_PATH = file + "/we_game/";
        }else{
            // BACK_UP_PATH is not set on this branch, so it keeps its earlier value, null unless
            // set before; DOWNLOAD_PATH here has no trailing slash.
            String file = application.getApplicationInfo().dataDir;
            DOWNLOAD_PATH = file;
            DOWNLOAD_FILE_PATH = file+"/files/";
            DOWNLOAD_CACHE_PATH = file + "/cache/";
            WEBVIEW_CATCH = file+"/web_view/";
        }
    }

    public static String getDownloadPath(){
        mkDirs(DOWNLOAD_PATH);
        return DOWNLOAD_PATH;
    }
    public static String getDownloadCachePath(){
        mkDirs(DOWNLOAD_CACHE_PATH);
        return DOWNLOAD_CACHE_PATH;
    }
    public static String getDownloadFilePath(){
        mkDirs(DOWNLOAD_FILE_PATH);
        return DOWNLOAD_FILE_PATH;
    }
    public static String getWebviewCatch(){
        mkDirs(WEBVIEW_CATCH);
        return WEBVIEW_CATCH;
    }
    public static String getBackPath(){
        mkDirs(BACK_UP_PATH);
        return BACK_UP_PATH;
    }

    /**
     * The result of mkdirs is ignored, so getters return the path even when creation fails.
     */
    public static void mkDirs(String path){
        try{
            File file = new File(path);
            if(!file.exists()) file.mkdirs();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
