package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import app.UiWait;
import app.auth.AuthImpl;
import app.bridge.action.Bridge;
import app.cafe.web.CafeOptions;
import app.cafe.web.CafeWebDialog;
import app.config.ConfigOverrides;
import app.coupon.CouponDialog;
import app.login.popup.CoppaDatePickerFragment;
import app.elneria.SdkUtil;
import app.promotion.StartingPromotionFragment;
import app.promotion.popup.EndingPopupDialog;
import app.screenshot.ImageSaver;
import app.screenshot.ScreenshotDialogFragment;
import app.util.ContentLock;

import com.kakaogame.KGAuthActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import platform.PlatformServer;

/** The screens behind the Zinny:// URIs, opened as a plug-in host does, against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZinnyScreensTest {
    /**
     * Static, so the server and the settings given to it in start are made once and shared by
     * every test.
     */
    private static PlatformServer server;
    private Activity activity;

    /** Starts the SDK against the stand-in and signs a guest in. */
    @Before
    public void start() throws Exception {
        // The notice, cafe and invite host addresses are paths on the server's own web address, so
        // tests can check which of them a web view loaded.
        if (server == null) {
            server = PlatformServer.start();
            server.appSettings.put("noticeUrl", server.elneriaUrl() + "/notice");
            server.appSettings.put("daumCafeUrl", server.elneriaUrl() + "/cafe");
            server.appSettings.put("snsShareHostUrl", server.elneriaUrl() + "/invite");
            // Share data for the invitation tests. Seq 5 matches the "5/linkShare/" reward key
            // added later, and the share host address is the /share path the invitation view must
            // load.
            server.screens.snsShare.put("seq", 5L);
            server.screens.snsShare.put("shareInfoMap", new LinkedHashMap<>());
            server.screens.snsShare.put("webUrlMap", Map.of("snsShareHostUrl", server.elneriaUrl() + "/share"));
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigOverrides.loadFromQuery(activity, server.overrideQuery(), "test");
        // a fresh run: the SDK starts again on this test's application
        app.core.SdkCore.setInitialized(false);
        // Start answers through a callback; the worker waits on the lock and returns the result,
        // and UiWait.result turns the looper until it arrives.
        assertTrue(UiWait.result(UiWait.start(() -> {
            ContentLock<Result<?>> lock = new ContentLock<>();
            SessionManager.start(activity, result -> {
                lock.setContent(result);
                lock.unlock();
            });
            lock.await(-1L);
            return lock.content;
        })).isSuccess());
        // The guest login also runs on the worker, so the main looper can go on turning while it
        // waits.
        assertTrue(UiWait.result(UiWait.start(() -> AuthImpl.loginWithoutUI(activity, PlayerProfile.IdpType.Guest.code, null, false))).isSuccess());
    }

    @After
    public void logout() throws Exception {
        // Runs after every test, including urlPromotionLinkShowsItsResultAtLogin, which logs out
        // and back in during the test.
        UiWait.result(UiWait.start(() -> app.core.SessionManager.instance.logout()));
    }

    /**
     * Packs the alternating keys and values as ZinnyDataTest does, but returns the Future at once
     * so the test can work the screen before the request completes.
     */
    private Future<Result<?>> request(String uri, Object... keysAndValues) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return UiWait.start(() -> Bridge.requestWithUrl(activity, "Zinny://" + uri, params));
    }

    private static Object deepLink(Result<?> result) {
        assertTrue(result.toString(), result.isSuccess());
        // deepLinkUrl holds the game link a screen hands back; the tests expect an empty string
        // when a screen closes without one.
        return ((Map<?, ?>) result.getContent()).get("deepLinkUrl");
    }

    @Test
    public void webViewRunsPageCallsAndReturnsTheGameLinkThePageFollows() throws Exception {
        // The request stays pending while the web dialog is open, and its Future is read only
        // after the page follows a game link.
        Future<Result<?>> shown = request("Support.showInAppWebView", "url", server.elneriaUrl() + "/event");
        UiWait.until(() -> ShadowDialog.getLatestDialog() instanceof CafeOptions);
        CafeOptions dialog = (CafeOptions) ShadowDialog.getLatestDialog();
        assertEquals(server.elneriaUrl() + "/event", shadowOf(dialog.webView).getLastLoadedUrl());

        shadowOf(dialog.webView).getWebViewClient().shouldOverrideUrlLoading(dialog.webView, "kakaogamesdk://copyToClipboard?text=CODE42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        UiWait.until(() -> clipboard.getPrimaryClip() != null);
        assertEquals("CODE42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // shareLink starts a chooser whose wrapped intent carries the link as EXTRA_TEXT.
        // Uri.encode keeps the link's colons and slashes inside the one query parameter.
        shadowOf(dialog.webView).getWebViewClient().shouldOverrideUrlLoading(dialog.webView, "kakaogamesdk://shareLink?link=" + Uri.encode("http://x.test/1"));
        Intent[] chooser = new Intent[1];
        UiWait.until(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        assertEquals("http://x.test/1", ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(dialog.webView).getWebViewClient().shouldOverrideUrlLoading(dialog.webView, "kakaogamelink://reward?item=1");
        assertEquals("kakaogamelink://reward?item=1", deepLink(UiWait.result(shown)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eventWallAndNoticeOnlyAnswerWhenTheirUrlSettingIsNoText() throws Exception {
        // Both address settings are replaced by the number 1L rather than text, and each request
        // then answers 4001.
        app.core.SessionManager.instance.settings.put("eventWallUrl", 1L);
        app.core.SessionManager.instance.settings.put("noticeUrl2", 1L);
        assertEquals(4001, UiWait.result(request("Support.showEventWall")).getCode());
        assertEquals(4001, UiWait.result(request("Support.showNoticeOnlyView")).getCode());
    }

    @Test
    public void noticeForOneDayOpensOnlyOnceADay() throws Exception {
        // The first call of the day loads the notice address, and closing it with its button ends
        // the request with success.
        Future<Result<?>> first = request("Support.showNoticeViewForOneDay");
        UiWait.until(() -> ShadowDialog.getLatestDialog() instanceof CafeOptions);
        CafeOptions dialog = (CafeOptions) ShadowDialog.getLatestDialog();
        assertEquals(server.elneriaUrl() + "/notice", shadowOf(dialog.webView).getLastLoadedUrl());
        dialog.closeButton.performClick();
        assertTrue(UiWait.result(first).isSuccess());

        // A second call on the same day returns an empty deepLinkUrl and shows no new dialog,
        // since the latest dialog is still the first one.
        assertEquals("", deepLink(UiWait.result(request("Support.showNoticeViewForOneDay"))));
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ageGateAnswersWhetherThePickedBirthDateIsOldEnough() throws Exception {
        // The minimum age asked for is 14; the picker fragment is found by its tag, date_picker.
        Future<Result<Boolean>> picked = UiWait.start(() -> GameSdkHelper.showDatePickerPopup(activity, 14));
        UiWait.until(() -> activity.getFragmentManager().findFragmentByTag("date_picker") != null);
        Dialog dialog = ((CoppaDatePickerFragment) activity.getFragmentManager().findFragmentByTag("date_picker")).getDialog();
        DatePicker picker = (DatePicker) dialog.findViewById(SdkIdResources.kakao_game_coppa_datePicker);
        // A birth date ten years after the one the picker shows makes the person younger, not
        // older, so the popup answers false.
        picker.updateDate(picker.getYear() + 10, picker.getMonth(), picker.getDayOfMonth());
        dialog.findViewById(SdkIdResources.kakao_game_coppa_button).performClick();
        assertEquals(false, UiWait.result(picked).getContent());
    }

    private static CouponDialog couponDialog() {
        // Several coupon dialogs may have been shown during the test; the loop keeps the last one
        // in the list that is still showing, or null if none is.
        CouponDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = dialog instanceof CouponDialog && dialog.isShowing() ? (CouponDialog) dialog : found;
        }
        return found;
    }

    private CouponDialog submitCoupon(String code) throws Exception {
        UiWait.until(() -> couponDialog() != null);
        CouponDialog dialog = couponDialog();
        ((EditText) dialog.findViewById(SdkIdResources.zinny_sdk_coupon_input_text)).setText(code);
        // Every submit ends in an alert, either success or error, so the alert showing before the
        // click is kept and the wait ends only when another one appears; without this the previous
        // alert's text would be read.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(SdkIdResources.zinny_sdk_coupon_input_submit).performClick();
        UiWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return dialog;
    }

    private String alertText() {
        // Message text of the most recent alert, compared with the SDK's string resources.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void couponIsUsedOnceAndItsErrorsKeepThePopupOpen() throws Exception {
        // WELCOME becomes a valid code on the server. An empty code gives the empty-code error and
        // leaves the popup open for another try.
        server.screens.coupons.add("WELCOME");
        Future<Result<?>> first = request("Coupon.showCouponPopup");
        CouponDialog dialog = submitCoupon("");
        assertEquals(activity.getString(StringIds.zinny_sdk_coupon_error_empty), alertText());
        assertTrue(dialog.isShowing());
        // The success alert's positive button ends the first request with success and closes the
        // coupon popup.
        submitCoupon("WELCOME");
        assertEquals(activity.getString(StringIds.zinny_sdk_coupon_success), alertText());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(UiWait.result(first).isSuccess());
        assertFalse(dialog.isShowing());

        // In a new popup the same code is now reported as used, and the popup stays open; its
        // cancel button ends the request with 9001, the code Result treats as cancelled.
        Future<Result<?>> second = request("Coupon.showCouponPopup");
        dialog = submitCoupon("WELCOME");
        assertEquals(activity.getString(StringIds.zinny_sdk_coupon_error_used), alertText());
        assertTrue(dialog.isShowing());
        dialog.findViewById(SdkIdResources.zinny_sdk_coupon_input_cancel).performClick();
        assertEquals(9001, UiWait.result(second).getCode());
    }

    @Test
    public void startingPromotionHiddenForTheDayStaysHidden() throws Exception {
        // Promotion seq 7 with applyType NONE; its popup fragment is tagged start_promo_ followed
        // by the seq.
        Map<String, Object> promotion = new LinkedHashMap<>();
        promotion.put("seq", 7L);
        promotion.put("applyType", "NONE");
        promotion.put("verticalImageUrl", server.elneriaUrl() + "/promo.png");
        promotion.put("horizontalImageUrl", server.elneriaUrl() + "/promo.png");
        server.screens.startingPromotions.add(promotion);

        Future<Result<?>> shown = request("Promotion.showStartingPromotionPopups");
        UiWait.until(() -> activity.getFragmentManager().findFragmentByTag("start_promo_7") != null);
        Dialog popup = ((StartingPromotionFragment) activity.getFragmentManager().findFragmentByTag("start_promo_7")).getDialog();
        // The popup's check control hides it for the day: the request returns an empty
        // deepLinkUrl, and the prefs hold today's date under StartingPromotionHide for key 7.
        popup.findViewById(SdkIdResources.zinny_sdk_promotion_start_popup_check).performClick();
        assertEquals("", deepLink(UiWait.result(shown)));
        assertEquals(SdkUtil.getTodayDate(), SdkUtil.getPrefString(activity, "StartingPromotionHide", "7", ""));

        // Asked again on the same day, the request adds no popup fragment and again answers empty.
        assertEquals("", deepLink(UiWait.result(request("Promotion.showStartingPromotionPopups"))));
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("start_promo_7"));
        // Cleared so later tests on the shared server get no starting promotion.
        server.screens.startingPromotions.clear();
    }

    @Test
    public void screenshotShareTogglesItsOptionsAndClosingCancels() throws Exception {
        Future<Result<?>> shown = request("SNSShare.shareScreenShot");
        UiWait.until(() -> activity.getFragmentManager().findFragmentByTag("screenshot_dialog_fragment") != null);
        ImageSaver dialog = ((ScreenshotDialogFragment) activity.getFragmentManager().findFragmentByTag("screenshot_dialog_fragment")).dialog;

        // The watermark button switches its icon to the off drawable; the preview is not square
        // before the crop.
        dialog.findViewById(SdkIdResources.kakao_game_sdk_screenshot_watermark_button).performClick();
        assertEquals(DrawableIds.kakao_game_sdk_off_icon, shadowOf(dialog.watermarkIcon.getDrawable()).getCreatedFromResId());
        assertTrue(ImageSaver.getImageView(dialog).getDrawable().getIntrinsicWidth() != ImageSaver.getImageView(dialog).getDrawable().getIntrinsicHeight());
        // Crop makes the preview square: its width equals its height.
        dialog.findViewById(SdkIdResources.kakao_game_sdk_screenshot_crop).performClick();
        assertEquals(ImageSaver.getImageView(dialog).getDrawable().getIntrinsicWidth(), ImageSaver.getImageView(dialog).getDrawable().getIntrinsicHeight());

        // The top bar close button ends the request with the cancel code 9001.
        dialog.findViewById(SdkIdResources.kakao_game_sdk_dialog_topbar_close).performClick();
        assertEquals(9001, UiWait.result(shown).getCode());
    }

    /** The helper activity (KGAuthActivity) that the SDK starts for a request, created as the system would. */
    private KGAuthActivity helperActivity() throws InterruptedException {
        // getNextStartedActivity hands out each started intent only once, so other activities
        // started meanwhile are skipped and dropped while the loop looks for KGAuthActivity.
        Intent[] started = new Intent[1];
        UiWait.until(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(KGAuthActivity.class.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        // Built from the captured intent, so the activity sets itself up as if the system had
        // started it; the tests then wait for the web dialog that follows.
        return Robolectric.buildActivity(KGAuthActivity.class, started[0]).setup().get();
    }

    private static CafeOptions newWebDialog(Dialog before) throws InterruptedException {
        // Passing the previous dialog makes the wait skip a web dialog that is already the latest,
        // which the second view of the invitation test needs.
        UiWait.until(() -> ShadowDialog.getLatestDialog() instanceof CafeOptions && ShadowDialog.getLatestDialog() != before);
        return (CafeOptions) ShadowDialog.getLatestDialog();
    }

    private static Map<?, ?> content(Future<Result<?>> call) throws Exception {
        // Turns the looper until the call is done, then fails with the Result text unless it
        // succeeded.
        Result<?> result = UiWait.result(call);
        assertTrue(result.toString(), result.isSuccess());
        return (Map<?, ?>) result.getContent();
    }

    @Test
    public void daumCafeOpensInTheHelperActivityAndItsCloseButtonReturns() throws Exception {
        // The cafe view opens through the helper activity; its close button ends the request with
        // success, closes the dialog and finishes the helper.
        Future<Result<?>> shown = request("Support.showDaumCafeView");
        KGAuthActivity helper = helperActivity();
        CafeOptions dialog = newWebDialog(null);
        assertTrue(dialog instanceof CafeWebDialog);
        assertEquals(server.elneriaUrl() + "/cafe", shadowOf(dialog.webView).getLastLoadedUrl());
        dialog.findViewById(SdkIdResources.zinny_sdk_dialog_web_topbar_close).performClick();
        assertTrue(UiWait.result(shown).isSuccess());
        assertFalse(dialog.isShowing());
        assertTrue(helper.isFinishing());
    }

    @Test
    public void invitationCountsAndShareRewardsComeFromTheServer() throws Exception {
        String playerId = app.core.SessionManager.instance.getPlayerId();
        // The player gets 2 joiners and a share reward keyed by seq 5, linkShare and the player
        // id. Both badges then show as new, the joiner total is 2 inside the nested joinerCount
        // map, and code c1 reports a reward.
        server.screens.children.put(playerId, 2L);
        server.screens.shareRewards.add("5/linkShare/" + playerId);
        assertEquals(true, content(request("Invitation.loadBadgeInfo")).get("hasNewBadge"));
        assertEquals(true, content(request("SNSShare.loadBadgeInfo")).get("hasNewBadge"));
        assertEquals(2L, ((Map<?, ?>) content(request("SNSShare.loadJoinerCount")).get("joinerCount")).get("totalJoinerCount"));
        assertEquals(true, content(request("SNSShare.loadShareRewardInfo", "code", "c1")).get("isReward"));
    }

    @Test
    public void invitationViewsOpenInTheHelperActivityAndSeeingThemClearsTheBadges() throws Exception {
        server.screens.children.put(app.core.SessionManager.instance.getPlayerId(), 2L);
        // The share view loads a path under the invite host. Once it has been seen and has
        // followed a game link, the invitation badge is no longer new.
        Future<Result<?>> shown = request("Invitation.showShareView");
        helperActivity();
        CafeOptions share = newWebDialog(null);
        assertTrue(shadowOf(share.webView).getLastLoadedUrl().startsWith(server.elneriaUrl() + "/invite/"));
        shadowOf(share.webView).getWebViewClient().shouldOverrideUrlLoading(share.webView, "kakaogamelink://invited");
        assertEquals("kakaogamelink://invited", deepLink(UiWait.result(shown)));
        assertEquals(false, content(request("Invitation.loadBadgeInfo")).get("hasNewBadge"));

        // The second view loads the share host address from webUrlMap, and seeing it clears the
        // share badge.
        shown = request("SNSShare.showInvitationView");
        helperActivity();
        CafeOptions invitation = newWebDialog(share);
        assertTrue(shadowOf(invitation.webView).getLastLoadedUrl().startsWith(server.elneriaUrl() + "/share"));
        shadowOf(invitation.webView).getWebViewClient().shouldOverrideUrlLoading(invitation.webView, "kakaogamelink://shared");
        assertTrue(UiWait.result(shown).isSuccess());
        assertEquals(false, content(request("SNSShare.loadBadgeInfo")).get("hasNewBadge"));
    }

    @Test
    public void endingPopupAppliesItsPromotionOnShowAndCancelReturns() throws Exception {
        Map<String, Object> promotion = new LinkedHashMap<>();
        promotion.put("seq", 8L);
        // With applyType SHOW, the server records seq/playerId in its applied list once the popup
        // shows, before any button is pressed, and the test waits for that entry.
        promotion.put("applyType", "SHOW");
        promotion.put("horizontalImageUrl", server.elneriaUrl() + "/promo.png");
        server.screens.endingPromotion = promotion;

        Future<Result<?>> shown = request("Promotion.showEndingPromotionPopup");
        UiWait.until(() -> ShadowDialog.getLatestDialog() instanceof EndingPopupDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, popup.findViewById(SdkIdResources.zinny_sdk_promotion_ending_popup_content).getVisibility());
        UiWait.until(() -> server.screens.applied.contains("8/" + app.core.SessionManager.instance.getPlayerId()));
        // Cancel ends the request with an empty deepLinkUrl and closes the popup; the promotion is
        // then removed from the shared server.
        popup.findViewById(SdkIdResources.zinny_sdk_promotion_ending_popup_cancel).performClick();
        assertEquals("", deepLink(UiWait.result(shown)));
        assertFalse(popup.isShowing());
        server.screens.endingPromotion = null;
    }

    @Test
    public void urlPromotionLinkShowsItsResultAtLogin() throws Exception {
        // The server maps referrer friend1 to ACHIEVED.
        server.screens.urlPromotions.put("friend1", "ACHIEVED");
        // Logging out first lets the next login start from an intent that carries the url
        // promotion link, whose scheme is built from the app id.
        logout();
        activity.setIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("kakaogame" + app.core.SessionManager.instance.getAppId() + "://urlpromotion?referrer=friend1")));
        // The result alert appears while the login is still pending; only after its OK button does
        // the login complete with success.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Future<Result<Void>> login = UiWait.start(() -> AuthImpl.loginWithoutUI(activity, PlayerProfile.IdpType.Guest.code, null, false));
        UiWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals(activity.getString(StringIds.zinny_sdk_promotion_url_achieved), alertText());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(UiWait.result(login).isSuccess());
    }
}
