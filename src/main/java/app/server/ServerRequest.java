/*
 * Holds one outgoing call: a uri, a method that defaults to POST, and insertion-ordered header and
 * body maps, with a random txNo header added by the constructor. toString writes it as a JSON
 * object with uri, method, header and body keys, and parse reads that object back. toJsonArray
 * writes a positional [uri, headers, body] array instead, the same layout ServerResponse.parse
 * reads from a reply.
 */
package app.server;

import android.text.TextUtils;

import app.bridge.Logger2;
import app.elneria.SdkUtil;
import app.util.json.JsonList;
import app.util.json.JsonObject;
import app.util.json.parser.JsonParseException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Server Request<br>
 * <p>
 * 서버 요청 정보
 * </p>
 * 
 */
public class ServerRequest {

  /**
   * Shared by every request and seeded from the clock, so txNo can be any int, including a
   * negative one.
   */
  public static final Random random = new Random(System.currentTimeMillis());
  public final String uri;
  public String method = "POST";
  public final Map<String, Object> headers = new LinkedHashMap<String, Object>();
  public final Map<String, Object> body = new LinkedHashMap<String, Object>();
  public long timeout = -1;
  public boolean sent = false;

  public ServerRequest(String uri) {
    this.uri = uri;
    headers.put("txNo", random.nextInt());
  }

  /**
   * Empty or null keys are dropped and null values become an empty string, so addBody("id", null)
   * stores id -> "".
   */
  public void addBody(String key, Object value) {
    if (TextUtils.isEmpty(key))
      return;
    if (value == null)
      value = new String("");
    body.put(key, value);
  }

  public void addHeader(String key, Object value) {
    if (TextUtils.isEmpty(key))
      return;
    if (value == null)
      value = new String("");
    headers.put(key, value);
  }

  @Override
  public String toString() {
    Map<String, Object> result = new HashMap<String, Object>();
    result.put("uri", uri);
    result.put("method", method);
    result.put("header", headers);
    result.put("body", body);

    return new JsonObject(result).toJSONString();
  }

  /**
   * Copies entries as they are, without addBody's rules for empty keys and null values.
   */
  public void addAllBody(Map<String, Object> map) {
    if (map == null)
      return;
    body.putAll(map);
  }

  public void addAllHeaders(Map<String, Object> map) {
    if (map == null)
      return;
    headers.putAll(map);
  }


  public String toJsonArray() {
    try {
      JsonList array = new JsonList();
      array.add(uri);
      array.add(headers);
      array.add(body);
      return array.toJSONString();

    } catch (Exception e) {
      // On failure the error is logged and null is returned, so callers must handle a null result.
      Logger2.error("ServerRequest", e.toString(), e);
    }
    return null;
  }

  /**
   * Header entries from the string are copied over the constructor's txNo, so a txNo in the string
   * wins; a JSON syntax error yields null.
   */
  public static ServerRequest parse(String requestString) {
    try {
      JsonObject reqObj = (JsonObject) SdkUtil.parseJson(requestString);
      String url = (String) reqObj.get("uri");
      String method = (String) reqObj.get("method");
      Map headers = (Map) reqObj.get("header");
      Map body = (Map) reqObj.get("body");
      ServerRequest request = new ServerRequest(url);
      if (!TextUtils.isEmpty(method))
        request.method = method;
      if (headers != null)
        request.headers.putAll(headers);
      request.addAllBody(body);
      return request;
    } catch (JsonParseException jpe) {
      return null;
    }
  }

}
