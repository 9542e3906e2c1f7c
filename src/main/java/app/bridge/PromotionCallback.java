/*
 * Forwards the ending popup's result to the creating task's callback and popupManager through
 * GameSdkHelper.postResultAndLog.
 */
package app.bridge;

public class PromotionCallback implements ResultCallback<String>
{

    public final EndingPromotionTask task;

    public PromotionCallback(EndingPromotionTask task)
    {
        this.task = task;
    }

    @Override
    public void deliver(Result<String> factoryRequest)
    {
        GameSdkHelper.postResultAndLog(factoryRequest, task.callback, task.popupManager);
    }
}
