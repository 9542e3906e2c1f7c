/*
 * Receives activity results through the KGAuthActivity listener interface and passes each one
 * unchanged to SdkCore.onActivityResult.
 */
package app.auth;

import android.content.Intent;

import app.core.SdkCore;

import com.kakaogame.KGAuthActivity;

public final class ActivityResultForwarder implements KGAuthActivity.ResultListener {
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SdkCore.onActivityResult(requestCode, resultCode, data);
	}
}
