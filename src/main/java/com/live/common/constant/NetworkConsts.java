package com.live.common.constant;

/**
 * Base URLs of the app's servers, and its passport key.
 * <p>
 * Every base URL follows the setting {@link #SERVER_PROPERTY} (a system property, e.g.
 * {@code -Dapp.server=http://localhost:8080/}): when it is given, all of them point at that one
 * server, so a run talks to a local stand-in only; without it they keep the product hosts.
 */
public class NetworkConsts {

    public static final String SERVER_PROPERTY = "app.server";

    public static final String APP_URL = serverOr("https://app.example/");
    /** The default base of NetworkModule. */
    public static final String BASE_URL = serverOr("https://mp.example/");
    public static final String API_BASE_URL = serverOr("https://api-mp.example/");
    public static final String UIS_URL = serverOr("https://uis.example/");
    public static final String WEATHER_URL = serverOr("https://weather.example/");
    public static final String UPLOAD_BASE_URL = serverOr("https://upload.example/");
    public static final String PUBLISH_BASE_URL = serverOr("https://publish.example/");
    public static final String US_MP_URL = serverOr("https://us-mp.example/");
    public static final String SEARCH_URL = serverOr("https://search.example/");
    public static final String ODIN_URL = serverOr("https://odin.example/");
    public static final String ODIN_BASE_URL = ODIN_URL;
    public static final String NEWS_FLASH_URL = serverOr("https://news-flash.example/");
    public static final String INTERACTION_URL = serverOr("https://interaction.example/");
    /** H5 page where a user picks one of their accounts. */
    public static final String ACCOUNT_SELECT_URL = serverOr("https://m.news.example/") + "account/select";

    private static String serverOr(String productUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return productUrl;
        }
        server = server.trim();
        return server.endsWith("/") ? server : server + "/";
    }

    /** The passport app key's secret, handed to the passport SDK with its app id. */
    public static String getAppSecret() {
        return "YOUR_PASSPORT_APP_SECRET";
    }
}
