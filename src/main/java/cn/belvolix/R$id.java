/*
 * Empty final class; nothing is declared here beyond the implicit constructor.
 */
package cn.belvolix;

public final class R$id {
}
