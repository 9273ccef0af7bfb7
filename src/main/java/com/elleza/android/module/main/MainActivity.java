/*
 * Hosts the startup screen and the callbacks its worker threads use. onCreate stacks the three
 * fragments once. Worker threads then call hideLoadingPage, saveLoginState and onLoginSuccess; the
 * methods among these that touch views or start activities post their work to the UI thread, so
 * any thread may call them. loadStartupData does its network and file work on the calling thread
 * and caches the landing image under a name derived from its URL.
 */
package com.elleza.android.module.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;

import com.elleza.android.app.ApiClient;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.globaldata.AppStateDataHolder;
import com.elleza.android.module.main.account.ActivationFragment;
import com.elleza.android.module.main.account.LoadingFragment;
import com.elleza.android.module.main.account.LoginFragment;
import com.elleza.android.module.main.service.account.UserServiceImpl;
import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.util.MediaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 启动页。三个页面叠放在同一个容器里：找回密码页在最下层，登录页在中间（标签 "main_login"，
 * ForgetPassClickListener 按这个标签隐藏它，露出找回密码页），加载页在最上层。
 */
public class MainActivity extends BaseActivity {

    /**
     * The tags are the only link between these fragments and the code that finds them, so renaming
     * one breaks every findFragmentByTag that uses it.
     */
    static final String TAG_ACTIVATION = "main_activation";
    static final String TAG_LOGIN = "main_login";
    static final String TAG_LOADING = "main_loading";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时 FragmentManager 会自己恢复这三个页面
        if (savedInstanceState == null) {
            // The add order is the stacking order: each later fragment draws over the earlier
            // ones.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ActivationFragment(), TAG_ACTIVATION)
                    .add(android.R.id.content, new LoginFragment(), TAG_LOGIN)
                    .add(android.R.id.content, new LoadingFragment(), TAG_LOADING)
                    .commit();
        }
    }

    /**
     * 未登录时加载页结束：收起加载页，露出登录页。SplashTimerThread 在后台线程调用，所以转到界面线程执行。
     */
    public void hideLoadingPage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentManager fm = getSupportFragmentManager();
                Fragment loading = fm.findFragmentByTag(TAG_LOADING);
                // The transaction may run after onSaveInstanceState, hence
                // commitAllowingStateLoss; it is skipped once the activity is finishing.
                if (loading != null && !isFinishing()) {
                    fm.beginTransaction().hide(loading).commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * 登录成功后（工作线程）记下登录状态，下次启动时加载页直接进入首页；注销时清空配置即恢复未登录。
     */
    public void saveLoginState() {
        AppStateDataHolder appState = StuApp.getAppState();
        appState.editor.putBoolean("is_login", true);
        // commit() blocks until the value is written, so the flag is already stored when the
        // caller goes on to onLoginSuccess.
        appState.editor.commit();
    }

    /**
     * 登录（或重置密码）成功：进入首页并关闭启动页。由工作线程调用。
     */
    public void onLoginSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Navigator.startHomeTab(MainActivity.this, -1);
                // Finishing after the start request removes the startup screen, so Back from the
                // home page doesn't return here.
                finish();
            }
        });
    }

    /**
     * 已登录启动时在 MainStartThread 里执行：取 Landing 页（同时更新用户名称、头像和词汇包），
     * 把图片存到缓存目录，名字以 "/" 开头，LoadingFragment 下次启动时直接拼在缓存目录后面读取。
     */
    public void loadStartupData() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        String path = UserServiceImpl.getInstance().getLandingPath(dm.widthPixels, dm.heightPixels);
        // With no landing image, the previously stored landing name is kept.
        if (path == null) {
            return;
        }
        // Hashing the URL gives one file per image: an unchanged URL finds the cached file and
        // skips the download, while a new URL gets a new file.
        String name = "/landing_" + ApiClient.md5Hex(path);
        File file = new File(getCacheDir(), name);
        if (!file.exists() && !download(path, file)) {
            return;
        }
        // This is set only once the file exists, either from the cache or from the download just
        // made.
        StuApp.getUserInfo().setUserLandingName(name);
    }

    private static boolean download(String url, File file) {
        InputStream is;
        try {
            is = MediaUtils.openUrlStream(url);
        } catch (RuntimeException e) {
            // 地址无法解析时 openUrlStream 会抛出 NullPointerException
            return false;
        }
        if (is == null) {
            return false;
        }
        // The body goes to a .part file that is renamed at the end. The final name, whose
        // existence loadStartupData treats as a finished download, therefore never holds half a
        // file.
        File part = new File(file.getPath() + ".part");
        try {
            FileOutputStream os = new FileOutputStream(part);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = is.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            } finally {
                os.close();
            }
            return part.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
            // Drops the partial file so the next attempt starts over.
            part.delete();
            return false;
        } finally {
            try {
                is.close();
            } catch (Exception e) {
            }
        }
    }
}
