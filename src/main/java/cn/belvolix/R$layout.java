/*
 * Final class with an empty body and only the implicit public constructor.
 */
package cn.belvolix;

public final class R$layout {
}
