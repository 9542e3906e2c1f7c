/*
 * Hands an asynchronous string result to a ContentLock, storing it before releasing the lock so it
 * is in place on release.
 */
package app.cafe.web;

import app.bridge.Result;
import app.bridge.ResultCallback;
import app.util.ContentLock;

public final class TaskResultCallback implements ResultCallback<String> {
   public final ContentLock task;

   public TaskResultCallback(ContentLock task) {
      this.task = task;
   }

   @Override
   public void deliver(Result<String> result) {
      this.task.setContent(result);
      this.task.unlock();
   }
}
