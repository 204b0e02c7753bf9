// Scrambled name of Coil 3's CrossfadeDrawable.
package u

typealias b_2 = coil3.transition.CrossfadeDrawable
