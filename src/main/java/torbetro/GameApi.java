/*
 * Bridges friend, profile and message-block queries: three methods post a Runnable request to
 * MainThreadPoster and block on a ContentLock until the matching callback stores a Result and
 * unlocks it. requestRecommendedInvitableFriends goes through the app server via
 * ensureRequiredScopes instead. Friend queries fill the shared static maps registeredFriends,
 * friendInfoCache and impressionIds. Failures come back as Result errors; only
 * ensureRequiredScopes lets exceptions escape.
 */
package torbetro;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.KakaoFriend;
import app.bridge.Logger2;
import app.core.MainThreadPoster;
import app.core.SessionManager;
import app.server.AccountApi;
import app.server.CallResult;
import app.server.ServerRequest;
import app.server.ServerService;
import app.util.ContentLock;
import app.util.json.JsonList;
import app.util.json.JsonObject;

import com.kakao.friends.response.FriendsResponse;
import com.kakao.friends.response.model.FriendInfo;
import com.kakao.game.RegisteredFriendContext;
import com.kakao.kakaotalk.response.KakaoTalkProfile;
import com.kakaogame.idp.KGKakao2Auth;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameApi {

	/**
	 * Keyed by the decimal string of each friend's numeric id; a friend seen again replaces the
	 * value but keeps its first insertion position.
	 */
	public static final Map<String, FriendInfo> registeredFriends = new LinkedHashMap<>();

	public static Result<FriendsResponse> requestRegisteredFriends(int offset, int limit){

			Logger2.debug("KakaoGameAPI", "requestRegisteredFriends: " + offset + " : " + limit);
			try {
				// Bounds are checked before any request is sent: offset -1 yields error 4000
				// "offset is negative: -1", and limit 0 yields "limit is negative/zero: 0".
				if(offset< 0) {
					return Result.error(4000, "offset is negative: " + offset);
				}
				if(limit <= 0) {
					return Result.error(4000, "limit is negative/zero: " + limit);
				}
				RegisteredFriendContext context = new RegisteredFriendContext(offset,limit);
				ContentLock<Result<FriendsResponse>> waiter = new ContentLock<>();

				Runnable command = new RegisteredFriendsRequest(waiter, context);
				MainThreadPoster.post(command);

				// Blocks until RegisteredFriendsCallback sets the waiter's content and unlocks it,
				// so content is read only after one of its handlers has run.
				waiter.await(-1L);
				Result<FriendsResponse> result = waiter.content;

				if(!result.isSuccess()) {
					return new Result<>(result);
				}

				FriendsResponse friendsResponse = result.getData();
				// Each friend is indexed twice, by id in registeredFriends and by UUID in
				// friendInfoCache.
				for (FriendInfo friendInfo : friendsResponse.getFriendInfoList()) {
					registeredFriends.put(Long.toString(friendInfo.getId()), friendInfo);
					friendInfoCache.put(friendInfo.getUUID(), friendInfo);
				}
				return Result.success(friendsResponse);

			}catch (Exception e){
				Logger2.error("KakaoGameAPI", e.toString(), e);
				return Result.error(4001, e.toString());
			}

	}

	/**
	 * The SDK callback only reports that the dialog finished; the blocked flag returned here is
	 * read from the user profile afterwards.
	 */
	public static Result<Boolean> showMessageBlockDialog(Activity activity) {

		Logger2.debug("KakaoGameAPI", "showMessageBlockDialog");
		try {
			if(activity == null) {
				return Result.error(4000, "activity is null");
			}
			ContentLock<Result<Boolean>> waiter = new ContentLock<>();

			Runnable command = new MessageBlockRequest(activity, waiter);
			MainThreadPoster.post(command);

			waiter.await(-1L);
			Result<Boolean> result = waiter.content;

			if(!result.isSuccess()) {
				return new Result<>(result);
			}

			// 일단은 msg_blocked를 통해서 판단만 하도록한다.
			boolean bMsgBlocked = false;
			Result<UserProfile> profileResult = KakaoManager.loadProfile();
			if(!profileResult.isSuccess()) {
				return new Result<>(profileResult);
			}
			UserProfile profile = profileResult.getData();

			// Only a msg_blocked property equal to "true", in any case, sets the flag; a missing
			// property map or key, or any exception during the lookup, leaves it false.
			try {
				if(profile.properties != null && "true".equalsIgnoreCase(profile.properties.get("msg_blocked"))) {
					bMsgBlocked = true;
				}
			}
			catch (Exception e) { }

			return Result.success(bMsgBlocked);
		}
		catch(Exception e) {
			Logger2.error("KakaoGameAPI", e.toString(), e);
			return Result.error(4001, e.toString());

		}

	}

	public static Result<KakaoTalkProfile> requestTalkProfile() {

		Logger2.debug("KakaoGameAPI", "requestTalkProfile");
		try {
			ContentLock<Result<KakaoTalkProfile>> waiter = new ContentLock<>();

			Runnable command = new TalkProfileRequest(waiter);
			MainThreadPoster.post(command);

			// TalkProfileCallback fills the waiter, with 406 from onNotKakaoTalkUser and 3002 from
			// onNotSignedUp among its error codes.
			waiter.await(-1L);
			Result<KakaoTalkProfile> result = waiter.content;

			Logger2.debug("KakaoGameAPI", "requestTalkProfile: " + result + " : " + result.getData());

			if(!result.isSuccess()) {
				return new Result<>(result);
			}

			return Result.success(result.getData());
		}
		catch(Exception e) {
			Logger2.error("KakaoGameAPI", e.toString(), e);
			return Result.error(4001, e.toString());

		}

	}

	/**
	 * Sends req once. Only when that fails with a "required_scopes" list in the response does it
	 * ask for those scopes plus "talk_message" and send req a second time. A second failure is
	 * returned as is, with no further retry, and exceptions are not caught here.
	 */
	public static Result<JsonObject> ensureRequiredScopes(ServerRequest req) {
		CallResult<JsonObject> ret = ServerService.requestServer(req);
		if(!ret.isSuccess()) {
			JsonObject data = ret.getData();
			if(data == null || !data.containsKey("required_scopes"))
				return new Result<>(ret);

			List<String> permissions = (List<String>) data.get("required_scopes");
			// Adds to the list inside the response object, so the data returned with error 9001
			// also holds it; for example ["friends"] becomes ["friends", "talk_message"].
			permissions.add("talk_message");

			Logger2.debug("KakaoGameAPI", "required_scopes: " + permissions.toString());
			Result<String> retScopeResult = KGKakao2Auth.updateScope(SessionManager.instance.context, permissions);
			if (!retScopeResult.isSuccess()) {
				Logger2.debug("KakaoGameAPI", "updateScope Fail: " + retScopeResult.toString());
				return new Result<>(9001, "The user canceled to get required scopes.", ret.getData());
			}
			ret = ServerService.requestServer(req);
			if(!ret.isSuccess())
				return new Result<>(ret);
		}

		JsonObject data = ret.getData();

		return Result.success(data);
	}

	/**
	 * Maps each recommended friend's UUID to the impressionId in that friend's data, or to null
	 * when absent; later pages overwrite entries for the same UUID.
	 */
	public static final Map<String,String> impressionIds =new LinkedHashMap<>();
	public static Result<KakaoFriend.FriendPage> requestRecommendedInvitableFriends(int type,int offset, int limit) {

		Logger2.debug("KakaoGameAPI", "requestRecommendedInvitableFriends: " + offset + " : " + limit);
		try {
			if(offset< 0) {
				return Result.error(4000, "offset is negative: " + offset);
			}
			if(limit <= 0) {
				return Result.error(4000, "limit is negative/zero: " + limit);
			}
			// Sent through ensureRequiredScopes, so a missing scope can trigger a consent prompt
			// before the list arrives.
			ServerRequest req = AccountApi.recommendedInvitableFriendsRequest(type,offset,limit);
			Result<JsonObject> getRecommendedInvitableFriendsResult = ensureRequiredScopes(req);
			Logger2.debug("KakaoGameAPI", "getRecommendedInvitableFriendsResult: " + (getRecommendedInvitableFriendsResult.getData() != null ? getRecommendedInvitableFriendsResult.getData().toJSONString() : null));

			if(!getRecommendedInvitableFriendsResult.isSuccess()) {
				return new Result<>(getRecommendedInvitableFriendsResult);
			}

			JsonObject data = getRecommendedInvitableFriendsResult.getData();
			if(data.containsKey("total_count")) {

				// total_count comes from the response, not from elements.size(), so a page may
				// report 42 friends while carrying 10 elements.
				int total_count = ((Number)data.get("total_count")).intValue();

				List<KakaoFriend> friendList = new ArrayList<>();
				JsonList elements = (JsonList) data.get("elements");
				// A response with total_count but no elements yields an empty page that still
				// reports that count.
				if (elements == null) { return Result.success(new KakaoFriend.FriendPage(total_count, new ArrayList<>())); }

				int nCount = elements.size();
				for(int i=0;i<nCount;i++) {
					JsonObject member = (JsonObject)elements.get(i);
					KakaoFriend kf = new KakaoFriend(member);
					friendList.add(kf);
					Map properties = kf.data;
					impressionIds.put(kf.getUuid(), (String) (properties != null ? properties.get("impressionId") : null));
				}
				return Result.success(new KakaoFriend.FriendPage(total_count, friendList));
			}

			return Result.error(4001, "No friends list");
		}
		catch(Exception e) {
			Logger2.error("KakaoGameAPI", e.toString(), e);
			return Result.error(4001, e.toString());

		}

	}

	public static final Map<String,FriendInfo> friendInfoCache = new LinkedHashMap<>();
	private static Map<String,String> friendTypeCache = new LinkedHashMap<>();

}
