/*
 * Holds one fixed int constant; the private constructor blocks instantiation.
 */
package app.resources.ids;

public final class ResourceIdsD {
  public static final int resourceId = 2131820545;

  private ResourceIdsD() {
  }
}
