// Scrambled name of Coil 3's AsyncImagePainter.
package h0

typealias e_2 = coil3.compose.AsyncImagePainter
