package injection;

/**
 * dagger.internal.Factory under the name the generated factories of app/di/factories give it; the
 * same type as nd0.c_2, so generated components can also hold these factories as dagger.internal.Provider providers.
 */
public interface Factory<T> extends nd0.c_2<T> {
}
