package nd0;

import dagger.internal.Preconditions;

/** Scrambled name of dagger.internal.Preconditions: e, d, b and a delegate to it. */
public final class e_2 {
  private e_2() {
  }

  public static <T> T e(T reference) {
    return Preconditions.checkNotNullFromProvides(reference);
  }

  public static <T> T d(T reference) {
    return Preconditions.checkNotNullFromComponent(reference);
  }

  public static <T> T b(T reference) {
    return Preconditions.checkNotNull(reference);
  }

  public static <T> void a(T requirement, Class<T> clazz) {
    Preconditions.checkBuilderRequirement(requirement, clazz);
  }
}
