/*
 * String constants naming the endpoints that a bundled video SDK calls: video and secure JSON,
 * playback tokens, in-video questions, statistics, error logs and PPT data. Those containing %s
 * are templates filled through String.format, and many are paired with a plain-http variant of the
 * same path. LOCAL_DNS_KEY and its hash are a key name, not an address.
 */
package com.easefun.polyvsdk;

/**
 * 相关url接口
 */
public class PolyvUrls {
    /********************  JSON相关  ********************/
    public static final String VIDEO_JSON_URL = "https://player.polyv.net/videojson/%s.json";
    /**
     * Each https constant is followed by an http one with the same path; %s takes one value via
     * String.format, e.g. "abc" gives videojson/abc.json.
     */
    public static final String VIDEO_JSON_URL_HTTP = "http://player.polyv.net/videojson/%s.json";

    public static final String SECURE_JSON_URL = "https://v3.polyv.net/secure/%s.json";
    public static final String SECURE_JSON_URL_HTTP = "http://v3.polyv.net/secure/%s.json";
    /**
     * Has the same path as SECURE_JSON_URL, but on the player host.
     */
    public static final String PLAYER_SECURE_JSON_URL = "https://player.polyv.net/secure/%s.json";
    public static final String PLAYER_SECURE_JSON_URL_HTTP = "http://player.polyv.net/secure/%s.json";

    /**
     * SECURE_JSON_URL_2 and its http twin hold the same strings as SECURE_JSON_URL and its twin.
     */
    public static final String SECURE_JSON_URL_2 = "https://v3.polyv.net/secure/%s.json";
    public static final String SECURE_JSON_URL_2_HTTP = "http://v3.polyv.net/secure/%s.json";
    /**
     * These token URLs have no %s and are used without formatting.
     */
    public static final String TOKEN_URL = "https://hls.videocc.net/service/v1/token";
    public static final String TOKEN_URL_HTTP = "http://hls.videocc.net/service/v1/token";
    /**
     * The _2 token constants differ from the first pair only in host.
     */
    public static final String TOKEN_URL_2 = "https://hls2.videocc.net/service/v1/token";
    public static final String TOKEN_URL_2_HTTP = "http://hls2.videocc.net/service/v1/token";
    /**
     * Uses a version 2 path ending in create-child, unlike the v1 token URLs above.
     */
    public static final String CHILD_TOKEN_URL = "https://hls.videocc.net/service/v2/token/create-child";
    public static final String CHILD_TOKEN_URL_HTTP = "http://hls.videocc.net/service/v2/token/create-child";

    /********************  插题相关  ********************/
    public static final String QUESTION_URL = "https://v.polyv.net/uc/exam/get?vid=%s";
    /**
     * Has no %s, unlike QUESTION_URL just above it, which takes the vid value.
     */
    public static final String QUESTION_LOG_SAVE_URL = "https://v.polyv.net/uc/examlog/save";

    /********************  数据统计相关  ********************/
    public static final String QOS_STATS_URL = "https://prtas.videocc.net/qos";
    /**
     * VIEW_STATS_URL and VIEW_STATS_URL_2 share the v2/view path on two different hosts.
     */
    public static final String VIEW_STATS_URL = "https://prtas.videocc.net/v2/view";
    public static final String VIEW_STATS_URL_2 = "https://rtas.videocc.net/v2/view";

    /**
     * Here %s sits inside the path, before /store, e.g. "abc" gives v2/elog/abc/store.
     */
    public static final String ELOG_URL = "https://api.polyv.net/v2/elog/%s/store";
    /**
     * Here %s sits between channels/ and /elog.
     */
    public static final String LIVE_ELOG_URL = "https://api.polyv.net/live/v2/channels/%s/elog";


    public static final String PPT_ZIP_EXIST_URL = "https://api.polyv.net/v2/video/ppt/zip/exist";
    /**
     * Ends in .js, not .json like the other JSON templates.
     */
    public static final String PPT_JSON_URL = "https://player.polyv.net/pptjson/%s.js";
    public static final String PPT_JSON_URL_HTTP = "http://player.polyv.net/pptjson/%s.js";

    /**
     * The value equals the constant's own name, so the hash below is taken of the text
     * "LOCAL_DNS_KEY".
     */
    public static final String LOCAL_DNS_KEY = "LOCAL_DNS_KEY";
    /**
     * String.hashCode is fixed by the Java spec, so LOCAL_DNS_KEY_HASH is the same decimal text on
     * every run; it starts with "-" when the hash is negative.
     */
    public static final String LOCAL_DNS_KEY_HASH = "" + LOCAL_DNS_KEY.hashCode();
}
