/*
 * Holds two fixed int constants whose values differ by one.
 */
package app.resources.legacyids;

public final class ResourceIdsA {
  public static final int idFirst = 2131100616;

  public static final int idSecond = 2131100617;

  private ResourceIdsA() {
  }
}
