/*
 * "ASC", in any case, gives ASCENDING, and any other string or null gives DESCENDING.
 */
package app.bridge;

public enum SortOrder {
  ASCENDING,
  DESCENDING;

  public static SortOrder fromString(String str) {
    return "ASC".equalsIgnoreCase(str) ? ASCENDING : DESCENDING;
  }
}
