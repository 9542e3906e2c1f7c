package app.elneria;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Contains URIs for Elneria services.
 */
public class ElneriaUris {

    /**
     * Elneria Uri
     */
    public static String getElneriaUri = "elneria://v2/GetAppClient";

    /**
     * Elneria Uri
     */
    static public String httpElneriaUri = "/v2/app";

    /**
     * 인포데스크 요청 시 사용되는 파라메타 값 관련 맵
     */
    static public final Map<String, Object> getElneriaParamMap = new LinkedHashMap<String, Object>();

    /**
     * A relative path with no leading slash, unlike httpElneriaUri.
     */
    public static String createUploadUri = "v3/client/createUploadUrl";
}
