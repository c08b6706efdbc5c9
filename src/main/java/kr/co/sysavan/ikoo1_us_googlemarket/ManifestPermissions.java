/*
 * Holds the C2D_MESSAGE permission name, built on the application id, as one string constant.
 */
package kr.co.sysavan.ikoo1_us_googlemarket;

public final class ManifestPermissions {
  public static final class C2DMessage {
    public static final String C2D_MESSAGE = "kr.co.sysavan.ikoo1_us_googlemarket.permission.C2D_MESSAGE";
  }
}
