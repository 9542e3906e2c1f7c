/*
 * Handles a successful in-game status result by calling its saveToCache, then handing it to
 * onSuccess.
 */
package com.kakao.reach.ingame.callback;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.reach.ingame.response.model.IngameStatus;

public abstract class IngameStatusResponseCallback extends ApiResponseCallback<IngameStatus>{
	@Override
	public void onSuccessForUiThread(IngameStatus result) {
		result.saveToCache();
		onSuccess(result);
	}
}
