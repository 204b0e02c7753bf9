/*
 * Holds two fixed int constants, six apart; the class cannot be instantiated.
 */
package app.resources.legacyids;

public final class ResourceIdsC {
  public static final int idFirst = 2132017738;

  public static final int idSecond = 2132017744;

  private ResourceIdsC() {
  }
}
