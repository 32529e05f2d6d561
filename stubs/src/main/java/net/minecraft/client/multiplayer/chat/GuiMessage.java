// Stand-in for the game's chat message and its drawn lines.
package net.minecraft.client.multiplayer.chat;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public record GuiMessage(Component content) {
    public record Line(GuiMessage parent, FormattedCharSequence content) {
    }
}
