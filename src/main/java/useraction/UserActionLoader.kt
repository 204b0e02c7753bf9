package useraction

import kotlin.reflect.KClass

/** Reads back an action the rider did in this session, by its kind; null when none was saved. */
interface UserActionLoader {
    fun <T : Any> load(kind: KClass<T>): T?
}
