/*
 * Launches the Intent passed to a() from the held Activity for a result, using request code 9003.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher implements c.b.b.b.l.e_2 
{
  public final Activity activity;

  public ActivityLauncher(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Object intent) 
  {
    this.activity.startActivityForResult((Intent)intent, 9003);
  }
}
