/*
 * When run, opens the community view through GameSdkHelper.showCommunityView with a LogRequest
 * under the KGSupport tag. The target is chosen in order: a non-empty pageCode, then a non-zero
 * articleId, otherwise the default view. Each case logs and uses its own LogRequest name.
 */
package app.bridge2;

import android.text.TextUtils;

import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.bridge.ResultCallback;
import app.kakao.logging.LogRequest;

public class ShowCommunityRunnable implements Runnable {
    public final GameBridgeApi api;
    public final String pageCode;
    public final ResultCallback callback;
    public final long articleId;

    public ShowCommunityRunnable(GameBridgeApi api, String pageCode, ResultCallback callback, long articleId) {
        this.api = api;
        this.pageCode = pageCode;
        this.callback = callback;
        this.articleId = articleId;
    }

    @Override
    public void run() {
        // pageCode wins even when articleId is set: pageCode "faq" with articleId 42 opens by page
        // code and ignores 42.
        if (!TextUtils.isEmpty(pageCode)) {
            Logger2.debug("KGSupport", "[showCommunityView]: pageCode: " + pageCode);
            GameSdkHelper.showCommunityView(api.app, pageCode, null, callback, new LogRequest("KGSupport", "showCommunityView_pageCode"));
        } else if (articleId != 0L) {
            Logger2.debug("KGSupport", "[showCommunityView]: articleId: " + articleId);
            LogRequest logRequest = new LogRequest("KGSupport", "showCommunityView_articleId");
            GameSdkHelper.showCommunityView(api.app, null, Long.valueOf(articleId), callback, logRequest);
        } else {
            Logger2.debug("KGSupport", "[showCommunityView]");
            GameSdkHelper.showCommunityView(api.app, null, null, callback, new LogRequest("KGSupport", "showCommunityView"));
        }
    }
}
