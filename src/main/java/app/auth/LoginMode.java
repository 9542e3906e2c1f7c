package app.auth;

public enum LoginMode {
    /**
     * 자동 로그인 모드
     */
    AUTO("auto"),
    /**
     * 수동 로그인 모드
     */
    MANUAL("manual");

    /**
     * Lowercase text of each mode: AUTO gives "auto", MANUAL gives "manual".
     */
    public final String label;

    LoginMode(String label) {
        this.label = label;
    }

    public static String toValue(LoginMode mode) {
        return mode.label;
    }
}
