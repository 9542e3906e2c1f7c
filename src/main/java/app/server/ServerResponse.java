/*
 * Turns a reply laid out as a JSON array [uri, header, body] into a response, reading its status
 * out of the body. Any failure while parsing is logged and becomes a response with code 2003, the
 * raw string as its description, and a null uri, header and body.
 */
package app.server;

import app.bridge.Logger2;
import app.elneria.SdkUtil;
import app.util.json.JsonList;
import app.util.json.JsonObject;

/**
 * Server Response<br>
 * <p>
 * 요청에 대한 서버 응답
 * </p>
 * 
 */
public class ServerResponse {

  public final String uri;
  public final JsonObject header;
  public final JsonObject body;
  public final CallResult<JsonObject> status;

  public ServerResponse(CallResult<JsonObject> keyResult, String requestUri, JsonObject header,
      JsonObject body) {
    this.status = keyResult;
    this.uri = requestUri;
    this.header = header;
    this.body = body;
  }

  // 요청 실패시 사용
  public ServerResponse(CallResult<JsonObject> keyResult) {
    this.status = keyResult;
    this.uri = null;
    this.header = null;
    this.body = null;
  }

  public static ServerResponse parse(String responseStr) {
    try {
      JsonList array = (JsonList) SdkUtil.parseJson(responseStr);
      String requestUri = (String) array.get(0);
      JsonObject header = (JsonObject) array.get(1);
      JsonObject body = (JsonObject) array.get(2);
      // A missing body element makes parseStatus throw, and the catch below turns that into the
      // 2003 result.
      CallResult<JsonObject> keyResult = parseStatus(body);

      return new ServerResponse(keyResult, requestUri, header, body);
    } catch (Exception e) {
      Logger2.error("ServerResponse", e.toString(), e);
    }
    return new ServerResponse(new CallResult<JsonObject>(2003,
        responseStr, null));
  }

  /**
   * A body with a status key is split into status, desc and content, so {status:0, desc:"ok",
   * content:{…}} gives code 0 and "ok"; any other body becomes a success that carries the whole
   * body.
   */
  public static CallResult<JsonObject> parseStatus(JsonObject obj) {
    if (obj.containsKey("status")) {
      int status = ((Number) obj.get("status")).intValue();
      String desc = (String) obj.get("desc");
      JsonObject content = (JsonObject) obj.get("content");

      return new CallResult<JsonObject>(status, desc, content);

    } else {
      return CallResult.success(obj);
    }
  }

  @Override
  public String toString() {
    // The body is null on the failure path, so it is checked before toString is called.
    final String v = (body != null) ? body.toString() : null;
    return "ServerResponse [requestUri="
        + uri + ", header=" + header + ", body=" + v + "]";

  }
}
