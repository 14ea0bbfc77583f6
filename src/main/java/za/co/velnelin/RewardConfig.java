package za.co.velnelin;

/**
 * Build-wide settings. The server addresses are read from Java system properties, so a run can
 * point the app at another rewards server; without them the app uses its own.
 */
public final class RewardConfig {

    public static final String HOCKEY_APP_ID = "5f3a9c1e7b2d4e6f8a0b1c2d3e4f5a6b";

    public static final String API_ENDPOINT_PROPERTY = "velnelin.api.endpoint";
    public static final String EULA_URL_PROPERTY = "velnelin.eula.url";
    public static final String HOCKEY_APP_URL_PROPERTY = "velnelin.hockeyapp.url";

    private RewardConfig() {
    }

    public static String getApiEndpoint() {
        return System.getProperty(API_ENDPOINT_PROPERTY, "https://api.example/member.dll/");
    }

    public static String getHockeyAppUrl() {
        return System.getProperty(HOCKEY_APP_URL_PROPERTY, "https://sdk.hockeyapp.net/");
    }

    public static String getEulaUrl() {
        return System.getProperty(EULA_URL_PROPERTY, "http://www.loyalty-portal.example/legal.html");
    }
}
