package nd0;

/** dagger.internal.Provider under the scrambled package; also an f, which the factories take. */
public interface Provider<T> extends f<T> {
}
