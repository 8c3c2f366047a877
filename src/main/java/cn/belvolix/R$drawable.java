/*
 * Empty final class with no declared members beyond the implicit constructor.
 */
package cn.belvolix;

public final class R$drawable {
}
