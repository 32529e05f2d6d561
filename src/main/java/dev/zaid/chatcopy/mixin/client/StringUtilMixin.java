/*
 * Makes the chat character check accept the section sign, so the formatting codes built here can
 * be typed or pasted into the chat box; every other character still goes through the vanilla
 * check.
 */
package dev.zaid.chatcopy.mixin.client;

import net.minecraft.util.StringUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(StringUtil.class)
public abstract class StringUtilMixin {

    @Inject(method = "isAllowedChatCharacter", at = @At("HEAD"), cancellable = true)
    private static void chatcopy$allowSectionSign(int character, CallbackInfoReturnable<Boolean> callback) {
        if (character == '§') {
            callback.setReturnValue(true);
        }
    }
}
