/*
 * Hooks the chat screen to add the copy features and the formatting menu. The render hook draws
 * the hint and the menu after the vanilla drawing. The key and mouse hooks run before vanilla, and
 * when they handle an event they set a return value of true, which skips the rest of the vanilla
 * method. Within each hook, the order of the checks decides whether the formatting menu, a
 * detected copy target or Alt-click whole-message copying gets the event.
 */
package dev.zaid.chatcopy.mixin.client;

import dev.zaid.chatcopy.ChatHitTest;
import dev.zaid.chatcopy.CoordinateLinks;
import dev.zaid.chatcopy.CopyHint;
import dev.zaid.chatcopy.CopyNotification;
import dev.zaid.chatcopy.FormattingSuggestions;
import dev.zaid.chatcopy.RichTextSerializer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.network.chat.Style;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ChatScreen.class, priority = 11000)
public abstract class ChatScreenMixin {

    @Shadow
    protected EditBox input;

    /**
     * Injected at return so both draw over everything the screen has already drawn.
     */
    @Inject(method = "extractRenderState", at = @At("RETURN"))
    private void chatcopy$renderHintAboveChat(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                                              float partialTick, CallbackInfo callback) {
        CopyHint.extractRenderState(graphics);
        FormattingSuggestions.render(graphics, this.input);
    }

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void chatcopy$formattingKeys(KeyEvent event, CallbackInfoReturnable<Boolean> callback) {
        // The double Alt check runs first, and the short circuit skips the menu keys for that same
        // event.
        if (FormattingSuggestions.handleDoubleAlt(event) || FormattingSuggestions.keyPressed(this.input, event)) {
            callback.setReturnValue(true);
        }
    }

    /**
     * Holding Alt skips this hook so the component's own click action runs; otherwise a style that
     * CoordinateLinks.copyTarget maps to a target is copied and the vanilla handling is cancelled.
     */
    @Inject(method = "handleComponentClicked", at = @At("HEAD"), cancellable = true)
    private void chatcopy$copyDetectedComponent(Style style, boolean insertionClick,
                                                CallbackInfoReturnable<Boolean> callback) {
        if (Minecraft.getInstance().hasAltDown()) {
            return;
        }

        CoordinateLinks.CopyTarget target = CoordinateLinks.copyTarget(style);
        if (target != null) {
            Minecraft.getInstance().keyboardHandler.setClipboard(target.value());
            CopyNotification.show(target.type().notification());
            callback.setReturnValue(true);
        }
    }

    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void chatcopy$copyMessage(MouseButtonEvent event, boolean doubleClick,
                                      CallbackInfoReturnable<Boolean> callback) {
        Minecraft minecraft = Minecraft.getInstance();
        // The menu gets the click first, measured with GUI-scaled sizes so its box matches where
        // render drew it.
        if (FormattingSuggestions.mouseClicked(this.input, event,
                minecraft.getWindow().getGuiScaledWidth(),
                minecraft.getWindow().getGuiScaledHeight())) {
            callback.setReturnValue(true);
            return;
        }
        // Anything but a left click is left to vanilla.
        if (event.button() != 0) {
            return;
        }

        // Without Alt, a detected target is copied; with Alt held, the click falls through to
        // copying the whole message.
        CoordinateLinks.CopyTarget copyTarget = ChatHitTest.copyTargetAt(event.x(), event.y());
        if (copyTarget != null && !minecraft.hasAltDown()) {
            minecraft.keyboardHandler.setClipboard(copyTarget.value());
            CopyNotification.show(copyTarget.type().notification());
            callback.setReturnValue(true);
            return;
        }

        if (!minecraft.hasAltDown()) {
            return;
        }
        GuiMessage message = ChatHitTest.messageAt(event.x(), event.y());
        if (message == null) {
            return;
        }
        // The content is serialized with section sign codes rather than plain text, so its colors
        // and decorations go onto the clipboard as codes.
        String text = RichTextSerializer.toLegacy(message.content());
        minecraft.keyboardHandler.setClipboard(text);
        CopyNotification.show();
        callback.setReturnValue(true);
    }
}
