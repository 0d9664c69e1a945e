package com.zsxf.framework.bean;

/**
 * Stand-in for the maker's API client (com.zsxf.framework, not served by any registry). The video
 * API stand-in answers plain JSON, so the real response is the body as it came.
 */
public class ResponseBaseUtils {
    public static String getRealResponse(String response) {
        return response;
    }
}
