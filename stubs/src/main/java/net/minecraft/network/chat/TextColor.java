// Stand-in for the game's text colour: an RGB value.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record TextColor(int value) {
    public int getValue() {
        return value;
    }

    /** The colour of a legacy colour code; null for a decoration or reset. */
    public static TextColor fromLegacyFormat(ChatFormatting formatting) {
        return formatting.getColor() == null ? null : new TextColor(formatting.getColor());
    }
}
