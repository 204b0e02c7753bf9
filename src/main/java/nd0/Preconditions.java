package nd0;

/** dagger.internal.Preconditions under the scrambled package, with both its names. */
public final class Preconditions {
  private Preconditions() {
  }

  public static <T> T e(T reference) {
    return e_2.e(reference);
  }

  public static <T> T d(T reference) {
    return e_2.d(reference);
  }

  public static <T> T b(T reference) {
    return e_2.b(reference);
  }

  public static <T> T checkNotNullFromProvides(T reference) {
    return e_2.e(reference);
  }

  public static <T> T checkNotNullFromComponent(T reference) {
    return e_2.d(reference);
  }

  public static <T> T checkNotNull(T reference) {
    return e_2.b(reference);
  }

  public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
    e_2.a(requirement, clazz);
  }
}
