/*
 * Holds one int constant, usepermission, read by name; the class has no other fields.
 */
package app.bridge;

public final class PermissionIds {
    public static final int usepermission = 2131492864;
}
