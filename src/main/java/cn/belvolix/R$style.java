/*
 * Final class with nothing declared beyond the implicit public constructor.
 */
package cn.belvolix;

public final class R$style {
}
