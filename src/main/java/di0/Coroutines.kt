// Scrambled names of kotlinx.coroutines classes.
package di0

typealias o0_2 = kotlinx.coroutines.CoroutineScope
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias k2_2 = kotlinx.coroutines.MainCoroutineDispatcher
typealias e1_2 = kotlinx.coroutines.Dispatchers
typealias b2_2 = kotlinx.coroutines.Job
typealias k0_2 = kotlinx.coroutines.CoroutineDispatcher
typealias CoroutineDispatcher = kotlinx.coroutines.CoroutineDispatcher
