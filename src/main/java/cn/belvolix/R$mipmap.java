/*
 * Empty final class declaring no fields or methods of its own.
 */
package cn.belvolix;

public final class R$mipmap {
}
