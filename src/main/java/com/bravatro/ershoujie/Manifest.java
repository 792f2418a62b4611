package com.bravatro.ershoujie;

/**
 * Convenience class for accessing permissions requested by this app.
 */
public final class Manifest {
    /**
     * Permissions requested by this app.
     */
    public static final class permission {
        /**
         * Allows an application to receive push messages.
         */
        public static final String JPUSH_MESSAGE =
                "com.bravatro.ershoujie.permission.JPUSH_MESSAGE";

    }
}
