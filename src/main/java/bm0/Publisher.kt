// Scrambled name of Reactive Streams' Publisher.
package bm0

typealias a_2<T> = org.reactivestreams.Publisher<T>
