/*
 * Holds two fixed int constants, four apart; the class cannot be instantiated.
 */
package app.resources.legacyids;

public final class ResourceIdsB {
  public static final int idFirst = 2131558689;

  public static final int idSecond = 2131558693;

  private ResourceIdsB() {
  }
}
