/*
 * Splash screen that reads a cached launch configuration stored as JSON under the "launch"
 * preference. It shows the configured cover image and counts down displaytime seconds, or one
 * second when the configuration is missing, cannot be parsed or has displaytime 0. The countdown
 * ending and a tap on the skip area both lead to skip. Without a saved token, skip opens
 * LoginActivity. With a token, skip initialises crash reporting and the IM kit, starts an IM login
 * for pk_subscriber and opens the main screen without waiting for that login. The activity is
 * added to ActivityStack in onCreate and removed in onDestroy, where the timer is also cancelled.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.sytarix.app.R;
import com.sytarix.app.bean.LaunchBean;
import com.sytarix.app.bean.UserInfo;
import com.sytarix.app.helper.BuglyHelper;
import com.sytarix.app.im.bean.OfflineMessageBean;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.im.signature.GenerateTestUserSig;
import com.sytarix.app.im.signature.TUITKHelper;
import com.sytarix.app.im.thirdpush.OfflineMessageDispatcher;
import com.sytarix.app.im.utils.DemoLog;
import com.sytarix.app.im.utils.TUIUtils;
import com.sytarix.app.utils.ActivityStack;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.tencent.imsdk.v2.V2TIMCallback;

import java.lang.ref.WeakReference;

public class SplashActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();
    private static final int SPLASH_TIME = 1500;
    private TextView mCountDownText;
    private FrameLayout mSkipLayout; //跳过布局（用来 加 点击事件）
    private TimeCount mTimerCount;
    private ImageView splashImg;
    private UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ActivityStack.getInstance().addActivity(this);

        ImmersionBar.with(this).transparentBar().init();

        mCountDownText = findViewById(R.id.start_skip_count_down);
        mSkipLayout = findViewById(R.id.start_skip);
        splashImg = findViewById(R.id.splash_img);

        // Each missing or unusable value throws on purpose, so every failure path falls through to
        // the one-second default in the catch block.
        try {
            String launch = SPUtil.getString(this , "launch" , "");
            if(TextUtils.isEmpty(launch)){
                throw new Exception();
            }

            LaunchBean bean = JsonUtil.toBean(launch , LaunchBean.class);
            if(bean == null){
                throw new Exception();
            }

            if(bean.displaytime==0){
                throw new Exception();
            }

            // displaytime is in seconds; a value of 3 gives a 3000 ms countdown ticking every 1000
            // ms.
            mTimerCount = new TimeCount(this, bean.displaytime * 1000, 1000);
            ImageLoader.display(this , splashImg , bean.coverimage ,
                    R.mipmap.splash_bg,R.mipmap.splash_bg);

            // The cover opens mainbody in WebAActivity only when mainbody is not empty, and the
            // countdown keeps running meanwhile.
            splashImg.setOnClickListener(view -> {
                if(!TextUtils.isEmpty(bean.mainbody)){
                    WebAActivity.start(SplashActivity.this, bean.mainbody);
                }
            });
        } catch (Exception e) {
            // 没有可用的启动页配置时使用默认倒计时
            mTimerCount = new TimeCount(this, 1000, 1000);
        }

        // The timer starts after the try block, so the configured and default countdowns go
        // through the same start and skip path.
        mTimerCount.start();

        mSkipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first keeps onFinish from calling skip a second time.
                mTimerCount.cancel();
                skip();
            }
        });
    }

    private void startLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }


    private void skip() {
        try {
            if(TextUtils.isEmpty(SPUtil.getString(SplashActivity.this,"token",""))){
                startLogin();
            } else {
                // Crash reporting and the IM kit are set up only for users with a non-empty token.
                BuglyHelper.initBugly();
                TUITKHelper.initTUIKIT();
                TUITKHelper.init();

                String pk_subscriber = SPUtil.getString(this , "pk_subscriber" , "");
                // The login runs asynchronously and its callbacks only log the error, so a failed
                // IM login does not stop the main screen from opening.
                TUIUtils.login(pk_subscriber, GenerateTestUserSig.genTestUserSig(pk_subscriber), new V2TIMCallback() {
                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        SplashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        DemoLog.i(TAG, "imLogin errorCode = " + errorCode + ", errorInfo = " + errorInfo);
                    }

                    @Override
                    public void onSuccess() {
                        SplashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                });
                // startMain runs right after the login request, without waiting for the callback.
                startMain();

            }

            finish();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    private void startMain() {
        // When the launch intent carries an offline message, the dispatcher routes to it and the
        // main screen is not opened.
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(getIntent());
        if (bean != null) {
            OfflineMessageDispatcher.redirect(bean);
            finish();
            return;
        }
        Intent intent = new Intent(SplashActivity.this, IMMainActivity.class);
        // The main screen gets the same extras as the intent that launched the splash screen.
        intent.putExtras(getIntent());
        SplashActivity.this.startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        ImmersionBar.with(this).destroy();
        // Cancelling here stops a pending onFinish from calling skip after the activity is
        // destroyed.
        if (mTimerCount != null)
            mTimerCount.cancel();
    }


    /**
     * Updates the skip label once per interval and calls skip when the time runs out. The activity
     * is reached through a weak reference.
     */
    private class TimeCount extends CountDownTimer {
        private final WeakReference<SplashActivity> mRef;

        public TimeCount(SplashActivity context, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mRef = new WeakReference<>(context);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            SplashActivity activity = mRef.get();
            if (activity != null) {
                // Integer division rounds down, so 2999 ms left shows as "跳过2s".
                activity.mCountDownText.setText("跳过"+millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            SplashActivity activity = mRef.get();
            if (activity != null) {
                activity.mCountDownText.setText("跳过"+0 + "s");
                // skip runs only while the referenced activity is still reachable.
                skip();
            }
        }
    }
}
