package app.server;

import android.content.Context;

import java.util.Map;

import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.bridge.Result;
import app.client.OpenApiService;
import app.util.json.JsonObject;

/**
 * Platform account calls: the Kakao user info and TGT token of an IdP access token, and the Talk
 * message, friend and agreement requests (their Open API routes are registered by
 * GameSdkHelper.registerServerUris).
 */
public class AccountApi {
    public static Context context;

    public static class Uris {
        public static String setAgreementUri = "auth://v3/agreement/set";
        public static String getAgreementForLoginUri = "auth://v3/agreement/getForLogin";
        public static String getAgreementForConnectUri = "auth://v3/agreement/getForConnect";
        public static String getTokenInfoUri = "auth://v3/token/capri/getInfo";
        public static String sendADID = "auth://v3/adid/update";
        public static String checkPlusFriendUri = "kakao://v3/plusFriend/check";
        public static String addPlusFriendUri = "kakao://v3/plusFriend/add";
        public static String sendTalkMessageUri = "kakao://v3/talk/message/send";
        public static String getRecommendedInvitableFriendsUri = "kakao://v3/talk/recommend/friend/get";
        public static String sendRecommendFriendMessageUri = "kakao://v3/talk/recommend/friend/sendMessage";
        public static String getInvitableFriendsV4Uri = "kakao://v3/talk/friend/getInvitableList";
        public static String sendInviteMessageV4Uri = "kakao://v3/talk/friend/sendInvitationMessage";
        public static String getTgtTokenUri = "kakao://v3/talk/tgt/get";
    }

    /** The Kakao user of an access token; the content holds kakaoAppUserId. */
    public static Result<JsonObject> getUserInfo(String accessToken) {
        Logger2.debug("AccountApi", "getUserInfo");
        ServerRequest request = new ServerRequest(Uris.getTokenInfoUri);
        request.addBody("accessToken", accessToken);
        return new Result<>(OpenApiService.requestServerApi(request));
    }

    /** The TGT token that signs a web page in with the IdP access token. */
    public static Result<String> getTgtToken(String accessToken) {
        Logger2.debug("AccountApi", "getTgtToken");
        ServerRequest request = new ServerRequest(Uris.getTgtTokenUri);
        request.addBody("accessToken", accessToken);
        ServerResult result = ServerService.requestServer(request);
        if (!result.isSuccess()) {
            return new Result<>(result);
        }
        return Result.success((String) result.getContent().get("tgtToken"));
    }

    public static ServerRequest recommendedInvitableFriendsRequest(int type, int offset, int limit) {
        ServerRequest request = new ServerRequest(Uris.getRecommendedInvitableFriendsUri);
        request.addBody("type", type);
        request.addBody("offset", offset);
        request.addBody("limit", limit);
        return request;
    }

    public static ServerRequest createTalkMessageRequest(String receiverType, String receiverId, String templateId, Map params) {
        ServerRequest request = new ServerRequest(Uris.sendTalkMessageUri);
        request.addBody("receiverType", receiverType);
        request.addBody("receiverId", receiverId);
        request.addBody("templateId", templateId);
        request.addBody("templateArgs", params);
        return request;
    }

    /** The same message sent as a recommended-friend invitation, tied to the recommendation shown. */
    public static ServerRequest createTalkMessageRequest(String receiverType, String receiverId, String impressionId, String templateId, Map params) {
        ServerRequest request = new ServerRequest(Uris.sendRecommendFriendMessageUri);
        request.addBody("receiverType", receiverType);
        request.addBody("receiverId", receiverId);
        request.addBody("impressionId", impressionId);
        request.addBody("templateId", templateId);
        request.addBody("templateArgs", params);
        return request;
    }

    /** Sends a Talk message to the player named by idKey and id; true when it was sent. */
    public static Result<Boolean> sendMessage(String idKey, String id, String templateId, Map params) {
        return GameSdkHelper.sendTalkMessageWithScopes(createTalkMessageRequest(idKey, id, templateId, params));
    }
}
