// Scrambled name of Coil 3's CachePolicy.
package x0

typealias c_2 = coil3.request.CachePolicy
