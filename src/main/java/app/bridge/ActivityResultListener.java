/*
 * Result listener that SnsShareTask registers around its share-activity launch, constructed with
 * the same lock the task waits on.
 */
package app.bridge;

import android.content.Intent;

import app.util.ContentLock;

import com.kakaogame.KGAuthActivity;

public final class ActivityResultListener implements KGAuthActivity.ResultListener {
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	public ActivityResultListener(ContentLock<Result<Void>> callback) {
	}
}
