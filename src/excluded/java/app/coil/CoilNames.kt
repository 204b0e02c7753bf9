// Scrambled names of Coil 3's image loader classes (the tree's own copy of Coil stays out).
package app.coil

typealias r_2 = coil3.ImageLoader
typealias h_2 = coil3.ComponentRegistry
typealias c0_2 = coil3.SingletonImageLoader
typealias g0_2 = coil3.Uri
