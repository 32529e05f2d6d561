// Stand-in for the game's string rules: which characters the chat box accepts.
package net.minecraft.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isAllowedChatCharacter(int character) {
        return character != '§' && character >= ' ' && character != 127;
    }
}
