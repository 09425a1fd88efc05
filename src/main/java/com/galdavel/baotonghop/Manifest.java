/*
 * Exposes the package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.galdavel.baotonghop;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String
                C2D_MESSAGE = "com.galdavel.baotonghop.permission.C2D_MESSAGE";
    }
}
