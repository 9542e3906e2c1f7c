/*
 * Decides whether a new invitation badge is due by comparing the value from SdkUtil.countChildren
 * with the player's last accepted date from ReferrerHelper. Every branch posts its result through
 * BadgeInfoCallback into a ContentLock. handle then waits on that lock and builds the reply from
 * whatever was stored there.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import app.elneria.SdkUtil;

import app.core.SessionManager;

import app.kakao.logging.LogRequest;

import app.referrer.ReferrerHelper;

import app.tools.outline.support.ErrorResults;

import app.util.ContentLock;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BadgeInfoHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest r) {
        ContentLock<Result<Boolean>> result = new ContentLock<>();
        ResultCallback<Boolean> callback = new BadgeInfoCallback(this, result);
        LogRequest logRequest = new LogRequest("KGInvitation", "loadBadgeInfo");
        Result<Long> ret = SdkUtil.countChildren();
        boolean succeeded = ret.isSuccess();
        Boolean noBadge = false;
        if(!succeeded) {
            int code = ret.getCode();
            String description = ret.getDescription();
            // A failed lookup keeps its error code and description and carries false as content.
            GameSdkHelper.postResultAndLog(new Result(code, description, noBadge), callback, logRequest);
        } else {
            long latest = ret.getContent().longValue();
            SessionManager session = SessionManager.instance;
            long lastAcceptedDate = ReferrerHelper.getLastAcceptedDate(session.context, session.getPlayerId());
            // The badge shows only when the stored date is strictly lower. For example, stored 100
            // against latest 120 gives true, while equal values give false.
            if(lastAcceptedDate < latest) {
                GameSdkHelper.postResultAndLog(Result.success(Boolean.valueOf(true)), callback, logRequest);
            } else {
                GameSdkHelper.postResultAndLog(Result.success(noBadge), callback, logRequest);
            }
        }
        result.await(-1L);
        Result<Boolean> uiResult = (Result<Boolean>) result.content;
        // A failure is returned as its own Result; success puts the Boolean under hasNewBadge.
        if(!uiResult.isSuccess()) return new Result<>(uiResult);
        Map<String, Object> data = new LinkedHashMap<>();
        return ErrorResults.putContent(uiResult, data, "hasNewBadge", data);
    }
}
