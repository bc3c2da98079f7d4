/*
 * Launch screen that shows a landscape splash ad before handing over to AppActivity. On API 23 and
 * later it checks four runtime permissions. The ad is fetched at once if all four are granted, or
 * after the request if the two required ones are granted. Denying the required pair opens the
 * app's settings page and closes this screen. Ad callbacks drive navigation: dismissal calls
 * next(), and a two-argument failure or a construction exception launches the game directly.
 * mCanJump, shared by onResume, onPause and next, postpones the jump while the activity is paused.
 * Each path into AppActivity first calls DeviceUtils.getVerifiedInfo.
 */
package org.cocos2dx.javascript.ad;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.easyfun.caveman.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.DeviceUtils;

public class SplashActivity extends Activity implements ISplashAdListener {

    private static final String TAG = "wrapper";
    /**
     * Matched in onRequestPermissionsResult to recognise this screen's own permission request.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Passed to setFetchTimeout for the splash ad request.
     */
    private static final int FETCH_TIME_OUT = 3000;

    private SplashAd mSplashAd;

    private List<String> mNeedRequestPMSList = new ArrayList<>();

    private boolean mCanJump = false;

    private static final boolean USE_LAND_SPLASH = true;

    private LandSplashAd mLandSplashAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //贴边全面屏适配
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        setContentView(R.layout.activity_splash);
        // API 23 and above grant dangerous permissions at run time, so they are checked there;
        // older versions go straight to the ad.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }

    private void checkAndRequestPermissions() {
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // With all four permissions already granted, no dialog is shown and the ad is fetched at
        // once.
        if (mNeedRequestPMSList.size() == 0) {

            fetchSplashAd();
        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            //防止按返回键或者HOME键跳过广告，退到后台
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Only READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE must be granted; calendar and
            // location may be refused without blocking the ad.
            if (hasNecessaryPMSGranted()) {
                fetchSplashAd();
            } else {
                DeviceUtils.getVerifiedInfo();
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                // The activity finishes without starting AppActivity, so on this path the game is
                // not launched from here.
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only arms mCanJump. If the activity was paused, which set mCanJump
        // false, and the ad was dismissed meanwhile, next() set it back to true, so this resume
        // performs the deferred jump.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCanJump = false;
    }

    private void fetchSplashAd() {
        try {
            /*
            在这里创建开屏广告实例并传入相关参数。
             */
            SplashAdParams mSplashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setTitle("防御塔大作战")
                    .setDesc("让人上瘾的新塔防")
                    .build();

            if (USE_LAND_SPLASH) {
                Log.d(TAG, "横屏开屏");
                // The activity is passed in as the listener, so the callbacks below decide when to
                // leave the splash.
                mLandSplashAd = new LandSplashAd(this, "363340", this, mSplashAdParams);
            }
            Log.d(TAG, "splash fetchSplashAd");
        } catch (Exception exception) {
            Log.w(TAG, "", exception);
            DeviceUtils.getVerifiedInfo();
            startActivity(new Intent(SplashActivity.this, AppActivity.class));
            finish();
        }

    }

    private boolean hasNecessaryPMSGranted() {
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        return false;
    }

    private void next() {
        // Example: another screen covers this one, so onPause sets mCanJump false. Dismissal then
        // only sets it true, and the following onResume calls next() again to launch. When the
        // activity is in the foreground, mCanJump is already true and the jump happens
        // immediately.
        if (mCanJump) {
            DeviceUtils.getVerifiedInfo();
            startActivity(new Intent(SplashActivity.this, AppActivity.class));
            this.finish();
        } else {
            mCanJump = true;
        }
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "splash onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.d(TAG, "splash onAdDismissed");
        next();
    }

    @Override
    public void onAdFailed(String errMsg) {
        if (errMsg == null) {
            errMsg = "null";
        }
        // This overload only logs; leaving the splash on failure is done by the two-argument
        // overload below.
        Log.d(TAG, "splash onAdFailed errMsg=" + errMsg);
    }

    @Override
    public void onAdFailed(int code, String errMsg) {
        DeviceUtils.getVerifiedInfo();
        if (errMsg == null) {
            errMsg = "null";
        }
        Log.d(TAG, "splash onAdFailed errMsg=" + errMsg + " ,i: " + code);
        startActivity(new Intent(SplashActivity.this, AppActivity.class));
        finish();
    }

    @Override
    public void onAdShow(String s) {
        Log.d(TAG, "splash onAdShow: " + s);
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "splash onAdShow");
    }

    @Override
    protected void onDestroy() {
        // mLandSplashAd takes precedence, so at most one of the two ads is destroyed.
        if (mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
        } else if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }

        super.onDestroy();
    }

}
