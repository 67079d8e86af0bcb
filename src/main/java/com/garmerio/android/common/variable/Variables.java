// Global flags of the common module (config.Variables holds the app module's).
package com.garmerio.android.common.variable;

public class Variables {
    /**
     * Set while a forced logout is running, so that responses arriving meanwhile do not start
     * another one; MainActivity resets it.
     */
    public static boolean isLogout = false;
}
