package reactive

typealias SingleResult<T> = io.reactivex.Single<T>
