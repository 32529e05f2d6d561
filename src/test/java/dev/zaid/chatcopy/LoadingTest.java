/*
 * Checks that opening chat through TestGame started the game and ran the mod's client entrypoint.
 * That entrypoint attached the copy notification layer right after the title layer, and the mixins
 * made the chat component a ChatComponentAccessor.
 */
package dev.zaid.chatcopy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import dev.zaid.chatcopy.mixin.client.ChatComponentAccessor;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void gameStartRunsTheEntrypointAndTheMixinsAreApplied() {
        TestGame.openChat();
        List<Identifier> layers = HudElementRegistry.layers();
        int title = layers.indexOf(VanillaHudElements.TITLE_AND_SUBTITLE);
        assertEquals(Identifier.fromNamespaceAndPath("chat_copy", "copy_notification"), layers.get(title + 1));
        assertInstanceOf(ChatComponentAccessor.class, TestGame.MINECRAFT.gui.hud.getChat());
    }
}
