/*
 * Posts profile feeds and badges to the Kakao talk API and uploads images to the Kakao game image
 * service, returning each outcome as a Result. postFeed, postBadge and updateBadge build a request
 * object and hand it to requestFeed or requestBadge, which run it through SingleNetworkTask and
 * map the HTTP status and the body's status_code to a Result. uploadKageImage checks its inputs
 * and runs its own upload request. Each public entry point times itself with a Stopwatch, reports
 * the name, result and elapsed time to GameSdkHelper.writeMetrics in a finally block, and turns
 * any Exception into error 4001.
 */
package torbetro;

import android.text.TextUtils;

import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.action.Bridge;
import app.elneria.SdkUtil;
import app.util.Stopwatch;
import app.util.json.JsonObject;

import com.kakao.auth.SingleNetworkTask;
import com.kakao.auth.network.AuthorizedApiRequest;
import com.kakao.network.ApiRequest;
import com.kakao.network.multipart.FilePart;
import com.kakao.network.multipart.Part;
import com.kakao.network.response.JSONObjectResponse;
import com.kakao.network.response.ResponseBody;
import com.kakao.network.response.ResponseData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class KakaoTalkApi {
    /**
     * Image type values callers can pass to uploadKageImage; nothing in this class checks
     * imageType against them.
     */
    public static final String IMAGE_TYPE_MAGAZINE1 = "MAGAZINE1";
    public static final String IMAGE_TYPE_MAGAZINE2 = "MAGAZINE2";
    public static final String IMAGE_TYPE_MAGAZINE3 = "MAGAZINE3";
    public static final String IMAGE_TYPE_MAGAZINE4 = "MAGAZINE4";

    /**
     * feedId, title, description and image always go into the request parameters, while
     * execParams, webUrl and extras are sent only when non-null. On success the data is the feed
     * id from the response body, which may be empty. A failed Result from requestFeed is rewrapped
     * through Result's constructor so its code and message pass through.
     */
    public static Result<String> postFeed(String feedId, String title, String description, String image, Map<String, String> execParams, String webUrl, Map<String, String> extras) {
        Logger2.debug("KakaoTalkAPI {", "postFeed: " + feedId + " : " + title + " : " + description + " : " + image + " : " + execParams + " : " + webUrl + " : " + extras);
        // result starts as null so the finally block reports whatever was assigned before the
        // method left.
        Result<String> result = null;
        Stopwatch stopwatch = new Stopwatch("KakaoTalkAPI.postFeed");
        try {
            Result<String> result2 = requestFeed(new FeedRequest(feedId, title, description, image, execParams, webUrl, extras));
            if (result2.isSuccess()) {
                result = Result.success((String) result2.getData());
                return result;
            }
            result = new Result<String>(result2);
            return result;
        } catch (Exception e) {
            Logger2.error("KakaoTalkAPI {", e.toString(), e);
            result = Result.error(4001, e.toString());
            return result;
        } finally {
            // the call log gets no result when the call ended with a throwable
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
        }
    }

    /**
     * Follows the same flow as postFeed, but the Result carries no data. The request goes to the
     * post/badge endpoint and is checked by requestBadge.
     */
    public static Result<Void> postBadge(String badgeId, String title, String subTitle, Map<String, String> badgeImages, Map<String, String> execParams, String webUrl, Map<String, String> extras) {
        Logger2.debug("KakaoTalkAPI {", "postBadge: " + title + " : " + subTitle + " : " + badgeImages + " : " + execParams + " : " + webUrl + " : " + extras);
        Result<Void> result = null;
        Stopwatch stopwatch = new Stopwatch("KakaoTalkAPI.postBadge");
        try {
            Result<Void> result2 = requestBadge(new BadgeRequest(badgeId, title, subTitle, badgeImages, execParams, webUrl, extras));
            if (result2.isSuccess()) {
                result = Result.success();
                return result;
            }
            result = new Result<Void>(result2);
            return result;
        } catch (Exception e) {
            Logger2.error("KakaoTalkAPI {", e.toString(), e);
            result = Result.error(4001, e.toString());
            return result;
        } finally {
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
        }
    }

    /**
     * Differs from postBadge only in the request type: UpdateBadgeRequest keeps the same
     * parameters but targets the update/badge endpoint.
     */
    public static Result<Void> updateBadge(String badgeId, String title, String subTitle, Map<String, String> badgeImages, Map<String, String> execParams, String webUrl, Map<String, String> extras) {
        Logger2.debug("KakaoTalkAPI {", "updateBadge " + title + " : " + subTitle + " : " + badgeImages + " : " + execParams + " : " + webUrl + " : " + extras);
        Result<Void> result = null;
        Stopwatch stopwatch = new Stopwatch("KakaoTalkAPI.updateBadge");
        try {
            Result<Void> result2 = requestBadge(new UpdateBadgeRequest(badgeId, title, subTitle, badgeImages, execParams, webUrl, extras));
            if (result2.isSuccess()) {
                result = Result.success();
                return result;
            }
            result = new Result<Void>(result2);
            return result;
        } catch (Exception e) {
            Logger2.error("KakaoTalkAPI {", e.toString(), e);
            result = Result.error(4001, e.toString());
            return result;
        } finally {
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
        }
    }

    /**
     * Input errors return code 4000 without touching the network: an empty or null imageType, or a
     * file that is null or does not exist. After a 200 response the body is parsed, and the first
     * value of its "images" map becomes the result. A missing "images" key or an empty map gives
     * 2003, with the raw body as the message.
     */
    public static Result<String> uploadKageImage(String imageType, File imageFile) {
        Logger2.debug("KakaoTalkAPI {", "uploadKageImage " + imageType + " : " + imageFile);
        Result<String> result = null;
        Stopwatch stopwatch = new Stopwatch("KakaoTalkAPI.uploadKageImage");
        try {
            if (TextUtils.isEmpty(imageType)) {
                Result<String> result2 = Result.error(4000, "imageType is null");
                result = new Result<String>(result2);
                return result;
            } else if (imageFile == null || !imageFile.exists()) {
                Result<String> result3 = Result.error(4000, "imageFile is not exist: " + imageFile);
                result = new Result<String>(result3);
                return result;
            } else {
                ResponseData response = new SingleNetworkTask().requestApi(new KageImageUploadRequest(imageType, imageFile));
                Logger2.debug("KakaoTalkAPI {", "KageImageUploadRequest: " + response.getStringData());
                // Non-200 replies use the HTTP status itself as the error code, so a 401 reply
                // becomes Result.error(401, ...).
                if (response.getHttpStatusCode() != 200) {
                    result = Result.error(response.getHttpStatusCode(), "kakao http response error: " + response.getStringData());
                    return result;
                }
                // The cast assumes the top-level JSON is an object; any other shape throws and is
                // caught as 4001.
                JsonObject jsonObject = (JsonObject) SdkUtil.parseJson(response.getStringData());
                if (jsonObject.containsKey("images")) {
                    Map<String, String> images = (Map) jsonObject.get("images");
                    Logger2.debug("KakaoTalkAPI {", "images: " + images);
                    // Copying the values into a list lets the code take index 0; which entry
                    // counts as first follows the map's iteration order.
                    List<String> imageUrls = new ArrayList(images.values());
                    if (imageUrls.isEmpty()) {
                        result = Result.error(2003, response.getStringData());
                        return result;
                    }
                    result = Result.success(imageUrls.get(0));
                    return result;
                }
                result = Result.error(2003, response.getStringData());
                return result;
            }
        } catch (Exception e) {
            Logger2.error("KakaoTalkAPI {", e.toString(), e);
            result = Result.error(4001, e.toString());
            return result;
        } finally {
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
        }
    }

    /**
     * Declared exceptions propagate to the caller; postFeed turns them into 4001. For example,
     * HTTP 200 with body {"status_code":0,"feed_id":"f1"} yields success "f1", and
     * {"status_code":7} yields error 7 with the raw body. A body with no status_code yields 2003
     * through FeedResponse.
     */
    public static Result<String> requestFeed(FeedRequest feedRequest) throws IOException, InterruptedException, ExecutionException {
        Logger2.debug("KakaoTalkAPI {", "requestFeed: " + feedRequest);
        ResponseData response = new SingleNetworkTask().requestApi(feedRequest);
        Logger2.debug("KakaoTalkAPI {", "result: " + response.getStringData());
        if (response.getHttpStatusCode() != 200) {
            return Result.error(response.getHttpStatusCode(), "kakao http response error: " + response.getStringData());
        }
        FeedResponse feedResponse = new FeedResponse(response);
        // status codes 0 and 1 both count as success
        if (feedResponse.getStatusCode() != 0 && feedResponse.getStatusCode() != 1) {
            return Result.error(feedResponse.getStatusCode(), response.getStringData());
        }
        String feedId = "";
        try {
            feedId = feedResponse.getBody().getString("feed_id");
        } catch (ResponseBody.ResponseBodyException e) {
            // no feed id in the body: an empty one is returned
        }
        return Result.success(feedId);
    }

    /**
     * Uses the same two-stage check as requestFeed, HTTP status first and then status_code.
     * Nothing is read from a successful body, so success carries no data.
     */
    public static Result<Void> requestBadge(BadgeRequest badgeRequest) throws IOException, InterruptedException, ExecutionException {
        Logger2.debug("KakaoTalkAPI {", "requestBadge: " + badgeRequest);
        ResponseData result = new SingleNetworkTask().requestApi(badgeRequest);
        Logger2.debug("KakaoTalkAPI {", "result: " + result.getStringData());
        if (result.getHttpStatusCode() != 200) {
            return Result.error(result.getHttpStatusCode(), "kakao http response error: " + result.getStringData());
        }
        BadgeResponse badgeResponse = new BadgeResponse(result);
        if (badgeResponse.getStatusCode() != 0 && badgeResponse.getStatusCode() != 1) {
            return Result.error(badgeResponse.getStatusCode(), result.getStringData());
        }
        return Result.success();
    }

    /**
     * Each bridge path string is registered with its own new handler instance.
     */
    public static void registerHandlers() {
        Bridge.register("Zinny://KakaoTalkAPI.postFeed", new FeedShareHandler());
        Bridge.register("Zinny://KakaoTalkAPI.postBadge", new BadgeLinkHandler());
        Bridge.register("Zinny://KakaoTalkAPI.updateBadge", new BadgeShareHandler());
        Bridge.register("Zinny://KakaoTalkAPI.uploadKageImage", new ImageUploadHandler());
    }

    /**
     * Builds the form parameters once in the constructor, and getParams hands out that same
     * mutable map, so the map's contents at send time are what gets posted. sub_title is skipped
     * when null or empty, and exec_params, web_url and extras are skipped when null. badge_images
     * is always present, serialized with SdkUtil.toJsonString like the other map arguments.
     */
    private static class BadgeRequest extends AuthorizedApiRequest {
        public final Map<String, String> params = new HashMap();

        public BadgeRequest(String badgeId, String title, String subTitle, Map<String, String> badgeImages, Map<String, String> execParams, String webUrl, Map<String, String> extras) {
            this.params.put("badge_id", badgeId);
            this.params.put("title", title);
            if (!TextUtils.isEmpty(subTitle)) {
                this.params.put("sub_title", subTitle);
            }
            this.params.put("badge_images", SdkUtil.toJsonString(badgeImages));
            if (execParams != null) {
                this.params.put("exec_params", SdkUtil.toJsonString(execParams));
            }
            if (webUrl != null) {
                this.params.put("web_url", webUrl);
            }
            if (extras != null) {
                this.params.put("extras", SdkUtil.toJsonString(extras));
            }
        }

        @Override
        public Map<String, String> getParams() {
            return this.params;
        }

        @Override
        public String getUrl() {
            return createBaseURL("kapi.kakao.com", "v1/api/talk/profile/post/badge");
        }

        @Override
        public String getMethod() {
            return "POST";
        }

        @Override
        public String toString() {
            // Calls getUrl, so for an UpdateBadgeRequest the printed URL is the update endpoint.
            return "KakaoTalkBadgeRequest [getMethod()=" + getMethod() + ", getUrl()=" + getUrl() + ", getParams()=" + this.params + "]";
        }
    }

    /**
     * Inherits every parameter and the POST method; only the endpoint path changes.
     */
    private static class UpdateBadgeRequest extends BadgeRequest {
        public UpdateBadgeRequest(String badgeId, String title, String subTitle, Map<String, String> badgeImages, Map<String, String> execParams, String webUrl, Map<String, String> extras) {
            super(badgeId, title, subTitle, badgeImages, execParams, webUrl, extras);
        }

        @Override
        public String getUrl() {
            return createBaseURL("kapi.kakao.com", "v1/api/talk/profile/update/badge");
        }
    }

    /**
     * Reads status_code from the JSON body. When getInt fails for that key, the code becomes 2003,
     * which requestBadge reports as an error rather than success.
     */
    private static class BadgeResponse extends JSONObjectResponse {
        public BadgeResponse(ResponseData result) {
            super(result);
        }

        public int getStatusCode() {
            try {
                return getBody().getInt("status_code");
            } catch (ResponseBody.ResponseBodyException e) {
                return 2003;
            }
        }
    }

    /**
     * Like BadgeRequest, but title, description and image are put unconditionally, null values
     * included, while exec_params, web_url and extras are added only when non-null.
     */
    private static class FeedRequest extends AuthorizedApiRequest {
        public final Map<String, String> params = new HashMap();

        public FeedRequest(String feedId, String title, String description, String image, Map<String, String> execParams, String webUrl, Map<String, String> extras) {
            this.params.put("feed_id", feedId);
            this.params.put("title", title);
            this.params.put("description", description);
            this.params.put("image", image);
            if (execParams != null) {
                this.params.put("exec_params", SdkUtil.toJsonString(execParams));
            }
            if (webUrl != null) {
                this.params.put("web_url", webUrl);
            }
            if (extras != null) {
                this.params.put("extras", SdkUtil.toJsonString(extras));
            }
        }

        @Override
        public Map<String, String> getParams() {
            return this.params;
        }

        @Override
        public String getUrl() {
            return createBaseURL("kapi.kakao.com", "v1/api/talk/profile/post/feed");
        }

        @Override
        public String getMethod() {
            return "POST";
        }

        @Override
        public String toString() {
            // Builds the same URL that getUrl returns.
            return "KakaoTalkFeedRequest [getMethod()=" + getMethod() + ", getUrl()=" + createBaseURL("kapi.kakao.com", "v1/api/talk/profile/post/feed") + ", getParams()=" + this.params + "]";
        }
    }

    /**
     * Mirrors BadgeResponse: a status_code that cannot be read becomes 2003, which requestFeed
     * then returns as an error.
     */
    private static class FeedResponse extends JSONObjectResponse {
        public FeedResponse(ResponseData result) {
            super(result);
        }

        public int getStatusCode() {
            try {
                return getBody().getInt("status_code");
            } catch (ResponseBody.ResponseBodyException e) {
                return 2003;
            }
        }
    }

    /**
     * Extends ApiRequest rather than AuthorizedApiRequest and sends the image as a single
     * multipart part named "file". params stays empty, so the request data is the file plus the
     * image_type query value.
     */
    private static class KageImageUploadRequest extends ApiRequest {
        public final List<Part> multiParts = new ArrayList();
        public final Map<String, String> params = new HashMap();
        public final String imageType;

        public KageImageUploadRequest(String imageType, File imageFile) {
            this.multiParts.add(new FilePart("file", imageFile));
            this.imageType = imageType;
        }

        @Override
        public List<Part> getMultiPartList() {
            return this.multiParts;
        }

        @Override
        public Map<String, String> getParams() {
            return this.params;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = super.getHeaders();
            // Puts the value into the map returned by super.getHeaders, replacing any Content-Type
            // already set there.
            headers.put("Content-Type", "form-data");
            return headers;
        }

        @Override
        public String getUrl() {
            // imageType is appended as-is, so MAGAZINE1 gives a URL ending in
            // upload?image_type=MAGAZINE1.
            return "https://game-api.kakao.com/playgame/v2/kage/upload?image_type=" + this.imageType;
        }

        @Override
        public String getMethod() {
            return "POST";
        }
    }
}
