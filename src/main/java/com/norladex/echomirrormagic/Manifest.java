/*
 * Declares the C2D_MESSAGE permission name as a constant under the app's package.
 */
package com.norladex.echomirrormagic;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.norladex.echomirrormagic.permission.C2D_MESSAGE";
  }
}
