/*
 * Chooses logout or unregister text in LogoutPopupDialog, which tests only for UNREGISTER.
 */
package app.login.popup;

public enum  PopupMode {
    LOGOUT,
    UNREGISTER
}
