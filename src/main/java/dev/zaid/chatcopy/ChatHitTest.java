/*
 * Maps a GUI-space mouse position onto the chat overlay, finding which wrapped chat line lies
 * under the cursor and, within it, which glyph. Both public methods share lineAt, which reads the
 * chat's scale, width, line height, scroll offset and trimmed line list through the
 * ChatComponentAccessor mixin. messageAt returns the whole message owning that line. copyTargetAt
 * measures glyph widths to find the character under the cursor and turns that character's style
 * into a copy target through CoordinateLinks.
 */
package dev.zaid.chatcopy;

import dev.zaid.chatcopy.mixin.client.ChatComponentAccessor;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

public final class ChatHitTest {
    private ChatHitTest() {
    }

    public static GuiMessage messageAt(double mouseX, double mouseY) {
        GuiMessage.Line line = lineAt(mouseX, mouseY);
        return line == null ? null : line.parent();
    }

    /**
     * Returns null when no line is hit, or when the cursor lies past the last glyph of the line.
     */
    public static CoordinateLinks.CopyTarget copyTargetAt(double mouseX, double mouseY) {
        GuiMessage.Line line = lineAt(mouseX, mouseY);
        if (line == null) {
            return null;
        }

        Minecraft minecraft = Minecraft.getInstance();
        ChatComponentAccessor access = (ChatComponentAccessor) minecraft.gui.hud.getChat();
        double scale = access.chatcopy$invokeGetScale();
        // Glyph widths are in unscaled chat units, so the mouse x is divided by the chat scale
        // first, less the 4-unit margin the chat text is drawn in from.
        float targetX = (float) (mouseX / scale - 4.0);
        // Single-element arrays let the lambda update the running x and the result, since captured
        // locals must be effectively final.
        float[] cursor = {0.0F};
        CoordinateLinks.CopyTarget[] target = {null};
        line.content().accept((index, style, codePoint) -> {
            float width = minecraft.font.width(FormattedCharSequence.codepoint(codePoint, style));
            // Glyph ranges are half-open: with widths 6 then 4, x = 6.0 falls in the second glyph.
            // Returning false stops the visit at the first hit.
            if (targetX >= cursor[0] && targetX < cursor[0] + width) {
                target[0] = CoordinateLinks.copyTarget(style);
                return false;
            }
            cursor[0] += width;
            return true;
        });
        return target[0];
    }

    /**
     * Works in chat units, dividing mouse coordinates and window measures by the chat scale, then
     * counts line slots upward from the chat's bottom edge.
     */
    private static GuiMessage.Line lineAt(double mouseX, double mouseY) {
        Minecraft minecraft = Minecraft.getInstance();
        ChatComponent chat = minecraft.gui.hud.getChat();
        ChatComponentAccessor access = (ChatComponentAccessor) chat;
        double scale = access.chatcopy$invokeGetScale();
        double chatX = mouseX / scale;
        double chatY = mouseY / scale;
        int chatWidth = Mth.ceil(access.chatcopy$invokeGetWidth() / scale);
        // The chat's bottom edge sits 40 GUI units above the bottom of the screen.
        int bottom = Mth.floor((minecraft.getWindow().getGuiScaledHeight() - 40) / scale);
        int lineHeight = access.chatcopy$invokeGetLineHeight();
        // The horizontal band allows a 4-unit margin on the left and 8 on the right. Points below
        // the bottom edge miss.
        if (chatX < -4.0 || chatX > chatWidth + 8 || chatY > bottom) {
            return null;
        }

        // Slot 0 is the bottom line. With bottom = 200, chatY = 191 and lineHeight = 9, floor(9 /
        // 9) gives slot 1.
        int visibleLine = Mth.floor((bottom - chatY) / lineHeight);
        if (visibleLine < 0 || visibleLine >= chat.getLinesPerPage()) {
            return null;
        }
        List<GuiMessage.Line> lines = access.chatcopy$getTrimmedMessages();
        // The scroll offset shifts the visible slot into the list. Slot 1 with the scrollbar at 3
        // reads entry 4.
        int messageLine = visibleLine + access.chatcopy$getChatScrollbarPos();
        if (messageLine < 0 || messageLine >= lines.size()) {
            return null;
        }
        return lines.get(messageLine);
    }
}
