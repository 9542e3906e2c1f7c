/*
 * Shares a saved screenshot image, with its promotion's non-link message, in the background and
 * then settles the dialog. doInBackground logs a share try and calls facebookShareImage with the
 * image path. onPostExecute hides the image view while sharing and clears the busy flag. On
 * success it logs the share, stores the result code and applies the share reward, letting a failed
 * reward's code replace the stored one, before closing the dialog.
 */
package app.screenshot;

import android.os.AsyncTask;
import android.view.View;

import app.bridge.Logger2;
import app.bridge.Result;
import app.elneria.SdkUtil;
import app.promotion.popup.SnsShareData;

import com.kakaogame.idp.ChannelConnectHelper;

public class FacebookShareTask extends AsyncTask {
    public final ImageSaver dialog;
    public final SnsShareData promotion;
    public final String imagePath;
    public FacebookShareTask(ImageSaver dialog, SnsShareData promotion, String imagePath) {
        this.dialog = dialog;
        this.promotion = promotion;
        this.imagePath = imagePath;
    }
    @Override
    public void onPreExecute() {
    }
    @Override
    public Object doInBackground(Object[] params) {
        SdkUtil.writeBasicActionLog(ImageSaver.getContext(dialog), "ss_sns_share", "shareTry", "prideImage", "fb", null, null, null);
        String message = promotion.getShareInfo(SnsShareData.ShareType.nonLinkShare).getMessage();
        return ChannelConnectHelper.facebookShareImage(ImageSaver.getContext(dialog), imagePath, message);
    }
    @Override
    public void onPostExecute(Object object) {
        Result result = (Result) object;
        if (ImageSaver.isSharing(dialog)) {
            ImageSaver.getImageView(dialog).setVisibility(View.GONE);
        }
        // A null result leaves the busy flag set and the dialog open.
        if (result != null) {
            ImageSaver.setBusy(dialog, false);
            Logger2.debug("ScreenShotDialog", "onPostExecute: " + result.getCode());
            if (result.isSuccess()) {
                SdkUtil.writeBasicActionLog(ImageSaver.getContext(dialog), "ss_sns_share", "share", "prideImage", "fb", null, null, null);
                ImageSaver.setResultCode(dialog, result.getCode());
                Result<Void> applySnsShareReward = SdkUtil.applySnsShareReward(promotion.seq, SnsShareData.ShareType.nonLinkShare, null);
                if (!applySnsShareReward.isSuccess()) {
                    ImageSaver.setResultCode(dialog, applySnsShareReward.getCode());
                }
                dialog.dismiss();
            } else if (result.getCode() == 8001) {
                ImageSaver.setResultCode(dialog, result.getCode());
                dialog.dismiss();
            } else if (result.getCode() == 9001) {
                if (ImageSaver.isSharing(dialog)) {
                    ImageSaver.setResultCode(dialog, 100000);
                    dialog.dismiss();
                }
            }
        }
    }
}
