/*
 * Empty final class; its body declares no fields or methods.
 */
package cn.belvolix;

public final class R$string {
}
