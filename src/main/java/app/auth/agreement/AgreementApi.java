package app.auth.agreement;

/** Request uris of the player agreement calls; GameSdkHelper maps them to their Open API routes. */
public class AgreementApi {
    public static String setAgreementUri = "player://v3/player/setAgreement";
    public static String getAgreementUri = "player://v3/player/getAgreement";
    public static String setPrivatePropertiesUri = "player://v3/player/setPrivateProperties";
}
