/*
 * Checks the user's age authentication and drives re-authentication. checkTorbeTroImpl fetches an
 * AgeAuthResponse on the main thread while the caller blocks. checkTorbeTro judges its limit
 * status, auth level, CI and authentication age, then passes, fails or calls
 * showTorbeTroGuideDialog, which runs the auth activity and calls checkTorbeTro again with isLogin
 * false, so checks and dialogs can repeat. Session config params and ElneriaConfig values steer
 * each decision.
 */
package torbetro;

import android.app.Activity;
import android.content.Context;

import app.bridge.Result;
import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.auth.AuthActivityManager;
import app.auth.AuthState;
import app.core.MainThreadPoster;
import app.core.SessionManager;
import app.elneria.ElneriaConfig;
import app.util.ContentLock;
import app.util.DateUtils;
import app.util.Stopwatch;

import com.kakao.auth.AuthService;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.response.AgeAuthResponse;
import com.kakaogame.KGAuthActivity;
import com.kakaogame.idp.KGKakao2Auth;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TorbeTroManager {
	public static String ci = "";

	public static void init(Context context) {
	}

	/**
	 * Only 12, 15 and 18 map to their own limits; any other configured value, such as 16 or 0,
	 * falls back to LIMIT_19.
	 */
	public static AuthService.AgeLimit getAgeLimit() {
		int ageLimit = ElneriaConfig.getAgeLimit();
		Logger2.info("KakaoTorbeTroManager", "age limit: " + ageLimit);
		return ageLimit == 12 ? AuthService.AgeLimit.LIMIT_12 : (
				ageLimit == 15 ? AuthService.AgeLimit.LIMIT_15 : (
				ageLimit == 18 ? AuthService.AgeLimit.LIMIT_18 : AuthService.AgeLimit.LIMIT_19));
	}

	/**
	 * This is opt-in. It is true only when the session config has "torbeTroOnLogin" equal to "true"
	 * in any case, and a missing config or key means false.
	 */
	public static boolean isTorbeTroOnLogin() {
		Map config = SessionManager.instance.config.params;
		String torbeTroOnLogin = (String) (config != null ? config.get("torbeTroOnLogin") : null);
		return torbeTroOnLogin != null && torbeTroOnLogin.equalsIgnoreCase("true");
	}

	/**
	 * Defaults to true: only "false", in any case, turns it off, so a missing config, a missing
	 * key or a value like "no" keeps it on. When true, a failed age limit check opens
	 * showAgeLimitDialog.
	 */
	public static boolean isTorbeTroFailProcessKill() {
		Map config = SessionManager.instance.config.params;
		String torbeTroFailProcessKill = (String) (config != null ? config.get("torbeTroFailProcessKill") : null);
		return torbeTroFailProcessKill == null || !(torbeTroFailProcessKill.equalsIgnoreCase("false"));
	}

	/**
	 * Selects the CI-based path in checkTorbeTro and decides whether checkTorbeTroImpl stores the
	 * CI.
	 */
	public static boolean isTorbeTroEnabled() {
		boolean isRichBoardGame = ElneriaConfig.isRichBoardGame();
		Logger2.info("KakaoTorbeTroManager", "If this game is a reach_board_game: " + (isRichBoardGame ? "true" : "false"));
		return isRichBoardGame;
	}

	/*
		성인인증 정보를 확인한다
	 */
	public static Result<AgeAuthResponse> checkTorbeTroImpl() {
		Logger2.debug("KakaoTorbeTroManager", "checkTorbeTroImpl");
		try {
			// The request runs on the main thread through TorbeTroInfoTask, and this thread waits
			// on waiter for its result.
			ContentLock<Result<AgeAuthResponse>> waiter = new ContentLock<>();

			Runnable command = new TorbeTroInfoTask(waiter);
			MainThreadPoster.post(command);
			waiter.await(-1L);
			Result<AgeAuthResponse> result = waiter.content;

			if(!result.isSuccess())
				return new Result<>(result);

			AgeAuthResponse response = result.getData();
			response.getAuthenticatedAt();

			// The CI, which may be null, is copied into ci and AuthState only on the CI path;
			// otherwise both keep their previous values.
			if(isTorbeTroEnabled()) {
				ci = response.getCI();
				AuthState.setCi(ci);
			}

			return Result.<AgeAuthResponse>success(response);
		}
		catch(Exception ex) {
			Logger2.error("KakaoTorbeTroManager", ex.toString(), ex);
			return Result.error(4001, ex.toString());
		}
	}

	/**
	 * Success means the user may go on. During login (isLogin) each re-authentication step is
	 * skipped unless torbeTroOnLogin is set. Returns 4002 when the game does not check age.
	 */
	public static Result<String> checkTorbeTro(Activity activity, boolean isLogin) {
		Logger2.debug("KakaoTorbeTroManager", "checkTorbeTro");
		// Games that do not check age get 4002 before the stopwatch exists, so no metrics are
		// written for this path.
		if(!KGKakao2Auth.isCheckTorbeTroOnGame()) {
			return Result.error(4002);
		}

		final Stopwatch TIMER = new Stopwatch("KakaoTorbeTroManager.checkTorbeTro");
		// 호출 로그에 남길 결과 (기록하지 않는 경로에서는 null)
		Result<String> ret = null;
		try {
			Result<AgeAuthResponse> result = checkTorbeTroImpl();
			if (!result.isSuccess()) {
				ret = new Result<>(result);
				return ret;
			}

			AgeAuthResponse                      response           = result.getData();
			AgeAuthResponse.TorbeTroLimitStatus torbeTroLimitStatus = response.getTorbeTroLimitStatus();
			AuthService.TorbeTroLevel             torbeTroLevel       = response.getAuthLevel();

			// This status with LEVEL_2 is handled before any CI logic. During login it still
			// returns success, after the limit dialog (when shown) has unlinked and cleared the
			// session; outside login it returns 7203.
			if(torbeTroLimitStatus == AgeAuthResponse.TorbeTroLimitStatus.DONT_BYPASS_AGE_LIMIT && torbeTroLevel == AuthService.TorbeTroLevel.LEVEL_2) {
				Logger2.error("KakaoTorbeTroManager", "-------- DONT_BYPASS_AGE_LIMIT");
				if(isTorbeTroFailProcessKill())
					showAgeLimitDialog(activity, isLogin);

				if(isLogin)
					ret = Result.success();
				else
					ret = Result.error(7203);
				return ret;
			}

			if(isTorbeTroEnabled()) {
				//ci check
				String CI = response.getCI();
				if (CI == null) {
					// With torbeTroOnLogin off, login passes without a CI and without any prompt.
					if(isLogin && !isTorbeTroOnLogin()) {
						ret = Result.success();
						return ret;
					}
					// When the CI needs agreement, the ACCOUNT_CI scope is requested, and a
					// refused update yields 7204. After a granted update only the success of a
					// second fetch is checked, and the scope update's data is returned.
					if(response.ciNeedsAgreement().getBoolean()) {
						//ci scope 갱신 진행
						Logger2.debug("KakaoTorbeTroManager", "ciNeedsAgreement == TRUE");
						List<String> scopes = Arrays.asList(UserManagement.TorbeTroProperty.ACCOUNT_CI.getValue());
						Result<String> updateScopeResult = KGKakao2Auth.updateScope(SessionManager.instance.context, scopes);
						if (!updateScopeResult.isSuccess()) {
							ret = Result.error(7204);
							return ret;
						}

						result = checkTorbeTroImpl();
						if (result.isSuccess()) {
							ret = Result.success(updateScopeResult.getData());
							return ret;
						}
						ret = new Result<>(result);
						return ret;
					} else {
						Logger2.debug("KakaoTorbeTroManager", "ciNeedsAgreement == FALSE");
						// showTorbeTroGuideDialog returns null after a successful
						// re-authentication, which falls through to the final success.
						Result<String> agree = showTorbeTroGuideDialog(activity, isLogin);
						if (agree != null) {
							ret = agree;
							return ret;
						}
					}
				} else {
					// A CI is present, but a missing, unparseable or expired authentication date
					// still forces the guide dialog.
					if(!isAuthValid(response.getAuthenticatedAt())) {
						if(isLogin && !isTorbeTroOnLogin()) {
							ret = Result.success();
							return ret;
						}
						Result<String> agree = showTorbeTroGuideDialog(activity, isLogin);
						if (agree != null) {
							ret = agree;
							return ret;
						}
					}
				}
			} else {
				// Any one of these forces re-authentication: an unknown status, being under the
				// limit, missing or expired auth, or an auth level that differs from
				// "torbeTroLevel" (default "NONE").
				if(torbeTroLimitStatus == AgeAuthResponse.TorbeTroLimitStatus.DONT_KNOW
						|| torbeTroLimitStatus == AgeAuthResponse.TorbeTroLimitStatus.DONT_BYPASS_AGE_LIMIT
						|| (!isAuthValid(response.getAuthenticatedAt()))
						|| !ElneriaConfig.getString("torbeTroLevel", "NONE").equals(response.getAuthLevel().getName())) {
					if(isLogin && !isTorbeTroOnLogin()) {
						ret = Result.success();
						return ret;
					}
					Result<String> agree = showTorbeTroGuideDialog(activity, isLogin);
					if (agree != null) {
						ret = agree;
						return ret;
					}
				}
			}

			ret = Result.<String>success();
			return ret;
		}
		catch(Exception ex) {
			Logger2.error("KakaoTorbeTroManager", ex.toString(), ex);
			ret = Result.<String>error(4001, ex.toString());
			return ret;
		}
		finally {
			TIMER.stop();
			GameSdkHelper.writeMetrics(TIMER.name, ret, TIMER.elapsedMillis());
		}
	}

	public static Result<String> showTorbeTroGuideDialog(Activity activity, boolean isLogin) {
		Logger2.info("KakaoTorbeTroManager", "showTorbeTroGuideDialog");
		Result<String> ret = null;

		// The guide dialog runs on the UI thread while this thread waits for its answer; only
		// Boolean.TRUE moves on to the auth activity.
		final ContentLock<Boolean> answer = new ContentLock<>();
		Runnable runnable = new TorbeTroGuideDialog(activity, answer);
		activity.runOnUiThread(runnable);
		answer.await(-1);
		
		Logger2.debug("KakaoTorbeTroManager", "requestShowTorbeTroDialog");
		// Cancel on the guide fails the check like a refused age screen, which is then not shown.
		if (!Boolean.TRUE.equals(answer.content)) {
			ret = Result.error(9001);
		} else try {
			ContentLock<Result<String>> waiter = new ContentLock<>();
			// KGAuthActivity.a starts the auth activity with a TorbeTroActivityAction and returns
			// a request code, which is finished through AuthActivityManager once the waiter is
			// filled.
			long requestCode = KGAuthActivity.a(activity, new TorbeTroActivityAction(waiter), waiter);
			waiter.await(-1);

			AuthActivityManager.instance.finishRequest(requestCode);
			Result<String> ret2 = waiter.content;

			// A successful activity is checked again in full with isLogin false, so login
			// shortcuts no longer apply and a still-invalid state can open another guide dialog.
			if(!ret2.isSuccess())
				ret = new Result<>(ret2);
			else
				ret = checkTorbeTro(activity, false);
		}
		catch(Exception e) {
			Logger2.error("KakaoTorbeTroManager", e.toString(), e);
			ret = Result.error(4001, e.toString());
		}

		Logger2.debug("KakaoTorbeTroManager", "requestShowTorbeTroDialogResult: " + ret);

		if(!ret.isSuccess()) {
			// A LOWER_AGE_LIMIT code is handled like DONT_BYPASS_AGE_LIMIT in checkTorbeTro: an
			// optional limit dialog, then success during login or 7203 otherwise.
			if(ret.getCode() ==  AuthService.TorbeTroStatus.LOWER_AGE_LIMIT.getValue()) {
				if(isTorbeTroFailProcessKill())
					showAgeLimitDialog(activity, isLogin);
	
				if(isLogin)
					return Result.success();
				else
					return Result.error(7203);
			} else
			if(ret.getCode() ==  7204) {
				// 7204, which checkTorbeTro returns for a refused CI scope update, passes through
				// without the failure dialog.
				return Result.error(7204);
			}
			else {
				// Every other failure, a cancelled guide included, shows the failure dialog, waits
				// for it to close and returns 9001 whatever the original code was.
				Logger2.info("KakaoTorbeTroManager", "showTorbeTroFailedDialog");
				ContentLock<Boolean> answerFail = new ContentLock<>();
				Runnable runnable2 = new FailureDialog(activity, answerFail, isLogin);
				activity.runOnUiThread(runnable2);

				answerFail.await(-1);
				return Result.error(9001);
			}
		}
		// 성공
		return null;
	}

	public static void showAgeLimitDialog(Activity activity, boolean isLogin) {
		Logger2.info("KakaoTorbeTroManager", "showAgeLimitDialog");
		// During login, KakaoManager.unlink and clearSession run before the dialog opens; outside
		// login the session is left as is.
		if(isLogin) {
			Logger2.debug("KakaoTorbeTroManager", "unlinkResult: " + KakaoManager.unlink());
			SessionManager.instance.clearSession();
		}
		final ContentLock<Boolean> answer = new ContentLock<>();
		Runnable command = new LimitDialog(activity, answer, isLogin);
		activity.runOnUiThread(command);
		answer.await(-1);
	}

	/**
	 * True while the current time is before authenticatedAt plus "torbeTroValidDays" days (default
	 * 365). A date that does not parse counts as invalid.
	 */
	public static boolean isAuthValid(String dateStr) {
		// 저장되어 있는 인증시간이 없으면 인증하지 않은 상태이다.
		if (dateStr == null)
			return false;

		long authenticatedAt;
		try {
			Date authenticatedDate = DateUtils.parseDate(dateStr);
			authenticatedAt = authenticatedDate.getTime();
		}
		catch (ParseException ex) {
			return false;
		}

		// The day count is widened to long before multiplying, because 365 days is 31,536,000,000
		// ms, beyond the int maximum of 2,147,483,647.
		long expiredTime = (long)ElneriaConfig.getInt("torbeTroValidDays", 365) * 1000 * 60 * 60 * 24 + authenticatedAt;

		// The exact expiry instant already counts as expired.
		if (System.currentTimeMillis() >= expiredTime) {
			Logger2.debug("KakaoTorbeTroManager", "expiredTime: " + expiredTime);
			Logger2.debug("KakaoTorbeTroManager", "currentTimeMillis: " + System.currentTimeMillis());
			return false;
		}

		return true;
	}
}
