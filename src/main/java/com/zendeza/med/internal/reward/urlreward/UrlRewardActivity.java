/*
 * Shows a web page full screen as a timed reward ad. launch stores a RewardCallback in
 * RewardCallbackRegistry under the adapter hash code and passes the URL, the title flag, the wait
 * time and that key as Intent extras; onCreate reads them back and looks up the callback. On the
 * first finished page load, a one-second countdown starts on the Handler; when it reaches zero it
 * sets waitFinished and calls onRewardEarned, and the first touch calls onTouchInteraction.
 * Leaving before the wait ends shows an ExitConfirmDialog that pauses the countdown, and exiting
 * calls onClose.
 */
package com.zendeza.med.internal.reward.urlreward;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zytsdk.ExitConfirmDialog;
import com.zytsdk.R;
import com.zytsdk.RewardCallbackRegistry;
import com.zendeza.mediation.base.L;

import java.net.URISyntaxException;
import java.util.List;

import mobi.android.dsp.DownloadHelper;
import mobi.android.dsp.utils.Androids;

import mobid.anasutil.anay.lited.log.LocalLog;

public class UrlRewardActivity extends FragmentActivity {

    /**
     * Created from the layout in onCreate; every other method assumes this has already happened.
     */
    public WebView webView;

    public RewardCallback rewardCallback;
    /**
     * In milliseconds. Each tick takes 1000 off it, and it defaults to 30000 when the extra is
     * missing.
     */
    public long remainingWaitTime; // 倒计时
    /**
     * Set only when the countdown reaches zero; after that, leaving skips the dialog.
     */
    public boolean waitFinished = false;
    /**
     * Key for looking up the callback in RewardCallbackRegistry; it stays -1 when the extra is
     * absent.
     */
    public int adapterHashCode = -1;

    /**
     * The countdown clears every message on this Handler, so posting anything else to it would be
     * lost.
     */
    public Handler handler = new Handler();

    /**
     * A callback object cannot travel in an Intent, so it is registered under adapterHashCode and
     * looked up by that key. FLAG_ACTIVITY_NEW_TASK lets context be a non-Activity context.
     */
    public static void launch(Context context, String activityUrl, boolean isShowTitle, long waitTime, int adapterHashCode, RewardCallback rewardCallback) {
        RewardCallbackRegistry.getInstance().register(adapterHashCode, rewardCallback);
        Intent intent = new Intent(context, UrlRewardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("activityUrl", activityUrl);
        intent.putExtra("isShowTitle", isShowTitle);
        intent.putExtra("waitTime", waitTime);
        intent.putExtra("adapterHashCode", adapterHashCode);
        context.startActivity(intent);
    }

    public RelativeLayout titleBar;
    public ImageView backButton;
    public TextView titleText;

    public ExitConfirmDialog dialog;

    @Override
    public void onBackPressed() {
        // While the WebView has history, back steps through the pages; the exit dialog appears
        // only once there is no history left.
        if (webView.canGoBack()) { // 只有当WebView可以返回上一页时
            // 获取当前页面的索引
            int currentIndex = webView.copyBackForwardList().getCurrentIndex();
            // 如果当前页面不是第一个页面，则执行返回操作
            if (currentIndex > 0) {
                webView.goBack(); // 返回到上一个页面
            }
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_url_reward);

        webView = findViewById(R.id.webview);

        titleBar = findViewById(R.id.rl_title);
        backButton = findViewById(R.id.img_back);
        titleText = findViewById(R.id.text_title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        // 获取传递的参数
        Intent intent = getIntent();
        String activityUrl = intent.getStringExtra("activityUrl");
        boolean isShowTitle = intent.getBooleanExtra("isShowTitle", true); // 默认显示标题
        // The toast shows whole seconds by integer division; for example, 15500 ms shows 15.
        remainingWaitTime = intent.getLongExtra("waitTime", 30 * 1000); // 默认为 30 秒
        adapterHashCode = intent.getIntExtra("adapterHashCode", -1); // 默认为 -1

        // This is null if nothing was registered under the key, so every callback use below checks
        // for null.
        rewardCallback = RewardCallbackRegistry.getInstance().get(adapterHashCode);
        Toast.makeText(this, "试玩" + (int) (remainingWaitTime / 1000) + "秒，即可领取奖励", Toast.LENGTH_SHORT).show();

        // 根据传递的参数设置标题显示
        if (!isShowTitle) {
            titleBar.setVisibility(View.GONE);
        }

        // A null or empty URL becomes an empty string.
        String url = TextUtils.isEmpty(activityUrl) ? "" : activityUrl;

        // 配置WebSettings
        configureWebSettings();

        // 加载URL
        webView.loadUrl(url);

        // The one-element array lets the anonymous client change the flag, so the countdown,
        // onPageLoaded and the touch listener start only on the first page finish and not on later
        // navigations.
        final boolean[] pageLoaded = new boolean[]{false};
        // 设置 WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    // The title updates on every page, not only the first one.
                    titleText.setText(title);
                }

                if ( !pageLoaded[0] ) {
                    startCountdown();
                    if(rewardCallback != null){
                        rewardCallback.onPageLoaded();
                    }
                    setupTouchListener();
                    pageLoaded[0] = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Clearing the component and selector means only activities whose intent
                    // filters match can handle the link. It returns true whether or not anything
                    // resolves, so the WebView never loads the link itself. If parsing fails, the
                    // link falls through to the non-http branch below.
                    if (url.startsWith("intent://")) { // 如果是第三方的scheme,格式如:intent://
                        try {
                            LocalLog.d("webview load intent url: " + url);
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.setSelector(null);
                            }
                            List<ResolveInfo> resolves = getPackageManager().queryIntentActivities(intent, 0);
                            if (resolves.size() > 0) {
                                startActivityIfNeeded(intent, -1);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    if (!url.startsWith("http")) {
                        try {
                            LocalLog.d("webview load custom url: " + url);
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return true;
                        } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP,
                            // 会导致crash)
                            e.printStackTrace();
                            return true; // 没有安装该app时，返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // http and https URLs are loaded into this same WebView by hand; the method always
                // returns true, so the WebView never loads a URL on its own.
                if (url.startsWith("https") || url.startsWith("http")) {
                    LocalLog.d("webview load http url: " + url);
                    view.loadUrl(url);
                }

                return true;
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url,
                                        String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
               // The download is keyed by the MD5 of its URL. The listener only logs, so downloads
               // have no effect on the reward.
               new DownloadHelper().startDownloading(url, Androids.md5(url), new DownloadHelper.OnDownloadAndIntallApkListener() {
                    @Override
                    public void start() {
                        LocalLog.d("Dsp download start url");
                    }

                    @Override
                    public void complete() {
                        LocalLog.d("Dsp download complete");
                    }

                    @Override
                    public void installSuccessful() {
                        LocalLog.d("Dsp download success");
                    }

                    @Override
                    public void pause() {

                    }

                    @Override
                    public void stop() {

                    }

                    @Override
                    public void startInstall() {
                        LocalLog.d("Dsp download install");
                    }
                }, "");

            }
        });

    }

    /**
     * Returning false lets the WebView still receive every touch. The touched flag limits
     * onTouchInteraction to the first ACTION_DOWN for this listener.
     */
    public final void setupTouchListener() {
        webView.setOnTouchListener(new View.OnTouchListener() {
            private boolean touched = false;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 触摸事件仅在按下时触发一次
                if (!touched & event.getAction() == MotionEvent.ACTION_DOWN) {
                    touched = true;
                    if(rewardCallback != null){
                        rewardCallback.onTouchInteraction();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Calling stopCountdown first keeps a single chain of ticks running. The first tick runs
     * immediately; for example, 3000 ms becomes 2000, then 1000, then 0, and the fourth tick,
     * about 3 s in, grants the reward.
     */
    public final void startCountdown() {
        stopCountdown();
        handler.post(new Runnable() {
            @Override
            public void run() {
                L.d("打底广告倒计时：" + remainingWaitTime + "ms");
                if (remainingWaitTime <= 0) {
                    // 停止倒计时
                    handler.removeCallbacksAndMessages(null);
                    // 等待时间完成
                    waitFinished = true;
                    if(rewardCallback != null){
                        rewardCallback.onRewardEarned();
                    }
                } else {
                    remainingWaitTime -= 1000; // 减去 1 秒
                    // 设置下一个回调
                    handler.postDelayed(this, 1000);
                }
            }
        });
    }

    public final void stopCountdown() {
        // 停止倒计时
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setGeolocationEnabled(false);
        webSettings.setSupportZoom(false);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setSupportMultipleWindows(true);
        webSettings.supportMultipleWindows();

        webSettings.setAllowFileAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON); // 视频

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);

        // 文字大小
        webSettings.setTextZoom(100);

        webSettings.setDomStorageEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(this.getApplicationContext().getFilesDir().getAbsolutePath() + "/cache");
        webSettings.setDatabasePath(this.getApplicationContext().getFilesDir().getAbsolutePath() + "/databases");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API levels above 17, media does not autoplay until the user makes a gesture.
            webSettings.setMediaPlaybackRequiresUserGesture(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is enabled only when the app is built as debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

    }

    // 显示退出对话框
    public final void showExitDialog() {
        // After the wait is over, leaving is immediate; before that, the countdown pauses while
        // the dialog is shown.
        if (waitFinished) {
            closeActivity();
        } else {
            // 显示提示对话框，提示用户等待
            stopCountdown();
            // The dialog and its callback are created once and reused each time the user tries to
            // leave.
            if (dialog == null) {
                dialog = new ExitConfirmDialog();
                dialog.setCallback(new ExitConfirmDialog.Callback() {
                    @Override
                    public void onExit() {
                        closeActivity();
                    }

                    @Override
                    public void onContinue() {
                        // 每秒开始时已扣除1秒，暂停时这1秒尚未计完，继续时补回
                        remainingWaitTime += 1000;
                        // For example, if paused with 2000 ms left, continuing sets it to 3000,
                        // and the immediate first tick brings it back to 2000.
                        startCountdown();
                    }
                });
            }
            dialog.show(getSupportFragmentManager(), "tag");
        }
    }


    /**
     * onClose is called before leaving. Calling super.onBackPressed skips this class's override,
     * so it finishes the activity instead of showing the dialog again.
     */
    public final void closeActivity() {
        if (rewardCallback != null) {
            rewardCallback.onClose();
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Removes any pending ticks, so onRewardEarned cannot fire after the activity is
        // destroyed.
        stopCountdown();
        super.onDestroy();
    }


    /**
     * onPageLoaded fires once, after the first page finishes; onTouchInteraction fires on the
     * first touch; onRewardEarned fires when the countdown reaches zero; and onClose fires when
     * the user exits.
     */
    public interface RewardCallback {
        public void onRewardEarned();

        public void onTouchInteraction();
        public void onPageLoaded();
        public void onClose();
    }
}
