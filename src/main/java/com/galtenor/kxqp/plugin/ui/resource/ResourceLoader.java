/*
 * Supplies a Context that resource helpers and LayoutInflater can read resources, theme, package
 * name and system services through. Each of those four calls goes to the wrapped base context. The
 * Resources object is cached in a static field on the first request, so every instance then
 * returns the Resources of whichever base context asked first. All the other Context overrides are
 * declared native. Because they replace ContextWrapper's own forwarding, calls to them do not
 * reach the base context through Java at all.
 */
package com.galtenor.kxqp.plugin.ui.resource;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.view.Display;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * A ContextWrapper whose resources, theme, package name and system services come from the base
 * context; its other overrides are native methods that the plug-in never calls.
 */
public class ResourceLoader extends ContextWrapper {

    /**
     * Static and private, so it is set once per process by the first getResources call on any
     * instance and is never cleared by this class.
     */
    private static Resources resources;
    public Context appContext;
    /**
     * Holds the same object passed to super. The overrides that do have Java bodies read this
     * field directly rather than calling ContextWrapper's getBaseContext.
     */
    public Context baseContext;
    public static boolean enabled = true;

    public ResourceLoader(Context baseContext) {
        super(baseContext);
        this.baseContext = baseContext;
    }

    /**
     * Native overrides like this one have no Java body and run through JNI. If no implementation
     * is bound for a method, calling it throws UnsatisfiedLinkError.
     */
    @Override
    public native AssetManager getAssets();

    /**
     * StringResources and ThemeResources call getIdentifier on the object returned here. After the
     * first call, the cached value is returned even when this instance wraps a different base
     * context.
     */
    @Override
    public Resources getResources() {
        if (resources == null) {
            resources = baseContext.getResources();
        }
        return resources;
    }

    @Override
    public native PackageManager getPackageManager();

    @Override
    public native ContentResolver getContentResolver();

    @Override
    public native Looper getMainLooper();

    @Override
    public native Context getApplicationContext();

    @Override
    public native ApplicationInfo getApplicationInfo();

    /**
     * getTheme below does not consult this method; in Java it always returns the base context's
     * theme.
     */
    @Override
    public native void setTheme(int i);

    /**
     * Returns the base context's own Theme object, so styles resolved through this wrapper use the
     * host's theme attributes.
     */
    @Override
    public Resources.Theme getTheme() {
        return baseContext.getTheme();
    }

    @Override
    public native ClassLoader getClassLoader();

    /**
     * The resource helpers pass this name to getIdentifier, so lookups search the base context's
     * package. A name that is not found there resolves to id 0.
     */
    @Override
    public String getPackageName() {
        return baseContext.getPackageName();
    }

    @Override
    public native String getPackageResourcePath();

    @Override
    public native String getPackageCodePath();

    /**
     * Preference, file, database and directory overrides, from here through getDatabasePath, are
     * native. ContextWrapper therefore does not route storage access from this wrapper to the base
     * context.
     */
    @Override
    public native SharedPreferences getSharedPreferences(String str, int i);

    @Override
    public native boolean moveSharedPreferencesFrom(Context context, String str);

    @Override
    public native boolean deleteSharedPreferences(String str);

    @Override
    public native FileInputStream openFileInput(String str);

    @Override
    public native FileOutputStream openFileOutput(String str, int i);

    @Override
    public native Drawable getWallpaper();

    @Override
    public native Drawable peekWallpaper();

    @Override
    public native int getWallpaperDesiredMinimumWidth();

    @Override
    public native int getWallpaperDesiredMinimumHeight();

    @Override
    public native void setWallpaper(Bitmap bitmap);

    @Override
    public native void setWallpaper(InputStream inputStream);

    @Override
    public native void clearWallpaper();

    /**
     * Activity, broadcast, receiver and service overrides in this block are native as well. None
     * of them delegates to the base context in Java code.
     */
    @Override
    public native void startActivity(Intent intent);

    @Override
    public native void startActivity(Intent intent, Bundle bundle);

    @Override
    public native void startActivities(Intent[] intentArr);

    @Override
    public native void startActivities(Intent[] intentArr, Bundle bundle);

    @Override
    public native void startIntentSender(IntentSender intentSender, Intent intent, int i, int i2, int i3) throws IntentSender.SendIntentException;

    @Override
    public native void startIntentSender(IntentSender intentSender, Intent intent, int i, int i2, int i3, Bundle bundle) throws IntentSender.SendIntentException;

    @Override
    public native void sendBroadcast(Intent intent);

    @Override
    public native void sendBroadcast(Intent intent, String str);

    @Override
    public native void sendOrderedBroadcast(Intent intent, String str);

    @Override
    public native void sendOrderedBroadcast(Intent intent, String str, BroadcastReceiver broadcastReceiver, Handler handler, int i, String str2, Bundle bundle);

    @Override
    public native void sendBroadcastAsUser(Intent intent, UserHandle userHandle);

    @Override
    public native void sendBroadcastAsUser(Intent intent, UserHandle userHandle, String str);

    @Override
    public native void sendOrderedBroadcastAsUser(Intent intent, UserHandle userHandle, String str, BroadcastReceiver broadcastReceiver, Handler handler, int i, String str2, Bundle bundle);

    @Override
    public native void sendStickyBroadcast(Intent intent);

    @Override
    public native void sendStickyOrderedBroadcast(Intent intent, BroadcastReceiver broadcastReceiver, Handler handler, int i, String str, Bundle bundle);

    @Override
    public native void removeStickyBroadcast(Intent intent);

    @Override
    public native void sendStickyBroadcastAsUser(Intent intent, UserHandle userHandle);

    @Override
    public native void sendStickyOrderedBroadcastAsUser(Intent intent, UserHandle userHandle, BroadcastReceiver broadcastReceiver, Handler handler, int i, String str, Bundle bundle);

    @Override
    public native void removeStickyBroadcastAsUser(Intent intent, UserHandle userHandle);

    @Override
    public native Intent registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter);

    @Override
    public native Intent registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i);

    @Override
    public native Intent registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String str, Handler handler);

    @Override
    public native Intent registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String str, Handler handler, int i);

    @Override
    public native void unregisterReceiver(BroadcastReceiver broadcastReceiver);

    @Override
    public native ComponentName startService(Intent intent);

    @Override
    public native ComponentName startForegroundService(Intent intent);

    @Override
    public native boolean stopService(Intent intent);

    @Override
    public native boolean bindService(Intent intent, ServiceConnection serviceConnection, int i);

    @Override
    public native void unbindService(ServiceConnection serviceConnection);

    @Override
    public native boolean startInstrumentation(ComponentName componentName, String str, Bundle bundle);

    /**
     * LayoutInflater.from(this) obtains its inflater through this method with
     * LAYOUT_INFLATER_SERVICE. The inflater it gets is therefore the one the base context hands
     * out.
     */
    @Override
    public Object getSystemService(String str) {
        return baseContext.getSystemService(str);
    }

    @Override
    public native String getSystemServiceName(Class cls);

    /**
     * Permission checks and enforcement below are native, so ContextWrapper's forwarding to the
     * base context does not apply to them.
     */
    @Override
    public native int checkPermission(String str, int i, int i2);

    @Override
    public native int checkCallingPermission(String str);

    @Override
    public native int checkCallingOrSelfPermission(String str);

    @Override
    public native int checkSelfPermission(String str);

    @Override
    public native void enforcePermission(String str, int i, int i2, String str2);

    @Override
    public native void enforceCallingPermission(String str, String str2);

    @Override
    public native void enforceCallingOrSelfPermission(String str, String str2);

    @Override
    public native void grantUriPermission(String str, Uri uri, int i);

    @Override
    public native void revokeUriPermission(Uri uri, int i);

    @Override
    public native void revokeUriPermission(String str, Uri uri, int i);

    @Override
    public native int checkUriPermission(Uri uri, int i, int i2, int i3);

    @Override
    public native int checkCallingUriPermission(Uri uri, int i);

    @Override
    public native int checkCallingOrSelfUriPermission(Uri uri, int i);

    @Override
    public native int checkUriPermission(Uri uri, String str, String str2, int i, int i2, int i3);

    @Override
    public native void enforceUriPermission(Uri uri, int i, int i2, int i3, String str);

    @Override
    public native void enforceCallingUriPermission(Uri uri, int i, String str);

    @Override
    public native void enforceCallingOrSelfUriPermission(Uri uri, int i, String str);

    @Override
    public native void enforceUriPermission(Uri uri, String str, String str2, int i, int i2, int i3, String str3);

    /**
     * Context factories are native too. A package, split, configuration, display or
     * device-protected context is not built by ContextWrapper's forwarding to the base.
     */
    @Override
    public native Context createPackageContext(String str, int i) throws PackageManager.NameNotFoundException;

    @Override
    public native Context createContextForSplit(String str) throws PackageManager.NameNotFoundException;

    @Override
    public native Context createConfigurationContext(Configuration configuration);

    @Override
    public native Context createDisplayContext(Display display);

    @Override
    public native Context createDeviceProtectedStorageContext();

    @Override
    public native boolean isDeviceProtectedStorage();

    @Override
    public native String[] databaseList();

    @Override
    public native boolean deleteDatabase(String str);

    @Override
    public native File getFileStreamPath(String str);

    @Override
    public native File getDataDir();

    @Override
    public native File getFilesDir();

    @Override
    public native File getNoBackupFilesDir();

    @Override
    public native File getExternalFilesDir(String str);

    @Override
    public native File[] getExternalFilesDirs(String str);

    @Override
    public native File getObbDir();

    @Override
    public native File[] getObbDirs();

    @Override
    public native File getCacheDir();

    @Override
    public native File getCodeCacheDir();

    @Override
    public native File getExternalCacheDir();

    @Override
    public native File[] getExternalCacheDirs();

    @Override
    public native File[] getExternalMediaDirs();

    @Override
    public native String[] fileList();

    @Override
    public native File getDir(String str, int i);

    @Override
    public native SQLiteDatabase openOrCreateDatabase(String str, int i, SQLiteDatabase.CursorFactory cursorFactory);

    @Override
    public native SQLiteDatabase openOrCreateDatabase(String str, int i, SQLiteDatabase.CursorFactory cursorFactory, DatabaseErrorHandler databaseErrorHandler);

    @Override
    public native boolean moveDatabaseFrom(Context context, String str);

    @Override
    public native boolean deleteFile(String str);

    @Override
    public native File getDatabasePath(String str);

}
