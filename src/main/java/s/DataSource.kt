// Scrambled name of Coil 3's DataSource.
package s

typealias f = coil3.decode.DataSource
