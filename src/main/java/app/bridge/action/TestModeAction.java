/*
 * Bridge action that prepares app.core.SessionManager for the activity, then runs
 * app.bridge.SessionManager.startTestMode. It waits on a ContentLock for the Result that
 * TestModeCallback stores. Both outcomes report isTestMode from SdkManager.isSampleAppInstalled.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.SessionManager;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;

import app.exec.SdkManager;
import app.util.ContentLock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 설치된 앱의 테스트 모드를 반환합니다.
 */
public final class TestModeAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        ContentLock pendingResult = new ContentLock();

        app.core.SessionManager.instance.prepare(context);
        
        SessionManager.startTestMode(context, new TestModeCallback(this, pendingResult));

        pendingResult.await(-1L);

        Result<?> result = (Result<?>) pendingResult.content;

        if (result.isSuccess()) {
            Map<String, Object> output = new LinkedHashMap<String, Object>();

            // isTestMode comes from the sample app check, not from the startTestMode result.
            boolean isTestMode = SdkManager.isSampleAppInstalled(context);

            output.put("isTestMode", isTestMode);

            return Result.ok(output);
        }
        else {
            Map<String, Object> output = new LinkedHashMap<String, Object>();

            boolean isTestMode = SdkManager.isSampleAppInstalled(context);

            output.put("isTestMode", isTestMode);

            // On failure the callback's code and message are kept, but the output map replaces its
            // Void payload, so the caller still learns isTestMode.
            int code = result.getCode();
            String desc = result.getMessage();

            return new Result<Map<String, Object>>(code, desc, output);
        }
    }
}
