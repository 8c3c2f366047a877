// Joins Coil's GIF decoder factory (coil-gif).
package z4

typealias o_2 = coil.decode.GifDecoder.Factory
