package com.live.common.constant;

/**
 * Base URLs of the app's servers, and its passport key.
 * <p>
 * Every base URL follows the setting {@link #SERVER_PROPERTY} (a system property, e.g.
 * {@code -Dapp.server=http://localhost:8080/}): when it is given, all of them point at that one
 * server, each under its own path prefix (the stand-in in stubs/server serves them so), so a run
 * talks to a local stand-in only; without it they keep the product hosts. The user host has no
 * prefix: its paths reach the server as the code writes them (LoginInterceptor compares them).
 */
public class NetworkConsts {

    public static final String SERVER_PROPERTY = "app.server";

    /**
     * Every field reads the property only once, when the class loads, so setting the property
     * afterwards changes none of them.
     */
    public static final String APP_URL = serverOr("app/", "https://app.example/");
    /** The default base of NetworkModule. */
    public static final String BASE_URL = serverOr("base/", "https://mp.example/");
    public static final String API_BASE_URL = serverOr("api/", "https://api-mp.example/");
    public static final String UIS_URL = serverOr("", "https://uis.example/");
    public static final String WEATHER_URL = serverOr("weather/", "https://weather.example/");
    public static final String UPLOAD_BASE_URL = serverOr("upload/", "https://upload.example/");
    public static final String PUBLISH_BASE_URL = serverOr("publish/", "https://publish.example/");
    public static final String US_MP_URL = serverOr("usmp/", "https://us-mp.example/");
    public static final String SEARCH_URL = serverOr("search/", "https://search.example/");
    public static final String ODIN_URL = serverOr("odin/", "https://odin.example/");
    /**
     * Same value as ODIN_URL, and it cannot differ from it.
     */
    public static final String ODIN_BASE_URL = ODIN_URL;
    public static final String NEWS_FLASH_URL = serverOr("newsflash/", "https://news-flash.example/");
    public static final String INTERACTION_URL = serverOr("interaction/", "https://interaction.example/");
    public static final String FEEDS_URL = serverOr("feeds/", "https://feeds.example/");
    /** Static files (the copyright and record number of the about texts). */
    public static final String STATICS_URL = serverOr("statics/", "https://statics.example/");
    /** H5 page where a user picks one of their accounts. */
    public static final String ACCOUNT_SELECT_URL = serverOr("h5/", "https://m.news.example/") + "account/select";

    /** productUrl, or the server of the setting with prefix appended when the setting is given. */
    public static String serverOr(String prefix, String productUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        // A blank or whitespace-only value counts as unset.
        if (server == null || server.trim().isEmpty()) {
            return productUrl;
        }
        server = server.trim();
        return (server.endsWith("/") ? server : server + "/") + prefix;
    }

    /** The passport app key's secret, handed to the passport SDK with its app id. */
    public static String getAppSecret() {
        return "YOUR_PASSPORT_APP_SECRET";
    }
}
