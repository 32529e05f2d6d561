/*
 * Mixin accessor that exposes ChatComponent's private trimmed line list, scroll position, scale,
 * width and line height so other classes can work out where chat lines sit on screen. The
 * chatcopy$ prefix keeps these methods from clashing with names on the target class.
 */
package dev.zaid.chatcopy.mixin.client;

import java.util.List;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.multiplayer.chat.GuiMessage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ChatComponent.class)
public interface ChatComponentAccessor {

    @Accessor("trimmedMessages")
    List<GuiMessage.Line> chatcopy$getTrimmedMessages();

    @Accessor("chatScrollbarPos")
    int chatcopy$getChatScrollbarPos();

    @Invoker("getScale")
    double chatcopy$invokeGetScale();

    @Invoker("getWidth")
    int chatcopy$invokeGetWidth();

    @Invoker("getLineHeight")
    int chatcopy$invokeGetLineHeight();
}
