/*
 * Exposes the app's custom permission name as a compile-time constant.
 */
package com.lorravik.activity;

public final class Manifest {
    public final static class permission {
        public static final java.lang.String C2D_MESSAGE="com.lorravik.activity.permission.C2D_MESSAGE"; 
    }
}
