package log.service;

public class LogUris {

    /**
     * 플레이어 로그 (플랫폼 내역)
     */
    public static String writePlayerLogForPlatformUri = "log://v3/platform/writePlayerLog";

    /**
     * 플레이어 로그 (앱 내역)
     */
    public static String writePlayerLogForAppUri = "log://v3/app/writePlayerLog";

    /**
     * 요약 로그
     */
    public static String writeSummaryLogUri = "log://v3/app/writeSummaryLog";

    /**
     * 네트워크 로그
     */
    public static String writeNetworkLogUri = "log://v3/app/writeNetworkLog";

    /**
     * 리소스 로그
     */
    public static String writeResourceLogUri = "log://v3/app/writeResourceLog";

    /**
     * 이벤트 로그
     */
    public static String writeEventLogUri = "log://v3/app/writeEventLog";

    /**
     * 액션 로그
     */
    public static String writeActionLogUri = "log://v3/app/writeActionLog";

    /**
     * 라운드 로그
     */
    public static String writeRoundLogUri = "log://v3/app/writeRoundLog";

    /**
     * 아이템 로그
     */
    public static String writeItemLogUri = "log://v3/app/writeItemLog";
}
