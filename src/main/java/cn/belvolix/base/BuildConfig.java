package cn.belvolix.base;

/**
 * This class is a generated class containing build information
 * of the library project.
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "cn.belvolix.base";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "phone";
  public static final String DEVICE_TYPE = "phone";
}
