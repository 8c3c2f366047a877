/*
 * Empty final class that carries no fields or methods here.
 */
package cn.belvolix;

public final class R$xml {
}
