/*
 * Asks the server over OpenApiService which agreements the account still owes. If any are owed, a
 * main-thread dialog lists their titles while the caller waits on a ContentLock, and on consent
 * the same list is sent back. Only a check that ends with nothing owed, or with a successful set,
 * marks SessionManager's agreementDone, which reset clears. appKey must be set before the first
 * check, since every request carries it.
 */
package app.auth.agreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.StringIds;
import app.client.OpenApiService;
import app.core.MainThreadPoster;
import app.core.SessionManager;
import app.server.AccountApi;
import app.server.ServerRequest;
import app.server.ServerResult;
import app.util.ContentLock;

import com.kakaogame.idp.IdpAccount;

import java.util.List;
import java.util.Map;

/**
 * The terms check of a login or connect: asks the server which terms the account has not agreed
 * to yet, and when there are any, lets the user agree to them before the login goes on. The
 * calls go over HTTP, since the session opens only with the login itself.
 */
public class AgreementManager {

    public static Activity activity;
    public static String appKey;

    /**
     * Only CONNECT picks the connect uri; LOGIN and AUTO_LOGIN both ask the login route.
     */
    public enum AgreementType {
        LOGIN, CONNECT, AUTO_LOGIN
    }

    /**
     * Success when nothing is left to agree to or the user agrees; 9001 when the user declines.
     */
    public static Result<Void> checkAgreement(Activity activity, IdpAccount account, AgreementType type) {
        Logger2.debug("AgreementManager", "checkAgreement: " + type);
        try {
            // Checked before any request because newRequest reads the account's idp code and id.
            if (account == null) {
                return Result.error(4000, "account is null");
            }
            String uri = type == AgreementType.CONNECT ? AccountApi.Uris.getAgreementForConnectUri : AccountApi.Uris.getAgreementForLoginUri;
            ServerRequest request = newRequest(uri, account);
            ServerResult result = OpenApiService.requestServerApi(request);
            if (!result.isSuccess()) {
                return new Result<Void>(result);
            }
            Map<String, Object> content = result.getContent();
            // No content or no agreements key counts as nothing left to agree to; a value that is
            // not a List throws ClassCastException and ends as 4001.
            List<?> agreements = content != null ? (List<?>) content.get("agreements") : null;
            if (agreements == null || agreements.isEmpty()) {
                onAuthorized();
                return Result.success();
            }
            // A decline returns before the set request, so agreementDone stays as it was.
            if (!confirm(activity, agreements)) {
                return Result.error(9001, "user declined the terms");
            }
            ServerRequest setRequest = newRequest(AccountApi.Uris.setAgreementUri, account);
            setRequest.addBody("agreements", agreements);
            Result<Void> setResult = new Result<Void>(OpenApiService.requestServerApi(setRequest));
            if (setResult.isSuccess()) {
                onAuthorized();
            }
            return setResult;
        } catch (Exception e) {
            Logger2.error("AgreementManager", e.toString(), e);
            // Any exception, from a request or a cast, becomes code 4001 with the exception's
            // text.
            return Result.error(4001, e.toString());
        }
    }

    private static ServerRequest newRequest(String uri, IdpAccount account) {
        ServerRequest request = new ServerRequest(uri);
        request.addBody("appId", appKey);
        request.addBody("idpCode", account.getIdpCode());
        request.addBody("idpId", account.getIdpUserId());
        String playerId = SessionManager.instance.getPlayerId();
        // playerId is left out when SessionManager has none or an empty one.
        if (!TextUtils.isEmpty(playerId)) {
            request.addBody("playerId", playerId);
        }
        return request;
    }

    /** Shows the terms and waits for the user's answer. */
    private static boolean confirm(final Activity activity, final List<?> agreements) {
        final ContentLock<Boolean> lock = new ContentLock<>();
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                StringBuilder message = new StringBuilder();
                for (Object agreement : agreements) {
                    // A map entry shows its title and any other entry its own text:
                    // [{title=Privacy}, "Age"] gives "- Privacy" and "- Age".
                    Object title = agreement instanceof Map ? ((Map<?, ?>) agreement).get("title") : agreement;
                    message.append("- ").append(title).append('\n');
                }
                // The dialog is not cancelable, so it closes only through a button, and every
                // close calls answer and releases the waiting thread; trim drops the last newline.
                new AlertDialog.Builder(activity)
                        .setMessage(message.toString().trim())
                        .setPositiveButton(StringIds.zinny_sdk_common_button_ok, (dialog, which) -> answer(lock, true))
                        .setNegativeButton(StringIds.zinny_sdk_common_button_cancel, (dialog, which) -> answer(lock, false))
                        .setCancelable(false)
                        .show();
            }
        });
        lock.await(-1L);
        return Boolean.TRUE.equals(lock.content);
    }

    private static void answer(ContentLock<Boolean> lock, boolean agreed) {
        // Content is set before unlock so the woken thread reads the answer.
        lock.setContent(agreed);
        lock.unlock();
    }

    /** The player has agreed to every term of this session. */
    public static void onAuthorized() {
        SessionManager.instance.agreementDone = true;
    }

    public static void reset() {
        SessionManager.instance.agreementDone = false;
    }
}
