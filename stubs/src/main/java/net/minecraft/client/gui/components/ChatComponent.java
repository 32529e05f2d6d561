// Stand-in for the game's chat: one line a message, newest first, 10 lines a page, drawn 4 chat units in
// from the left, bottom edge 40 GUI pixels above the screen's bottom.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class ChatComponent {
    private final List<GuiMessage.Line> trimmedMessages = new ArrayList<>();
    private int chatScrollbarPos;

    public void addMessage(Component message) {
        // One line per message, never wrapped or capped, unlike the game.
        trimmedMessages.add(0, new GuiMessage.Line(new GuiMessage(message), characters(message)));
    }

    public double getScale() {
        // Fixed here, where the game reads the chat scale option.
        return 1.0;
    }

    public int getWidth() {
        // Fixed here, where the game derives it from the chat width option.
        return 320;
    }

    private int getLineHeight() {
        return 9;
    }

    public int getLinesPerPage() {
        return 10;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        int bottom = graphics.guiHeight() - 40;
        for (int row = 0; row < getLinesPerPage() && row + chatScrollbarPos < trimmedMessages.size(); row++) {
            GuiMessage.Line line = trimmedMessages.get(row + chatScrollbarPos);
            graphics.text(Minecraft.getInstance().font, line.parent().content(), 4,
                    bottom - (row + 1) * getLineHeight() + 1, 0xFFFFFFFF, true);
        }
    }

    private static FormattedCharSequence characters(Component message) {
        return sink -> {
            int[] index = {0};
            return message.visit((style, text) -> {
                for (int codePoint : text.codePoints().toArray()) {
                    if (!sink.accept(index[0]++, style, codePoint)) {
                        return Optional.of(Boolean.FALSE);
                    }
                }
                return Optional.empty();
            }, Style.EMPTY).isEmpty();
        };
    }
}
