package c6

// Joins zxing's ResultMetadataType and WriterException.

typealias m = com.google.zxing.ResultMetadataType
typealias p_2 = com.google.zxing.WriterException
