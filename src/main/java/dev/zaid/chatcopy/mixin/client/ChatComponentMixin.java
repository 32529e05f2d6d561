/*
 * Swaps the message argument of ChatComponent.addMessage, on entry to that method, for whatever
 * CoordinateLinks.decorate returns, so the rest of addMessage stores and draws the decorated
 * component instead of the one passed in.
 */
package dev.zaid.chatcopy.mixin.client;

import dev.zaid.chatcopy.CoordinateLinks;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ChatComponent.class)
public abstract class ChatComponentMixin {

    /**
     * Adds the click-to-copy spans to every message as it enters the chat.
     */
    @ModifyVariable(method = "addMessage", at = @At("HEAD"), argsOnly = true)
    private Component chatcopy$decorateMessage(Component message) {
        return CoordinateLinks.decorate(message);
    }
}
