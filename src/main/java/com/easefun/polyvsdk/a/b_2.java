package com.easefun.polyvsdk.a;

/**
 * 相关url接口
 */
public class b_2 {
    /********************  JSON相关  ********************/
    public static final String b = "https://player.polyv.net/videojson/%s.json";
    /**
     * Each https constant is followed by an http one with the same path; %s takes one value via
     * String.format, e.g. "abc" gives videojson/abc.json.
     */
    public static final String c = "http://player.polyv.net/videojson/%s.json";

    public static final String d = "https://v3.polyv.net/secure/%s.json";
    public static final String e = "http://v3.polyv.net/secure/%s.json";
    public static final String f = "https://player.polyv.net/secure/%s.json";
    public static final String g = "http://player.polyv.net/secure/%s.json";

    /**
     * h and i hold the same strings as d and e.
     */
    public static final String h = "https://v3.polyv.net/secure/%s.json";
    public static final String i = "http://v3.polyv.net/secure/%s.json";
    /**
     * These token URLs have no %s and are used without formatting.
     */
    public static final String j = "https://hls.videocc.net/service/v1/token";
    public static final String k = "http://hls.videocc.net/service/v1/token";
    public static final String l = "https://hls2.videocc.net/service/v1/token";
    public static final String m = "http://hls2.videocc.net/service/v1/token";
    public static final String n = "https://hls.videocc.net/service/v2/token/create-child";
    public static final String o = "http://hls.videocc.net/service/v2/token/create-child";

    /********************  插题相关  ********************/
    public static final String p = "https://v.polyv.net/uc/exam/get?vid=%s";
    public static final String q = "https://v.polyv.net/uc/examlog/save";

    /********************  数据统计相关  ********************/
    public static final String r = "https://prtas.videocc.net/qos";
    public static final String s = "https://prtas.videocc.net/v2/view";
    public static final String t = "https://rtas.videocc.net/v2/view";

    public static final String u = "https://api.polyv.net/v2/elog/%s/store";
    public static final String v = "https://api.polyv.net/live/v2/channels/%s/elog";


    public static final String w = "https://api.polyv.net/v2/video/ppt/zip/exist";
    public static final String x = "https://player.polyv.net/pptjson/%s.js";
    public static final String y = "http://player.polyv.net/pptjson/%s.js";

    public static final String z = "LOCAL_DNS_KEY";
    /**
     * String.hashCode is fixed by the Java spec, so a is the same decimal text on every run; it
     * starts with "-" when the hash is negative.
     */
    public static final String a = "" + z.hashCode();
}
