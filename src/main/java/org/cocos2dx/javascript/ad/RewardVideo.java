/*
 * Manages a rewarded video ad that is preloaded at init and reloaded after each close, so a show
 * request usually finds one ready. showVideo plays a loaded ad, or records the request in
 * startShow and showWhenReady and loads; onAdSuccess then plays it. Results go out two ways:
 * script messages under "video" (show, success, close) and AdManager.onVideoClose flags for
 * reward, close and failure. destroyVideo releases the ad, and after that load and show calls
 * return early until initVideo runs again.
 */
package org.cocos2dx.javascript.ad;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import org.cocos2dx.javascript.DeviceUtils;
import org.cocos2dx.javascript.SDKWrapper;

public class RewardVideo implements IRewardVideoAdListener {
    private static final String TAG = "wrapper";
    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取一次免费复活机会";
    private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取一次免费复活机会";
    private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取一次免费复活机会";

    private RewardVideoAd mRewardVideoAd;
    private Context context;

    private String mRewardTips;
    /**
     * showWhenReady means the next loaded ad plays at once; startShow means a user-facing show is
     * pending, so a load failure must be reported rather than ignored.
     */
    private boolean showWhenReady = false;
    private boolean startShow = false;

    private void loadVideo() {
        if (mRewardVideoAd == null) {
            return;
        }
        // 5000 is the fetch timeout handed to the ad library for this request.
        RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(5000).build();
        mRewardVideoAd.loadAd(params);
        printStatusMsg("请求加载视频广告.");
    }

    private void printStatusMsg(String statusMsg) {
        if (statusMsg != null) {
            Log.d(TAG, statusMsg);
        }
    }

    public void destroyVideo() {
        if (mRewardVideoAd == null) {
            return;
        }
        mRewardVideoAd.destroyAd();
        mRewardVideoAd = null;
        printStatusMsg("释放视频广告资源.");
    }

    public void initVideo() {
        context = SDKWrapper.getInstance().getContext();
        mRewardVideoAd = new RewardVideoAd(context, "363343", this);
        printStatusMsg("初始化视频广告.");
        loadVideo();
    }

    @Override
    public void onAdClick(long progress) {
        printStatusMsg("视频广告被点击，当前播放进度 = " + progress + " 秒");
    }

    @Override
    public void onAdFailed(String errMsg) {
        printStatusMsg("请求视频广告失败. :" + errMsg);
        // Only a failure during a pending show is reported, as onVideoClose(false, true); a failed
        // background preload stays silent. Both flags are then cleared so a later success does not
        // auto-play.
        if (startShow) {
            AdManager.onVideoClose(false, true);
        }
        startShow = false;
        showWhenReady = false;
    }

    @Override
    public void onAdFailed(int code, String errMsg) {
        printStatusMsg("请求视频广告失败. i: " + code + " ,msg=" + errMsg);
        if (startShow) {
            AdManager.onVideoClose(false, true);
        }
        startShow = false;
        showWhenReady = false;
    }

    @Override
    public void onAdSuccess() {
        printStatusMsg("请求视频广告成功.");
        if (showWhenReady) {
            showVideo();
        }
        // The flag is cleared after showVideo, so a preload success with no pending request just
        // leaves the ad ready.
        showWhenReady = false;
    }

    @Override
    public void onLandingPageClose() {
        printStatusMsg("视频广告落地页关闭.");
    }

    @Override
    public void onLandingPageOpen() {
        printStatusMsg("视频广告落地页打开.");
    }

    @Override
    public void onReward(Object... objects) {
        printStatusMsg("给用户发放奖励.");
        DeviceUtils.sendJSMessage("video", "success");
        // onReward and onVideoPlayClose each call onVideoClose, with (true, false) and (false,
        // false); if both fire, AdManager receives both calls.
        AdManager.onVideoClose(true, false);
    }

    @Override
    public void onVideoPlayClose(long progress) {
        printStatusMsg("视频广告被关闭，当前播放进度 = " + progress + " 秒");
        DeviceUtils.sendJSMessage("video", "close");
        AdManager.onVideoClose(false, false);
        startShow = false;
        // Reloading right after close keeps the next showVideo on the isReady path.
        loadVideo();
    }

    @Override
    public void onVideoPlayComplete() {
        printStatusMsg("视频广告播放完成.");
    }

    @Override
    public void onVideoPlayError(String errMsg) {
        printStatusMsg("视频播放错误，错误信息=" + errMsg);
    }

    @Override
    public void onVideoPlayStart() {
        printStatusMsg("视频开始播放.");
        DeviceUtils.sendJSMessage("video", "show");
    }

    public void showVideo() {
        if (mRewardVideoAd == null) {
            return;
        }
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
            printStatusMsg("播放视频广告.");
        } else {
            startShow = true;
            showWhenReady = true;
            loadVideo();
        }
    }
}
