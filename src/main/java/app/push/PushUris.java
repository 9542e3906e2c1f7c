package app.push;

/**
 * Session URIs of the push service (mapped to Open API routes in GameSdkHelper).
 */
public class PushUris {
    public static String registerTokenUri = "push://v3/token/register";
    public static String sendByPlayerIdsUri = "push://v3/offline/send";
}
