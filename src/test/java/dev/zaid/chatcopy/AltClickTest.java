/*
 * Tests Alt-click copying of a whole chat message through TestGame, and the § codes that
 * RichTextSerializer.toLegacy writes for styled components: where codes appear, their order,
 * custom colours, and placeholders that drop out.
 */
package dev.zaid.chatcopy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

import org.junit.jupiter.api.Test;

class AltClickTest {
    @Test
    void altClickCopiesTheWholeMessage() {
        ChatScreen screen = TestGame.openChat();
        TestGame.chat("hello world");
        // y 195 falls on the newest line, which is drawn at y 192, and without Alt a plain message
        // there is not taken.
        assertFalse(TestGame.click(screen, 20, 195));
        TestGame.MINECRAFT.setAltDown(true);
        assertFalse(TestGame.click(screen, 20, 10));
        assertEquals("", TestGame.clipboard());
        assertTrue(TestGame.click(screen, 20, 195));
        assertEquals("hello world", TestGame.clipboard());
        assertTrue(TestGame.frame().contains("text \"Text Copied!\""));
    }

    @Test
    void codesAreWrittenOnlyWhereTheStyleChanges() {
        Component message = Component.literal("a").append(Component.literal("b"))
                .append(Component.literal("c").withStyle(ChatFormatting.RED))
                .append(Component.literal("d").withStyle(ChatFormatting.RED));
        // "a" and "b" share the empty style, so no code is written between them; "c" switches to
        // red, giving §r§c, and "d" keeps red, so no code is written before it.
        assertEquals("ab§r§ccd", RichTextSerializer.toLegacy(message));
    }

    @Test
    void colorComesAfterResetAndBeforeDecorations() {
        Component bold = Component.literal("x").withStyle(ChatFormatting.BOLD).withStyle(ChatFormatting.RED);
        assertEquals("§r§c§lx", RichTextSerializer.toLegacy(bold));
        Component custom = Component.literal("y").setStyle(Style.EMPTY.withColor(new TextColor(0x12AB34)));
        // A colour outside the 16 named ones is written as §x followed by each of its six hex
        // digits, each with its own §.
        assertEquals("§r§x§1§2§A§B§3§4y", RichTextSerializer.toLegacy(custom));
    }

    @Test
    void playerHeadPlaceholderDropsOut() {
        Component head = Component.literal("\ufffc").setStyle(Style.EMPTY.withFont(new FontDescription.PlayerSprite()));
        // The object character in the player-sprite font is dropped, but the style change it
        // brings still writes a §r.
        assertEquals("hi §r", RichTextSerializer.toLegacy(Component.literal("hi ").append(head)));
    }
}
