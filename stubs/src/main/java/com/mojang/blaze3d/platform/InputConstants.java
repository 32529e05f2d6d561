// Stand-in for the game's key codes (GLFW's values).
package com.mojang.blaze3d.platform;

/**
 * Only seven of the game's many key codes.
 */
public final class InputConstants {
    public static final int KEY_RETURN = 257;
    public static final int KEY_TAB = 258;
    public static final int KEY_DOWN = 264;
    public static final int KEY_UP = 265;
    public static final int KEY_NUMPADENTER = 335;
    public static final int KEY_LALT = 342;
    public static final int KEY_RALT = 346;

    private InputConstants() {
    }
}
