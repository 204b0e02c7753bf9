// Scrambled name of Coil 3's Target.
package c0

typealias c_2 = coil3.target.Target
