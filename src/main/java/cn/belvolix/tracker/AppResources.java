/*
 * Holds no members; the private constructor blocks instantiation from outside the class.
 */
package cn.belvolix.tracker;

public final class AppResources {

  private AppResources() {}

}
