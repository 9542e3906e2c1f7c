/*
 * Opens a URL by starting a VIEW intent from the activity. Uri.parse does not check the string,
 * and startActivity throws ActivityNotFoundException when no app can handle the result.
 */
package app.bridge2;

import android.content.Intent;
import android.net.Uri;

import com.kakaogames.ppd.UE3JavaApp;

public class OpenUrlTask
  implements Runnable
{
  public final UE3JavaApp activity;
  public final String url;
  
  public OpenUrlTask(UE3JavaApp paramUE3JavaApp, String paramString)
  {
    this.activity = paramUE3JavaApp;
    this.url = paramString;
  }
  
  public void run()
  {
    Uri localUri = Uri.parse(this.url);
    Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
    localIntent.addFlags(268435456);
    this.activity.startActivity(localIntent);
  }
}
