/*
 * Writes one basic log entry as a Runnable, meant to run off the caller's thread. It takes one of
 * two transports, and both turn any exception into an error Result with code 4001 instead of
 * throwing. The outcome goes to the optional callback as a new Result. That Result carries the
 * code and description, with the original params as its payload.
 */
package log.service;

import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.ResultCallback;
import app.core.SessionManager;
import app.server.ServerRequest;
import app.server.ServerResult;
import app.server.ServerService;
import app.client.OpenApiService;
import app.common.util.support.ErrorResults;

import java.util.Map;

public final class WriteBasicLogTask implements Runnable {

  /**
   * Sent unchanged as the request body and handed back in the callback Result.
   */
  public final Map params;
  public final ResultCallback callback;

  public WriteBasicLogTask(Map params, ResultCallback callback) {
    this.params = params;
    this.callback = callback;
  }

  @Override
  public void run() {
    Result result;
    // A logged-in session writes through the server; otherwise the Open API is used.
    if (SessionManager.instance.isLoggedIn() && !SessionManager.instance.isTestMode) {
      result = writeBasicLogUsingSession(params);
    } else {
      result = writeBasicLogUsingOpenApi(params);
    }
    // With a null callback the outcome is dropped.
    if (callback != null) {
      callback.deliver(new Result(result.getCode(), result.getDescription(), params));
    }
  }

  private Result writeBasicLogUsingSession(Map params) {
    Map logParams = params;
    Logger2.verbose("BasicLogService", "writeBasicLogUsingSession: " + logParams);
    try {
      ServerRequest request = new ServerRequest(BasicLogUris.writeBasicLogUri);
      request.addAllBody(logParams);
      // Marked before the server call.
      request.sent = true;
      ServerResult response = ServerService.requestServer(request);
      return new Result(response);
    } catch (Exception e) {
      return ErrorResults.fromException(e, "BasicLogService", e, 4001);
    }
  }

  private Result writeBasicLogUsingOpenApi(Map params) {
    Map logParams = params;
    Logger2.verbose("BasicLogService", "writeBasicLogUsingOpenApi: " + logParams);
    try {
      Result result = OpenApiService.postOpenApi(BasicLogUris.writeBasicLogOpenAPIUri, null, logParams);
      // On success any payload from the Open API is dropped and a plain success Result is
      // returned; a failure keeps the API's own Result.
      return result.isSuccess() ? Result.success() : new Result(result);
    } catch (Exception e) {
      return ErrorResults.fromException(e, "BasicLogService", e, 4001);
    }
  }
}
