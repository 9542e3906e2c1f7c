/*
 * Selects login or connect wording in LoginPopupFragment; the constructor ignores its code.
 */
package app.login.popup;

public enum LoginType {
    LOGIN(0),
    CONNECT(1);

    LoginType(int code) {}
}
