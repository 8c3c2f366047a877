// Joins the iterator kotlin.sequences' sequence builder returns (SequenceBuilderIterator).
package U8

typealias m = Iterator<Any?>
