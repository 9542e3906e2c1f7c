/*
 * Combines a call result with the request and response it came from. create takes the status from
 * the response, while fromStatus and withRequest leave the missing parts null. A failed result
 * gets its description replaced by the text of the request and the response.
 */
package app.server;

import app.util.json.JsonObject;

/**
 * Server Result<br>
 * <p>
 * 연결 결과 오류 정보<br>
 * 연결이 완료된 후 받은 Response 기반의 Status에 따라 오류 상태를 판정한다.
 * </p>
 * 
 */
public class ServerResult extends CallResult<JsonObject> {

  public ServerRequest request;

  public ServerResponse response;

  public ServerResult(CallResult<?> keyResult, ServerRequest request, ServerResponse response) {
    super(keyResult);
    this.request = request;
    this.response = response;

    // For a failed fromStatus result both parts are null, so the description becomes "null :
    // null".
    if (!keyResult.isSuccess()) {
      setField("desc", request + " : " + response);
    }
  }

  @Override
  public String toString() {

    // A success shows only the request uri; a failure shows the whole request JSON together with
    // the code and description.
    return isSuccess() ? new StringBuilder("ServerResult [").append("request=")
        .append(this.request.uri)
        .append("]")
        .toString()
        : new StringBuilder("ServerResult [").append("request=")
            .append(this.request)
            .append(" ,toString()=").append(isSuccess() ? "KeyBaseResult [Success]"
                : "KeyBaseResult [code=" + getCode() + " ,description=" + getDescription() + "]")
            .append("]")
            .toString();
  }

  public static ServerResult fromStatus(CallResult<?> result) {
    return new ServerResult(result, null, null);
  }

  public static ServerResult withRequest(CallResult<?> result, ServerRequest request) {
    return new ServerResult(result, request, null);
  }

  public static ServerResult create(ServerRequest request, ServerResponse response) {
    CallResult<JsonObject> r = response.status;
    return new ServerResult(r, request, response);
  }

}
