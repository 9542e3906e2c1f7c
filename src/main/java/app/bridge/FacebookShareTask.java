/*
 * Shares a link to Facebook on a background thread and then applies the share reward.
 * doInBackground logs a try, builds the link URL and hashtag for linkKey from the linkShare entry
 * of the share config, and calls ChannelConnectHelper. onPostExecute logs the success, requests
 * the reward and passes the final result to the callback.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.elneria.SdkUtil;

import app.promotion.popup.SnsShareData;

import com.kakaogame.idp.ChannelConnectHelper;

public final class FacebookShareTask extends AsyncTask {
    public final Activity activity;
    public final SnsShareData shareConfig;
    public final String linkKey;
    public final ResultCallback callback;

    public FacebookShareTask(Activity activity, SnsShareData shareConfig, String linkKey, ResultCallback callback) {
        this.activity = activity;
        this.shareConfig = shareConfig;
        this.linkKey = linkKey;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] params) {
        SdkUtil.writeBasicActionLog(activity, "ss_sns_share", "shareTry", "prideLink", "fb", (String)null, (String)null, (String)null);
        SnsShareData.ShareInfo info = shareConfig.getShareInfo(SnsShareData.ShareType.linkShare);
        String linkUrl = info.buildLinkUrl(linkKey);
        String hashTag = info.getHashtag(linkKey);
        return ChannelConnectHelper.facebookShareLink(activity, linkUrl, hashTag);
    }

    @Override
    public void onPostExecute(Object object) {
        Result result = (Result)object;
        if(result.isSuccess()) {
            SdkUtil.writeBasicActionLog(activity, "ss_sns_share", "share", "prideLink", "fb", (String)null, (String)null, (String)null);
            Result<Void> rewardResult = SdkUtil.applySnsShareReward(shareConfig.seq, SnsShareData.ShareType.linkShare, linkKey);
            // A failed reward replaces the successful share result, so the callback sees the
            // reward error. A failed share skips the reward entirely.
            if(!rewardResult.isSuccess()) {
                result = rewardResult;
            }
        }
        ResultCallback callback = this.callback;
        // With no callback, the result is dropped.
        if(callback != null) {
            callback.deliver(result);
        }
    }
}
