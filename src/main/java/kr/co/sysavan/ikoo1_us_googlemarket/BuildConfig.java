package kr.co.sysavan.ikoo1_us_googlemarket;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "kr.co.sysavan.ikoo1_us_googlemarket";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1900;
    public static final String VERSION_NAME = "19";
}
