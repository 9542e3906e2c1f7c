/*
 * Theme names, each paired with the string stored under "themeColor" in ThemeParams data.
 */
package app.bridge;

public enum ThemeColor {

    WHITE("white"),
    BLACK("black"),
    GRAY("gray"),
    CUSTOM("custom"), ;

    public String value;

    private ThemeColor(String value) {
        this.value = value;
    }
}
