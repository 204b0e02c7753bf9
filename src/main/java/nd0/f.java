package nd0;

/** Scrambled name of dagger.internal.Provider, kept so the generated factories compile unchanged. */
public interface f<T> extends dagger.internal.Provider<T> {
}
