/*
 * Links a ResultCallback to a ContentLock: the delivered Result becomes the lock's content, and
 * then waiting threads are released.
 */
package app.bridge;

import app.util.ContentLock;

public class FutureCallback implements ResultCallback<String> 
{
  public final ContentLock future;

  public FutureCallback(PromotionEndingHandler handler, ContentLock lock) {
    this.future = lock;
  }

  @Override
  public void deliver(Result<String> result) {
    // Content is set before unlock, so a thread woken by the unlock reads this result.
    this.future.setContent(result);
    this.future.unlock();
  }
}
