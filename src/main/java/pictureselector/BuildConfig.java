package pictureselector;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.luck.picture.lib";
  public static final String BUILD_TYPE = "release";
}
