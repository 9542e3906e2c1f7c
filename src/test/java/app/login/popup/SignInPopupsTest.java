/*
 * Drives three sign-in popups through GameSdkHelper from a plain Robolectric activity: the login
 * list, the logout or unregister confirmation, and the punishment notice. Each popup call starts
 * with UiWait.start, which returns a Future for the popup's result, and UiWait.until waits for the
 * dialog to appear. The test then clicks a button and reads the outcome with UiWait.result. Shown
 * text is compared against the app's string resources rather than against literals.
 */
package app.login.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import app.UiWait;
import app.auth.AuthSession;
import app.bridge.GameSdkHelper;
import app.bridge.Result;
import app.bridge.SdkIdResources;
import app.bridge.StringIds;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInPopupsTest {
    private Activity activity;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loginPopupListsTheIdpsAndItsCloseButtonCancels() throws Exception {
        // Two idp names go in, so the list is expected to hold two rows.
        Future<Result<Void>> shown = UiWait.start(() -> GameSdkHelper.showLoginPopup(activity, Arrays.asList("kakaocapri", "zd3"), LoginType.LOGIN));
        // The login popup is a fragment, found by this tag once it has been added.
        UiWait.until(() -> activity.getFragmentManager().findFragmentByTag("fragment_dialog_test") != null);
        Dialog dialog = ((LoginPopupFragment) activity.getFragmentManager().findFragmentByTag("fragment_dialog_test")).getDialog();
        ViewGroup rows = (ViewGroup) dialog.findViewById(SdkIdResources.kakao_game_login_idp_list);
        assertEquals(2, rows.getChildCount());
        // The second row, for "zd3", must show the guest label.
        TextView guest = (TextView) rows.getChildAt(1).findViewById(SdkIdResources.kakao_game_login_idp_item_name);
        assertEquals(activity.getString(StringIds.kakao_game_sdk_login_idp_guest), guest.getText().toString());

        dialog.findViewById(SdkIdResources.kakao_game_login_close).performClick();
        // Closing the login popup ends the call with code 9001, the same code the logout popup's
        // cancel gives below.
        assertEquals(9001, UiWait.result(shown).getCode());
    }

    @Test
    public void logoutPopupConfirmsOrCancels() throws Exception {
        Future<Result<Void>> shown = UiWait.start(() -> GameSdkHelper.showLogoutPopup(activity, "zd3", PopupMode.LOGOUT));
        // The logout popup is a plain dialog, so it is found as the latest dialog instead of by a
        // fragment tag.
        UiWait.until(() -> ShadowDialog.getLatestDialog() instanceof LogoutPopupDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView desc = (TextView) dialog.findViewById(SdkIdResources.kakao_game_sdk_logout_desc);
        // For "zd3" the description must be the guest variant of the logout text.
        assertEquals(activity.getString(StringIds.kakao_game_sdk_logout_desc_guest), desc.getText().toString());
        dialog.findViewById(SdkIdResources.kakao_game_sdk_logout_btn_ok).performClick();
        assertTrue(UiWait.result(shown).isSuccess());

        shown = UiWait.start(() -> GameSdkHelper.showLogoutPopup(activity, "zd3", PopupMode.UNREGISTER));
        // The wait is for a dialog other than the first, because the latest dialog is still the
        // old one until the new one shows.
        UiWait.until(() -> ShadowDialog.getLatestDialog() != dialog);
        ShadowDialog.getLatestDialog().findViewById(SdkIdResources.kakao_game_sdk_logout_btn_cancel).performClick();
        assertEquals(9001, UiWait.result(shown).getCode());
    }

    @Test
    public void banPopupShowsTheEndDateOrThatItIsPermanent() throws Exception {
        // A fixed end time in epoch milliseconds; the expected date uses the same date-format
        // resource, so the expectation follows that pattern.
        long end = 1767225600000L;
        String date = new SimpleDateFormat(activity.getString(StringIds.zinny_sdk_player_punishment_date_format)).format(new Date(end));
        // A positive restrDay (3) expects the message with the end date, and -1 expects the
        // permanent variant with no date; both start with the player id in parentheses.
        assertEquals("(p1) " + activity.getString(StringIds.zinny_sdk_player_punishment, "abuse", date, "ask support"),
                banMessage(3, end));
        assertEquals("(p1) " + activity.getString(StringIds.zinny_sdk_player_punishment_forever, "abuse", "ask support"),
                banMessage(-1, end));
    }

    /**
     * Builds the session data for a punishment popup, shows it, captures the alert's message, then
     * confirms and waits for the call to return so the next call starts from a settled state.
     */
    private String banMessage(long restrDay, long restrEndTime) throws Exception {
        Map<String, Object> data = new LinkedHashMap<>();
        // player is a nested map holding playerId, which shows up as the "(p1)" prefix the callers
        // expect.
        data.put("player", new LinkedHashMap<>(Map.of("playerId", "p1")));
        data.put("restrReason", "abuse");
        data.put("restrMessage", "ask support");
        data.put("restrDay", restrDay);
        data.put("restrEndTime", restrEndTime);
        // The previous alert is captured so the wait below can tell the new one apart from an
        // alert an earlier call left behind.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Future<Result<Void>> shown = UiWait.start(() -> GameSdkHelper.showPunishmentPopup(activity, new AuthSession(data)));
        UiWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(alert).getMessage().toString();
        // Pressing the positive button ends the popup, and UiWait.result then waits for the helper
        // call to return.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UiWait.result(shown);
        return message;
    }
}
