/*
 * Sets up process-wide state when the application starts and tracks whether the app is in the
 * foreground. onCreate stores the singleton, builds the application-scoped AppViewModel, reads the
 * channel from manifest meta-data and configures ApiConfig, with host overrides from preferences
 * in debug builds. After privacy consent, it starts crash reporting only in the process whose name
 * equals mainProcessName. The registered callbacks count started activities: a count of 0 records
 * the background time and screen state, and a return to 1 may raise AppViewModel.showSplash;
 * onConfigurationChanged refreshes the screen metrics held in DisplayUtils statics.
 */
package com.altavex.qiche;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.altavex.qiche.data.bean.DspBean;
import com.altavex.qiche.ui.ScreenHelper;
import com.altavex.qiche.ui.activity.HomeActivity;
import com.tencent.bugly.crashreport.CrashReport;

import androidx.lifecycle.ViewModelProvider;

import app.arch.base.BaseApplication;
import common.util.AppLog;
import app.arch.base.utils.AppUtils;
import app.arch.base.utils.DisplayUtils;
import app.arch.base.utils.SpManager;
import app.main.core.domain.shared.AppViewModel;
import app.main.core.helper.ActivityLifecycleAdapter;
import app.main.core.helper.AppInitializer;
import app.main.core.helper.DspReporter;
import app.main.core.network.config.ApiConfig;

import java.util.List;

public class App extends BaseApplication {

    public static App instance;
    /**
     * Stays empty when the manifest has no meta-data, but becomes null if meta-data exists without
     * CHANNEL_VALUE, since Bundle.getString returns null for a missing key.
     */
    public String channel = "";

    /**
     * 主进程名，用于判断是否在主进程中初始化 Bugly
     */
    public String mainProcessName = "com.example.app";

    /**
     * Bound to the main looper, so the delayed report posted in onActivityStopped runs on the UI
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relies on onCreate having set instance; if it is null, the first dereference throws
        // inside the try and is only logged.
        Context context = App.instance;
        try {
            DisplayUtils.density = context.getResources().getDisplayMetrics().density;
            if (newConfig == null) {
                newConfig = context.getResources().getConfiguration();
            }
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    display.getMetrics(DisplayUtils.displayMetrics);
                    display.getSize(DisplayUtils.screenSize);
                }
            }
            //以配置中的 dp 尺寸校正屏幕尺寸，误差超过 3 像素时才覆盖
            int screenWidthDp = newConfig.screenWidthDp;
            // A value of 0 is Configuration's undefined value, and then the Display size is kept.
            // Example: 411 dp at density 2.625 gives ceil(1078.875) = 1079; a Display width of
            // 1080 differs by 1 and is kept, while 1000 differs by 79 and is replaced.
            if (screenWidthDp != 0) {
                int width = (int) Math.ceil(screenWidthDp * DisplayUtils.density);
                if (Math.abs(DisplayUtils.screenSize.x - width) > 3) {
                    DisplayUtils.screenSize.x = width;
                }
            }
            int screenHeightDp = newConfig.screenHeightDp;
            if (screenHeightDp != 0) {
                int height = (int) Math.ceil(screenHeightDp * DisplayUtils.density);
                if (Math.abs(DisplayUtils.screenSize.y - height) > 3) {
                    DisplayUtils.screenSize.y = height;
                }
            }
            AppLog.d("example", "display size = " + DisplayUtils.screenSize.x + " " + DisplayUtils.screenSize.y + " "
                    + DisplayUtils.displayMetrics.xdpi + "x" + DisplayUtils.displayMetrics.ydpi);
        } catch (Exception e) {
            AppLog.e(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because onConfigurationChanged, AppInitializer.init and the crash-report setup
        // all go through App.instance.
        instance = this;

        //初始化 AppUtils 工具类
        AppUtils.init(this);

        if (viewModelProvider == null) {
            // The application itself is the ViewModelStore owner, so appViewModel lives as long as
            // the process.
            viewModelProvider = new ViewModelProvider((BaseApplication) getApplicationContext());
        }
        appViewModel = viewModelProvider.get(AppViewModel.class);

        try {
            AppLog.init(this);
        } catch (Exception e) {
            AppLog.e(e);
        }

        //从 meta-data 读取渠道信息
        try {
            // Read before ApiConfig and crash reporting are set up, because both are given this
            // channel.
            ApplicationInfo info = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                channel = info.metaData.getString("CHANNEL_VALUE");
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.e(e);
        }

        //执行启动初始化
        try {
            AppInitializer.init(App.instance);
        } catch (Throwable e) {
            AppLog.e(e);
        }

        ApiConfig.channel = channel;
        ApiConfig.init(this);

        //调试模式下读取自定义的 Host 地址
        if (AppLog.debug) {

            // Each override applies only when a non-empty value is stored, and it is assigned
            // after ApiConfig.init, so it replaces whatever init left in that field.
            if (!TextUtils.isEmpty(SpManager.getInstance().sp.getString("HOST", ""))) {
                ApiConfig.host = SpManager.getInstance().sp.getString("HOST", "");
            }
            if (!TextUtils.isEmpty(SpManager.getInstance().sp.getString("PASSPORT_HOST", ""))) {
                ApiConfig.passportHost = SpManager.getInstance().sp.getString("PASSPORT_HOST", "");
            }
            if (!TextUtils.isEmpty(SpManager.getInstance().sp.getString("UPLOAD_HOST", ""))) {
                ApiConfig.uploadHost = SpManager.getInstance().sp.getString("UPLOAD_HOST", "");
            }
            if (!TextUtils.isEmpty(SpManager.getInstance().sp.getString("TDAPI_HOST", ""))) {
                ApiConfig.tdapiHost = SpManager.getInstance().sp.getString("TDAPI_HOST", "");
            }
            if (!TextUtils.isEmpty(SpManager.getInstance().sp.getString("LOGS_HOST", ""))) {
                ApiConfig.logsHost = SpManager.getInstance().sp.getString("LOGS_HOST", "");
            }
            if (!TextUtils.isEmpty(SpManager.getInstance().sp.getString("M_HOST", ""))) {
                ApiConfig.mHost = SpManager.getInstance().sp.getString("M_HOST", "");
            }

        }

        // Replaces the 1000 ms field default with 0, so any background stay above 0 ms passes the
        // check in onActivityStarted; for example, 200 ms away gives 200 > 0.
        resumeDelayMillis = 0;

        // 判断当前是否运行在主进程，仅在主进程中初始化 Bugly
        if (ScreenHelper.hasAgreedPrivacy()) {
            String processName = null;
            if (ScreenHelper.hasAgreedPrivacy()) {
                int pid = android.os.Process.myPid();
                // Finds this process's name by matching its pid; if the list is null or has no
                // match, processName stays null and isMainProcess becomes false.
                List<ActivityManager.RunningAppProcessInfo> processes =
                        ((ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        if (info.pid == pid) {
                            processName = info.processName;
                            break;
                        }
                    }
                }
            }
            isMainProcess = mainProcessName.equals(processName);
            if (isMainProcess) {
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(App.instance);
                strategy.setAppChannel(channel);
                strategy.setAppVersion(AppUtils.getVersionName(App.instance));
                CrashReport.initCrashReport(App.instance, "YOUR_BUGLY_APP_ID", AppLog.debug, strategy);
                CrashReport.setDeviceId(App.instance, Build.MODEL);
                CrashReport.setSdkExtraData(App.instance, Build.VERSION.RELEASE, Build.VERSION.SDK);
            }
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Counts activities that have started but not stopped; switching between two
                // activities keeps it above 0 because the new one starts before the old one stops.
                activeActivityCount++;
                if (activeActivityCount == 1) {//1 App进入前台,检测是否进入开屏页
                    // The splash is requested only if the app left while the screen was
                    // interactive and stayed away longer than resumeDelayMillis; a return after
                    // screen-off leaves screenWasOn false and skips it.
                    if (inBackground && screenWasOn) {
                        long duration = System.currentTimeMillis() - backgroundTimeMillis;
                        if (duration > resumeDelayMillis) {
                            // new Handler() binds to the calling thread's looper, the main thread
                            // for lifecycle callbacks, and waits 500 ms before setting showSplash.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    appViewModel.showSplash.setValue(true);
                                }
                            }, 500);
                        }
                    }
                    inBackground = false;
                    // Cancels the 3-second report queued on going to the background: after a
                    // return within 2 s, the runnable finds null and reports nothing.
                    pendingDsp = null;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activeActivityCount--;
                if (activeActivityCount == 0) {//0 App进入后台
                    inBackground = true;
                    backgroundTimeMillis = System.currentTimeMillis();
                    PowerManager powerManager = (PowerManager) instance.getSystemService(Context.POWER_SERVICE);
                    screenWasOn = powerManager.isInteractive();

                    // After 3000 ms, reports whatever pendingDsp holds at that time, unless a
                    // return to the foreground has cleared it.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (pendingDsp != null) {
                                DspReporter.report(pendingDsp, 18, null);
                            }
                        }
                    }, 1000 * 3);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only HomeActivity resets the flag, so the next foreground start after it is
                // destroyed does not request the splash.
                if (activity instanceof HomeActivity) {
                    screenWasOn = false;        //熄屏后此值为false,解锁后此值为true
                }
            }
        });
    }

    public ViewModelProvider viewModelProvider;
    public AppViewModel appViewModel;
    public int activeActivityCount;

    public static boolean isMainProcess;
    public static DspBean pendingDsp;

    /**
     * 记录 App 进入后台的时间
     */
    public static long backgroundTimeMillis = 0L;

    /**
     * App 当前是否处于后台
     */
    public static boolean inBackground = false;

    /**
     * 设置 App 进入后台多长时间后，再回到前台，启动开屏页，单位是毫秒
     */
    public static long resumeDelayMillis = 1000L;

    /**
     * Sampled from PowerManager.isInteractive when the last activity stops; it is false before the
     * first background transition.
     */
    public static boolean screenWasOn = false;
}
