/*
 * Application entry point that keeps itself and its application context in static fields, then
 * initializes the shared helpers one after another when the process starts.
 */
package com.calvinia.cartoon;

import android.app.Application;
import android.content.Context;

import app.util.AppContextHolder;

/**
 * 应用入口：保存全局的 Application 和 Context，供各模块读取
 */
public class App extends Application {
    public static App instance;
    public static Context context;
    /**
     * 有待显示的提示时，启动页显示提示后关闭应用
     */
    public static boolean showNotice;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any of the init calls below run.
        instance = this;
        context = getApplicationContext();
        AppContextHolder.init(this);
        app.util.FileUtils.init(this);
        base.utils.AppUtil.init(this);
        app.manager.BillingManager.init(this);
    }
}
