package com.rentevo.elements;

/**
 * Permission names for this package. C2D_MESSAGE has the package name as its prefix.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission required to receive C2DM messages.
         */
        public static final String C2D_MESSAGE="com.rentevo.elements.permission.C2D_MESSAGE";
    }
}
