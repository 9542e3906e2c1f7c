// Stand-in for the maker SDK's IngameService: the in-game "reach" status over HTTP, and its pages opened in the browser.
package com.kakao.reach.ingame;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.network.tasks.KakaoTaskQueue;
import com.kakao.reach.ingame.callback.IngameStatusResponseCallback;
import com.kakao.reach.ingame.reqeust.IngameStatusRequest;
import com.kakao.reach.ingame.response.IngameStatusResponse;
import com.kakao.reach.ingame.response.model.IngameStatus;

public class IngameService {
    public static void requestIngameStatus(IngameStatusResponseCallback callback) {
        KakaoTaskQueue.instance.request(callback, new IngameStatusRequest(), IngameStatusResponse.CONVERTER);
    }

    /** Reports whether the status asks for the new badge. */
    public static void isEnableNewBadge(ResponseCallback<Boolean> callback) {
        withStatus(callback, status -> callback.onSuccess(status.getWithGame() != null && status.getWithGame().isShowNewBadge()));
    }

    /** Opens the game's home page when the status enables the plus-friend page; reports 0 once opened. */
    public static void showPlusFriendView(Context context, ResponseCallback<Integer> callback) {
        withStatus(callback, status -> {
            if (!status.isEnablePlusFriendPage()) {
                callback.onFailure(new ErrorResult(-1, "plus friend page is not enabled"));
            } else {
                open(context, status, callback);
            }
        });
    }

    /** Opens the game's home page; reports 0 once opened. */
    public static void showIngameWebView(Context context, ResponseCallback<Integer> callback) {
        withStatus(callback, status -> open(context, status, callback));
    }

    private static void open(Context context, IngameStatus status, ResponseCallback<Integer> callback) {
        String url = status.getWithGame() == null ? null : status.getWithGame().getHomeUrl();
        if (url == null) {
            callback.onFailure(new ErrorResult(-1, "no home url"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        callback.onSuccess(0);
    }

    /** Fetches the status and hands it on; a failed fetch goes to the callback's onFailure. */
    private static void withStatus(ResponseCallback<?> callback, StatusUser user) {
        KakaoTaskQueue.instance.request(new ResponseCallback<IngameStatus>() {
            @Override
            public void onFailure(ErrorResult errorResult) {
                callback.onFailure(errorResult);
            }

            @Override
            public void onSuccess(IngameStatus status) {
                user.use(status);
            }
        }, new IngameStatusRequest(), IngameStatusResponse.CONVERTER);
    }

    private interface StatusUser {
        void use(IngameStatus status);
    }
}
