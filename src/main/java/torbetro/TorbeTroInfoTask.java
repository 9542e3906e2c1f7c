/*
 * Builds the request for the user's age-auth information and sends it through UserManagement,
 * using TorbeTroManager's age limit.
 */
package torbetro;

import app.util.ContentLock;

import com.kakao.auth.AuthService;
import com.kakao.usermgmt.UserManagement;

import java.util.Arrays;
import java.util.List;

/**
 * Starts the age-auth info request. The answer arrives through TorbeTroInfoCallback, which fills
 * and releases callback.
 */
public final class TorbeTroInfoTask implements Runnable {
  public final ContentLock callback;

  public TorbeTroInfoTask(ContentLock oCallback) {
    super();
    callback = oCallback;
  }

  @Override
  public void run() {
    AuthService.AgeLimit ageLimit = TorbeTroManager.getAgeLimit();
    // When the feature is enabled, only the ACCOUNT_CI property is requested; otherwise the
    // property list is null.
    List<UserManagement.TorbeTroProperty> propertyKeys = TorbeTroManager.isTorbeTroEnabled() ? Arrays.asList(UserManagement.TorbeTroProperty.ACCOUNT_CI) : null;
    // The request returns right away. The result arrives later through TorbeTroInfoCallback, which
    // fills and releases callback.
    UserManagement.instance.requestTorbeTroInfo(new TorbeTroInfoCallback(this), ageLimit, propertyKeys);
  }
}
