/*
 * Checks a URL promotion at most once per referrer in this process and shows the outcome as an
 * alert. getReferrer reads the referrer query value from the launch intent's data URI. It accepts
 * the value only when the URI's scheme equals the one built by setUrlScheme and its authority is
 * urlpromotion. checkUrlPromotion falls back to the install referrer when that is missing and
 * skips a referrer already held in usedReferrer. It then asks SdkUtil to check the referrer and,
 * on success, records it and passes the result string to showResultUi. setUrlScheme has to run
 * first so the expected scheme is set.
 */
package app.promotion.popup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.GameSdkHelper;
import app.bridge.StringIds;
import app.core.NoticeType;
import app.elneria.SdkUtil;
import app.referrer.ReferrerHelper;
import app.common.util.helper.ErrorResults;

public class UrlPromotionManager {
    private static final String LOG_TAG = "UrlPromotionManager";
    /**
     * Last referrer whose check succeeded, shared across calls so the same referrer is not sent
     * again.
     */
    public static String usedReferrer;
    public static String scheme = "";
    public static void setUrlScheme(String gamePackageName) {
        // The package name is joined directly onto the fixed prefix, so com.example.game gives the
        // prefix followed by com.example.game.
        scheme = "kakaogame" + gamePackageName;
        Logger2.verbose(LOG_TAG, "Url Scheme: " + scheme);
    }
    public static String getReferrer(Activity activity) {
        if (activity == null) {
            Logger2.error(LOG_TAG, "activity is null");
            return null;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            Logger2.verbose(LOG_TAG, "intent is null");
            return null;
        }
        Uri uri = intent.getData();
        Logger2.verbose(LOG_TAG, "Uri: " + uri);
        if (uri == null) {
            Logger2.verbose(LOG_TAG, "uri is null");
            return null;
        }
        String uriScheme = uri.getScheme();
        // equalsIgnoreCase returns false for a null uriScheme, so a URI without a scheme is
        // rejected here.
        if (!scheme.equalsIgnoreCase(uriScheme)) {
            Logger2.verbose(LOG_TAG, "scheme is not equals: " + uriScheme);
            return null;
        }
        String authority = uri.getAuthority();
        if (!"urlpromotion".equalsIgnoreCase(authority)) {
            Logger2.verbose(LOG_TAG, "authority is not equals: " + authority);
            return null;
        } else {
            String referrer = uri.getQueryParameter("referrer");
            Logger2.verbose(LOG_TAG, "referrer: " + referrer);
            // An empty value, as in ?referrer=, is treated like a missing one.
            if (TextUtils.isEmpty(referrer)) {
                Logger2.verbose(LOG_TAG, "referrer is null: " + referrer);
                return null;
            } else {
                return referrer;
            }
        }
    }
    public static Result<Void> checkUrlPromotion(Activity activity) {
        // With the promotion feature off, nothing is checked and success is returned.
        if (!GameSdkHelper.isSupportedFeature(NoticeType.promotion)) return Result.success();
        ErrorResults.debugWithValue("checkUrlPromotion: ", activity, LOG_TAG);
        try {
            String clickReferrer = getReferrer(activity);
            Logger2.verbose(LOG_TAG, "click referrer: " + clickReferrer);
            String referrerString;
            // Without a click referrer, fall back to the install referrer
            if (TextUtils.isEmpty(clickReferrer)) {
                referrerString = ReferrerHelper.getInstallReferrer(activity);
                Logger2.verbose(LOG_TAG, "install referrer: " + referrerString);
                // An empty install referrer, or one containing kgi, ends the check with success
                // and no server call.
                if (TextUtils.isEmpty(referrerString)) return Result.success();
                else if (referrerString.contains("kgi")) return Result.success();
            } else {
                referrerString = clickReferrer;
            }
            // The comparison ignores case, so ABC after abc counts as already used; a null
            // usedReferrer never matches.
            if (referrerString.equalsIgnoreCase(usedReferrer)) {
                Logger2.verbose(LOG_TAG, "already used referrer: " + referrerString);
                return Result.success();
            }
            Result<String> result = SdkUtil.checkUrlPromotion(referrerString);
            Logger2.verbose(LOG_TAG, "PromotionService.checkUrlPromotion(click): " + result + " : " + result.getContent());
            // Only a successful check marks the referrer as used and writes the install referrer
            // as used, so a failed check can be repeated on a later call.
            if (result.isSuccess()) {
                usedReferrer = referrerString;
                ReferrerHelper.writeUsedInstallReferrer(activity);
                showResultUi(activity, result.getContent());
            }
            // Success is returned even when the check itself failed; only a thrown exception
            // yields the 4001 error result.
            return Result.success();
        } catch (Exception e) {
            return ErrorResults.fromException(e, LOG_TAG, e, 4001);
        }
    }
    /**
     * Each known status string, compared ignoring case, picks one alert text. NO_PROMOTION shows
     * nothing, and anything else, including null, is only logged.
     */
    public static void showResultUi(Activity activity, String result) {
        Logger2.debug(LOG_TAG, "showResultUi: " + result);
        if ("ACHIEVED".equalsIgnoreCase(result)) {
            SdkUtil.showAlertDialog(activity, SdkUtil.getStringRes(activity, StringIds.zinny_sdk_promotion_url_achieved), true);
        } else if ("ALREADY_RECEIVED".equalsIgnoreCase(result)) {
            SdkUtil.showAlertDialog(activity, SdkUtil.getStringRes(activity, StringIds.zinny_sdk_promotion_url_already_achieved), true);
        } else if ("ENDED".equalsIgnoreCase(result)) {
            SdkUtil.showAlertDialog(activity, SdkUtil.getStringRes(activity, StringIds.zinny_sdk_promotion_url_ended), true);
        } else if ("NO_PROMOTION".equalsIgnoreCase(result)) {
        } else {
            Logger2.warn(LOG_TAG, "Undefined Result String: " + result);
        }
    }
}
