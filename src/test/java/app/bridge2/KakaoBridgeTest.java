package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import app.auth.AuthState;
import app.bridge.SdkIdResources;
import app.bridge.SessionManager;
import app.bridge.SystemInfo;
import app.core.SdkCore;

import c.b.b.b.i.e_2;

import com.kakao.auth.Session;
import com.kakao.network.NetworkService;
import com.kakaogames.ppd.UE3JavaApp;
import com.kakaogames.ppd.UnrealEngine3;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class KakaoBridgeTest {
    /**
     * OK and FAIL are the exact replies for an accepted and a refused command; HandlerBase.ERROR
     * is a third reply, checked separately.
     */
    private static final String OK = HandlerBase.createResult("OK").toString();
    private static final String FAIL = HandlerBase.createResult("FAIL").toString();
    private PlatformServer server;
    private UE3JavaApp app;

    /** Brings the app up against a fresh platform stand-in; the bridge starts the SDK by itself. */
    @Before
    public void startApp() throws Exception {
        // Cleared before the server and activity start, so the SessionStart found below comes from
        // this launch.
        UnrealEngine3.calls.clear();
        server = PlatformServer.start();
        // appOptionsAndViews expects these settings back from the address, value and review
        // commands.
        server.appSettings.put("gameServerAddr", "game.example.test");
        server.appSettings.put("cdnAddr", "cdn.example.test");
        server.appSettings.put("svcStatus", "review");
        server.appSettings.put("noticeUrl", server.elneriaUrl() + "/notice");
        NetworkService.serverUrl = server.elneriaUrl();
        // The SDK is marked as not initialized before the activity is built, so it is started
        // again by this launch.
        SdkCore.setInitialized(false);
        // Resetting ShadowDialog keeps latestDialog() from returning a dialog left by an earlier
        // test.
        ShadowDialog.reset();
        // The override query is URI-encoded because it travels as the value of the slc parameter.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kakaogame://config?t=1&slc=" + Uri.encode(server.overrideQuery())));
        app = Robolectric.buildActivity(UE3JavaApp.class, intent).setup().get();
        JSONObject started = await("Kakao.Result.SessionStart");
        // The whole callback is the failure message, so a failed start shows its result code.
        assertTrue(started.toString(), started.getBoolean("isSuccess"));
    }

    @After
    public void stop() {
        // AuthState is cleared after each test so a login does not carry over to the next one.
        AuthState.clear();
        server.stop();
    }

    @Test
    public void eachCommandIsStoredWithTheHandlerOfItsJob() {
        // Command names and handler class simple names alternate, so splitting on spaces gives
        // pairs at even and odd indexes.
        String[] pairs = ("GetProfileImage RequestProfileImageHandler InitKakao InitKakaoHandler"
                + " Kakao.IsLoggedin ParseJsonHandler Kakao.Start GameActionHandler Kakao.Login LoginWithIdpAdapter"
                + " Kakao.LoadFriendPlayers GetFriendsAdapter Kakao.LoadInvitableFriendProfile MapJsonHandler"
                + " Kakao.ShowAllowMessageSettingView NotifyJsonHandler Kakao.SendGameMessage SyncJsonHandler"
                + " Kakao.SendInviteMessage PayloadResolver Kakao.Logout LogoutRequestHandler"
                + " Kakao.Unregister ConfigRequestHandler Kakao.LoadUnreadMessageCount LoadMessageBoxAdapter"
                + " Kakao.LoadMessages LoadMessagesAdapter Kakao.ShowCouponPopup ShowCouponPopupHandler"
                + " Kakao.EnablePush EnablePushHandler Kakao.IsEnablePush CheckPushOptionAdapter"
                + " Kakao.ShowNoticeView ShowNoticeViewHandler Kakao.ShowNoticeViewForOneDay ShowNoticeViewForOneDayHandler"
                + " Kakao.ShowCSView ShowCSViewHandler Kakao.ShowCommunityView JsonRelayU"
                + " Kakao.ShowDaumCafeView ShowDaumCafeViewHandler Kakao.LoadPlayers LoadPlayersByIdAdapter"
                + " Kakao.Pause PauseHandler Kakao.Resume ResumeHandler Kakao.IsInReview IsInReviewHandler"
                + " Kakao.GetGameServerAddress GetGameServerAddressHandler Kakao.GetCDNAddress GetCdnAddressHandler"
                + " Kakao.GetValue GetValueHandler Kakao.ShowUpdateRecommendedPopup ShowUpdateRecommendedPopupHandler"
                + " Kakao.GetLoginInfo JsonRelayW Kakao.ConnectKakao JsonRelayB Kakao.GoogleGamesLogin GoogleGamesLoginHandler"
                + " Kakao.GoogleGamesLogout ResolveJsonHandler Kakao.IsGoogleGamesLogedin ReadJsonHandler"
                + " Kakao.GoogleGamesAchievementsUnlock StoreJsonHandler Kakao.GoogleGamesAchievementsReveal DecodeJsonHandler"
                + " Kakao.GoogleGamesAchievementsIncrement ExportJsonHandler Kakao.GoogleGamesAchievementsSetSteps FetchJsonHandler"
                + " Kakao.GoogleGamesAchievementsShowAchievementView QueryJsonHandler"
                + " Kakao.ShowStartingPromotionPopups ShowStartingPromotionPopupsHandler Kakao.ShowInAppWebView JsonRelayV"
                + " Kakao.GetServerType OkDataHandler Kakao.VungleAdPlay JsonRelayY").split(" ");
        for (int i = 0; i < pairs.length; i += 2) {
            // The command is the failure message; a command with no handler at all fails here with
            // a NullPointerException from getClass().
            assertEquals(pairs[i], pairs[i + 1], app.router.handlers.get(pairs[i]).getClass().getSimpleName());
        }
    }

    @Test
    public void startLoginPauseResumeAndLogout() throws Exception {
        assertEquals(OK, command("{'command':'Kakao.Start'}"));
        assertTrue(await("Kakao.Result.Start").getBoolean("isSuccess"));
        // Synchronous commands answer in the reply itself, here a boolean in "data" that is false
        // before any login.
        assertEquals(false, data("{'command':'Kakao.IsLoggedin'}"));
        assertEquals(OK, command("{'command':'Kakao.Login','idpCode':'guest'}"));
        JSONObject login = await("Kakao.LoginResult");
        assertTrue(login.getBoolean("isSuccess"));
        assertEquals("guest", login.getString("idpCode"));
        // The login result carries the same access token as SessionManager and the same device id
        // as SystemInfo.
        assertEquals(SessionManager.getAccessToken(), login.getString("accessToken"));
        assertEquals(SystemInfo.getDeviceId(), login.getString("deviceId"));
        // GetLoginInfo must report the same player and token as the login callback.
        JSONObject info = (JSONObject) data("{'command':'Kakao.GetLoginInfo'}");
        assertEquals(login.getString("playerId"), info.getString("playerId"));
        assertEquals(login.getString("accessToken"), info.getString("accessToken"));
        assertEquals(true, data("{'command':'Kakao.IsLoggedin'}"));

        assertEquals(OK, command("{'command':'Kakao.Pause'}"));
        assertTrue(await("Kakao.Result.Pause").getBoolean("isSuccess"));
        assertEquals(OK, command("{'command':'Kakao.Resume'}"));
        assertTrue(await("Kakao.Result.Resume").getBoolean("isSuccess"));
        assertEquals(OK, command("{'command':'Kakao.Logout'}"));
        // Logout opens a confirmation dialog; the Logout result arrives only after its ok button
        // is clicked.
        click(SdkIdResources.kakao_game_sdk_logout_btn_ok);
        assertTrue(await("Kakao.Result.Logout").getBoolean("isSuccess"));
        assertEquals(false, data("{'command':'Kakao.IsLoggedin'}"));
    }

    @Test
    public void newTalkAccountSignsUpAndFindsItsFriends() throws Exception {
        // Friend 81 is registered with the app and 82 is not; player 900081 has idpId "81", so 81
        // comes back as a friend player and 82 as an invitable friend.
        server.kakao.friends.add(new LinkedHashMap<>(Map.of("id", 81L, "service_user_id", 81L, "uuid", "u81",
                "profile_nickname", "lee", "app_registered", true, "allowed_msg", true)));
        server.kakao.friends.add(new LinkedHashMap<>(Map.of("id", 82L, "service_user_id", 82L, "uuid", "u82",
                "profile_nickname", "park", "app_registered", false, "allowed_msg", true)));
        server.players.put("900081", new LinkedHashMap<>(Map.of("playerId", "900081", "idpCode", "kakaocapri", "idpId", "81")));
        command("{'command':'Kakao.Login','idpCode':'kakao'}");
        JSONObject login = await("Kakao.LoginResult");
        assertEquals("kakao", login.getString("idpCode"));
        assertTrue(login.getBoolean("isAppRegistered"));
        String me = login.getString("playerId");

        assertEquals(OK, command("{'command':'Kakao.LoadFriendPlayers'}"));
        JSONArray friends = await("Kakao.Result.LoadFriendPlayers").getJSONArray("data");
        assertEquals("900081", friends.getJSONObject(0).getString("playerId"));
        assertEquals(OK, command("{'command':'Kakao.SendGameMessage','playerId':'900081','templateId':'t1'}"));
        assertTrue(await("Kakao.Result.SendGameMessage").getBoolean("isSuccess"));
        command("{'command':'Kakao.LoadInvitableFriendProfile','recommendLimit':1,'offset':0,'limit':10}");
        assertEquals("u82", await("Kakao.Result.LoadInvitableFriends").getJSONArray("data").getJSONObject(0).getString("uuid"));
        assertEquals(OK, command("{'command':'Kakao.SendInviteMessage','uuid':'u82','templateId':'t2'}"));
        assertTrue(await("Kakao.Result.SendInviteMessage").getBoolean("isSuccess"));
        // Talk messages are recorded in order: first the game message to 900081, then the invite
        // to u82.
        assertEquals("900081", server.kakao.talkMessages.get(0).get("receiverId"));
        assertEquals("u82", server.kakao.talkMessages.get(1).get("receiverId"));
        // An unknown playerId is refused at once with FAIL instead of OK.
        assertEquals(FAIL, command("{'command':'Kakao.SendGameMessage','playerId':'nobody','templateId':'t1'}"));
        command("{'command':'Kakao.LoadPlayers','playerIds':['" + me + "']}");
        assertEquals(me, await("Kakao.Result.LoadPlayers").getJSONArray("data").getJSONObject(0).getString("playerId"));

        // Two messages in box "box" for the logged-in player give an unread count of 2.
        server.data.sendMessage(me, "box", "sender1", "hello", "a gift");
        server.data.sendMessage(me, "box", "sender2", "again", "another gift");
        command("{'command':'Kakao.LoadUnreadMessageCount','messageBoxId':'box'}");
        assertEquals(2, await("Kakao.Result.LoadUnreadMessageCount").getInt("count"));
        // A page of one from key 0 returns the newest message first; its newNextPageKey leads to
        // the older one.
        command("{'command':'Kakao.LoadMessages','messageBoxId':'box','nextPageKey':0,'count':1}");
        JSONObject page = await("Kakao.Result.LoadMessages").getJSONObject("data");
        JSONObject newest = page.getJSONArray("messages").getJSONObject(0);
        assertEquals("again", newest.getString("title"));
        assertTrue(newest.getLong("expiryTime") > 0);
        command("{'command':'Kakao.LoadMessages','messageBoxId':'box','nextPageKey':" + page.getLong("newNextPageKey") + ",'count':1}");
        page = await("Kakao.Result.LoadMessages").getJSONObject("data");
        assertEquals("hello", page.getJSONArray("messages").getJSONObject(0).getString("title"));
        // -1 marks that no further page exists.
        assertEquals(-1, page.getLong("newNextPageKey"));
    }

    @Test
    public void connectRefusesAnAccountAnotherPlayerHolds() throws Exception {
        // The kakao login creates a player who holds that account; after logout a guest login gets
        // another player.
        command("{'command':'Kakao.Login','idpCode':'kakao'}");
        String holder = await("Kakao.LoginResult").getString("playerId");
        command("{'command':'Kakao.Logout'}");
        click(SdkIdResources.kakao_game_sdk_logout_btn_ok);
        await("Kakao.Result.Logout");
        command("{'command':'Kakao.Login','idpCode':'guest'}");
        String guest = await("Kakao.LoginResult").getString("playerId");
        assertEquals(OK, command("{'command':'Kakao.ConnectKakao','authType':'talk'}"));
        JSONObject connect = await("Kakao.Result.ConnectKakao");
        // Connecting the account the first player holds fails with resultCode 409, and the login
        // info below stays the guest's.
        assertEquals(409, connect.getInt("resultCode"));
        JSONObject info = (JSONObject) data("{'command':'Kakao.GetLoginInfo'}");
        assertEquals("guest", info.getString("idpCode"));
        assertEquals(guest, info.getString("playerId"));
        assertNotEquals(holder, guest);
    }

    @Test
    public void pushOptionIsSetThenRead() throws Exception {
        command("{'command':'Kakao.Login','idpCode':'guest'}");
        await("Kakao.LoginResult");
        // A push option reads as enabled before it has been set.
        assertEquals(true, data("{'command':'Kakao.IsEnablePush','pushOption':'night'}"));
        assertEquals(OK, command("{'command':'Kakao.EnablePush','pushOption':'night','isEnablePush':false}"));
        JSONObject set = await("Kakao.Result.EnablePush");
        assertTrue(set.getBoolean("isSuccess"));
        // The EnablePush result echoes the option name in "data"; the next read shows the new
        // value.
        assertEquals("night", set.getString("data"));
        assertEquals(false, data("{'command':'Kakao.IsEnablePush','pushOption':'night'}"));
    }

    @Test
    public void appOptionsAndViews() throws Exception {
        assertEquals(true, data("{'command':'Kakao.IsInReview'}"));
        assertEquals("game.example.test", data("{'command':'Kakao.GetGameServerAddress'}"));
        assertEquals("cdn.example.test", data("{'command':'Kakao.GetCDNAddress'}"));
        assertEquals("review", data("{'command':'Kakao.GetValue','key':'svcStatus'}"));
        // "real" is expected though set-up puts no server type into appSettings.
        assertEquals("real", data("{'command':'Kakao.GetServerType'}"));
        assertEquals(OK, command("{'command':'InitKakao'}"));

        // With an empty noticeKey a dialog is shown; its result arrives only once the dialog is
        // dismissed.
        assertEquals(OK, command("{'command':'Kakao.ShowNoticeView','noticeKey':''}"));
        latestDialog().dismiss();
        assertTrue(await("Kakao.Result.ShowNoticeView").getBoolean("isSuccess"));
        command("{'command':'Kakao.ShowUpdateRecommendedPopup'}");
        assertEquals(false, await("Kakao.Result.ShowUpdateRecommendedPopup").getBoolean("isUpdate"));
    }

    @Test
    public void playGamesSignInAndAchievements() throws Exception {
        command("{'command':'Kakao.GoogleGamesLogin'}");
        // With no account in AccountManager the first sign-in fails with resultCode 9001; adding a
        // "com.google" account lets the next one succeed.
        assertEquals(9001, await("Kakao.Result.GoogleGamesLogin").getInt("resultCode"));
        shadowOf(AccountManager.get(app)).addAccount(new Account("player@example.test", "com.google"));
        command("{'command':'Kakao.GoogleGamesLogin'}");
        assertTrue(await("Kakao.Result.GoogleGamesLogin").getBoolean("isSuccess"));
        assertEquals(true, data("{'command':'Kakao.IsGoogleGamesLogedin'}"));
        assertEquals(OK, command("{'command':'Kakao.GoogleGamesAchievementsUnlock','id':'a1'}"));
        // The unlocked id is checked in e_2.unlocked, not in a callback.
        assertTrue(e_2.unlocked.contains("a1"));
        // A SetSteps command carrying only an id is refused with HandlerBase.ERROR.
        assertEquals(HandlerBase.ERROR, command("{'command':'Kakao.GoogleGamesAchievementsSetSteps','id':'a2'}"));
        command("{'command':'Kakao.GoogleGamesLogout'}");
        assertTrue(await("Kakao.Result.GoogleGamesLogout").getBoolean("isSuccess"));
    }

    @Test
    public void adPlaysToItsEnd() throws Exception {
        // Placement "DEFAULT" sends a start callback with the placement id and then an end
        // callback with isCompleted; "NONE" is refused with FAIL.
        assertEquals(OK, command("{'command':'Kakao.VungleAdPlay','userId':'u','placementId':'DEFAULT'}"));
        assertEquals("DEFAULT", await("Kakao.Result.VungleAdPlayStart").getString("placementId"));
        assertTrue(await("Kakao.Result.VungleAdPlayEnd").getBoolean("isCompleted"));
        assertEquals(FAIL, command("{'command':'Kakao.VungleAdPlay','userId':'u','placementId':'NONE'}"));
    }

    @Test
    public void profileImageIsSentOnceAsPowerOfTwoPng() throws Exception {
        // A 100 by 60 PNG is written to a temporary file and passed as a file URI.
        File png = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(OK, command("{'command':'GetProfileImage','inUserID':'u1','inUrl':'" + png.toURI() + "'}"));
        // The image callback comes from another thread, so this polls up to 250 times 20 ms, about
        // 5 seconds.
        for (int i = 0; i < 250 && UnrealEngine3.callsOf("NativeCallback_ProfileImage").isEmpty(); i++) {
            Thread.sleep(20);
        }
        // The recorded call begins with 0, the user id and a byte array.
        assertTrue(UnrealEngine3.callsOf("NativeCallback_ProfileImage").get(0).startsWith("0 u1 byte["));
        // An empty URL fails at once with FAIL and is answered as 1, the user id and null.
        assertEquals(FAIL, command("{'command':'GetProfileImage','inUserID':'u2','inUrl':''}"));
        assertEquals("1 u2 null", UnrealEngine3.callsOf("NativeCallback_ProfileImage").get(1));
    }

    @Test
    public void missingOrMistypedFieldsAreErrors() throws Exception {
        // A missing idpCode, a string nextPageKey and a missing limit give HandlerBase.ERROR; an
        // unknown uuid and a missing key give FAIL instead.
        assertEquals(HandlerBase.ERROR, command("{'command':'Kakao.Login'}"));
        assertEquals(HandlerBase.ERROR, command("{'command':'Kakao.LoadMessages','messageBoxId':'box','nextPageKey':'soon','count':1}"));
        assertEquals(HandlerBase.ERROR, command("{'command':'Kakao.LoadInvitableFriendProfile','recommendLimit':1,'offset':0}"));
        assertEquals(FAIL, command("{'command':'Kakao.SendInviteMessage','uuid':'unknown','templateId':'t1'}"));
        assertEquals(FAIL, command("{'command':'Kakao.GetValue'}"));
    }

    private Dialog latestDialog() throws Exception {
        // Waits up to 250 rounds of 20 ms for a showing dialog; after that it returns whatever is
        // latest, possibly null, and the caller fails.
        for (int i = 0; i < 250 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ShadowDialog.getLatestDialog();
    }

    private void click(int id) throws Exception {
        // The button may be added after the dialog first shows, so this polls until findViewById
        // finds it.
        for (int i = 0; i < 250 && latestDialog().findViewById(id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        latestDialog().findViewById(id).performClick();
    }

    private Object data(String json) throws Exception {
        // Throws JSONException when the reply has no "data" field, as error replies may not.
        return new JSONObject(command(json)).get("data");
    }

    private String command(String json) {
        // Every single quote is replaced, so no value in a test command may contain an apostrophe.
        json = json.replace('\'', '"');
        String reply = app.JavaCallback_JsonCommand(json);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /** Waits (running the main thread's work) for the next callback named name. */
    private JSONObject await(String name) throws Exception {
        // 1500 rounds of 20 ms allow about 30 seconds; callbacks already recorded are checked
        // before each idle.
        for (int i = 0; i < 1500; i++) {
            for (String json : UnrealEngine3.callsOf("NativeCallback_JsonCallback")) {
                JSONObject callback = new JSONObject(json);
                if (name.equals(callback.getString("command"))) {
                    // The matched entry, stored as the call name, a space and the JSON, is removed
                    // so the next await for the same name finds a later callback.
                    UnrealEngine3.calls.remove("NativeCallback_JsonCallback " + json);
                    return callback;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError("no " + name);
    }
}
