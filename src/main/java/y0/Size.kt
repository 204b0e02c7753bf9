// Scrambled name of Coil 3's Size.
package y0

typealias h_2 = coil3.size.Size
