/*
 * Sets up process-wide state when the application starts and exposes it through static getters.
 * onCreate stores the instance first, builds the database manager and the Dagger component, and
 * configures the shared HTTP client. It then starts the push, browser kernel, crash reporting,
 * logging, sharing and lock SDKs. attachBaseContext installs MultiDex before onCreate runs.
 */
package thwy.cust.android.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;
import cn.jpush.android.api.JPushInterface;

import com.chainstrong.httpmodel.HttpModel;
import com.chainstrong.httpmodel.utils.InterceptorUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.dorsario.lock.sdk.TerminusSDK;

import org.xutils.x;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import logging.ErrorLogger;
import logging.LogSettings;
import thwy.cust.android.R;
import thwy.cust.android.model.DBManager;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.AppModule;
import thwy.cust.android.ui.Base.DaggerAppComponent;
import thwy.cust.android.utils.AppInfoUtils;

public class App extends Application {

    public static Application mApplication;
    private static App instance = null;
    @SuppressLint("StaticFieldLeak")
    private static DBManager dbManager;
    private AppComponent appComponent;

    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();

        // The static getters below return null until this point; the preference singleton reads
        // its context through getInstance, so it needs these assignments.
        mApplication = this;
        instance = this;

        // Built from the application context, so the manager kept in a static field is tied to the
        // process and not to an activity.
        dbManager = DBManager.getInstance(getApplicationContext());

        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();

        x.Ext.init(this);
        x.Ext.setDebug(true);

        //初始化网络请求
        HttpModel.Ext.init(this);

        // HttpModel.Ext.init must run before these calls. The interceptors are added to the shared
        // client in order, logging first and header second, and then the base URL is set.
        HttpModel.http().addInterceptor(InterceptorUtil.LogInterceptor());
        HttpModel.http().addInterceptor(InterceptorUtil.HeaderInterceptor());
        HttpModel.http().setBaseUrl(ServiceRequests.serviceUrl);

        try {
            // 推送API
            JPushInterface.setDebugMode(false);
            // Push setup is wrapped so an exception is handed to the crash reporter instead of
            // aborting the rest of onCreate.
            JPushInterface.init(getApplicationContext());
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        // 初始化X5内核
        QbSdk.initX5Environment(getApplicationContext(), null);
        //Bugly 崩溃上报配置
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // The strategy tags crash reports with the channel string resource, the version name and
        // the package name before initCrashReport receives it.
        strategy.setAppChannel(getString(R.string.VERSION_TYPE));
        strategy.setAppVersion(AppInfoUtils.getVersionName(getApplicationContext()));
        strategy.setAppPackageName(AppInfoUtils.getPackageName(getApplicationContext()));
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), false);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // 初始化log
        LogSettings.getConfig().setAllowLog(true)
                .setTagPrefix("ThwyCust调试信息:")
                .setShowBorders(true)
                .setFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}");

        JShareInterface.setDebugMode(true);
        JShareInterface.init(this, new PlatformConfig()
                .setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET"));

        TerminusSDK.getInstance(this).init(true, true);

        disableHiddenApiWarning();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the extra dex files before any class in them is needed, which is why this runs in
        // attachBaseContext rather than onCreate.
        MultiDex.install(base);
    }

    public static App getInstance() {
        return instance;
    }

    public static DBManager getDBManager() {
        return dbManager;
    }

    public static Application getApplication() {
        return mApplication;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @SuppressLint("PrivateApi")
    private void disableHiddenApiWarning() {
        try {
            Class<?> clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            Object activityThread = method.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

}
