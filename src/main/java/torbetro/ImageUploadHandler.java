/*
 * Bridge action that validates an image type and a local path, uploads the file with
 * KakaoTalkApi.uploadKageImage and returns the resulting URL under the key "imageUrl". Missing
 * inputs and a missing URL give code 9999, and exceptions give 4001.
 */
package torbetro;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.action.Bridge;
import app.common.result.helper.ErrorResults;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ImageUploadHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest bridgeReq) {
        try {
            String imageType = (String) (bridgeReq.params != null ? bridgeReq.params.get("imageType") : null);
            String imagePath = (String) (bridgeReq.params != null ? bridgeReq.params.get("imagePath") : null);
            // TextUtils.isEmpty is true for both null and "", so either one stops the request
            // before any upload.
            if (TextUtils.isEmpty(imageType)) {
                return Result.error(9999, "imageType is null: " + imagePath);
            }
            Logger2.info("KakaoTalkAPI {", "imagePath: " + imagePath);
            if (TextUtils.isEmpty(imagePath)) {
                return Result.error(9999, "imagePath is null: " + imagePath);
            }
            // The File is only wrapped here. Whether it exists is not checked before the upload
            // call.
            File file = new File(imagePath);
            Logger2.info("KakaoTalkAPI {", "file: " + file);
            Result imageUrlResult = KakaoTalkApi.uploadKageImage(imageType, file);
            // Only the returned data is checked, not isSuccess. Any upload result without a
            // non-empty URL string therefore ends as error 9999.
            String imageUrl = (String) imageUrlResult.getData();
            if (TextUtils.isEmpty(imageUrl)) {
                return Result.error(9999, "image url is null");
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("imageUrl", imageUrl);
            return Result.success(data);
        } catch (Exception e) {
            return ErrorResults.exception(e, "KakaoTalkAPI {", e, 4001);
        }
    }
}
