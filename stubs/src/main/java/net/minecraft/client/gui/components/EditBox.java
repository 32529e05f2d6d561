// Stand-in for the game's text field, as the chat box at x 4: keeps only allowed chat characters.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.util.StringUtil;

public class EditBox {
    private static final int X = 4;
    private String value = "";
    private int cursor;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        this.cursor = value.length();
    }

    public int getCursorPosition() {
        return cursor;
    }

    public void insertText(String text) {
        StringBuilder kept = new StringBuilder();
        text.codePoints().filter(StringUtil::isAllowedChatCharacter).forEach(kept::appendCodePoint);
        value = value.substring(0, cursor) + kept + value.substring(cursor);
        cursor += kept.length();
    }

    /** The screen x of the character at the index: the box's x plus the width of the text before it. */
    public int getScreenX(int index) {
        int end = Math.max(0, Math.min(index, value.length()));
        return X + Minecraft.getInstance().font.width(value.substring(0, end));
    }
}
