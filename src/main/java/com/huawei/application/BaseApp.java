/*
 * Keeps a static reference to the running Application, set when the framework calls onCreate, so
 * code without a Context can reach it.
 */
package com.huawei.application;

import android.app.Application;

import com.huawei.common.LogSDK;

public class BaseApp extends Application {
    private static Application app = null;

    public static Application getApp() {
        return app;
    }

    public static void setApp(Application application) {
        app = application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogSDK.i("BaseApp onCreate.");
        setApp(this);
    }
}
