// Stand-in for the maker SDK's ApiRequest: the URL, method, params, headers and parts of one API call.
package com.kakao.network;

import com.kakao.network.multipart.Part;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ApiRequest {
    public abstract String getUrl();

    public abstract String getMethod();

    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    /** A new mutable map on each call; subclasses add to it. */
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    public List<Part> getMultiPartList() {
        return new ArrayList<>();
    }

    public static String createBaseURL(String authority, String path) {
        return "https://" + authority + "/" + path;
    }
}
