package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.action.Bridge;

import app.tools.outline.support.ErrorResults;

import app.util.ContentLock;

import java.util.LinkedHashMap;
import java.util.Map;

/*
* Shows the notice view, either the list or the notice for a given key.
*/
public final class NoticeOpenHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle( Activity activity,  Bridge.BridgeRequest r) {
        Map<String, Object> params = r.params;
        String key = (String) (params != null ? params.get("noticeKey") : null);
        ContentLock<Result<String>> result = new ContentLock<>();
        // An empty or missing key uses the one-day list view. Each branch has its own callback
        // type but shares one lock.
        if (TextUtils.isEmpty(key)) GameSdkHelper.showNoticeViewForOneDay(activity, new NoticeListCallback(this, result));
        else GameSdkHelper.showNoticeViewForKey(activity, key, new NoticeKeyCallback(this, result));

        // wait until the callback delivers a result, then this call ends
        result.await(-1L);
        Result<String> uiResult = (Result<String>) result.content;
        // A failure is returned as a copy of the delivered result, with no content map.
        if(!uiResult.isSuccess()) return new Result<>(uiResult);
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        // Success passes through ErrorResults.putContent under "deepLinkUrl".
        return ErrorResults.putContent(uiResult, data, "deepLinkUrl", data);
    }
}
