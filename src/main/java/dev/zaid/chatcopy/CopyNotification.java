package dev.zaid.chatcopy;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;

/**
 * Shows a centered toast such as "Text Copied!" on the HUD for 1.25 seconds after show() is
 * called. show() writes the message and a nanoTime stamp into volatile fields, and the HUD layer
 * registered by initialize reads them every frame. Each frame it fades in, pops to full size and
 * fades out, drawing a blurred texture backdrop behind the scaled text. The layer draws after the
 * vanilla title-and-subtitle layer.
 */
public final class CopyNotification {
    private static final Identifier LAYER_ID = Identifier.fromNamespaceAndPath("chat_copy", "copy_notification");
    private static final Identifier BLUR_TEXTURE = Identifier.fromNamespaceAndPath("chat_copy",
            "textures/gui/text_copied_blur.png");
    private static volatile Component text = Component.literal("Text Copied!");
    private static final long DURATION_NANOS = 1_250_000_000L;
    /**
     * Long.MIN_VALUE marks the toast as never shown.
     */
    private static volatile long shownAtNanos = Long.MIN_VALUE;

    private CopyNotification() {
    }

    public static void initialize() {
        HudElementRegistry.attachElementAfter(VanillaHudElements.TITLE_AND_SUBTITLE, LAYER_ID,
                CopyNotification::extractRenderState);
    }

    public static void show() {
        show("Text Copied!");
    }

    public static void show(String message) {
        text = Component.literal(message);
        shownAtNanos = System.nanoTime();
    }

    private static void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        long elapsed = System.nanoTime() - shownAtNanos;
        // The negative check rejects the wrapped difference that the Long.MIN_VALUE start can
        // produce.
        if (elapsed < 0L || elapsed >= DURATION_NANOS) {
            return;
        }

        float progress = elapsed / (float) DURATION_NANOS;
        // The fade-in covers the first 14 percent (0.175 s), and the fade-out starts at 68 percent
        // (0.85 s).
        float fadeIn = smoothstep(0.0F, 0.14F, progress);
        float fadeOut = 1.0F - smoothstep(0.68F, 1.0F, progress);
        float alpha = fadeIn * fadeOut;
        // The pop-in finishes at 22 percent of the duration, about 0.275 s.
        float entrance = clamp(progress / 0.22F);
        // Ease-out with a slight overshoot for the pop-in scale
        float easedScale = 1.0F + 2.70158F * cube(entrance - 1.0F) + 1.70158F * square(entrance - 1.0F);
        // easedScale runs from 0 at entrance 0 to 1 at entrance 1, so the final scale grows from
        // 1.65 × 0.86 ≈ 1.419 to 1.65.
        float scale = 1.65F * (0.86F + 0.14F * easedScale);

        Minecraft minecraft = Minecraft.getInstance();
        int centerX = graphics.guiWidth() / 2;
        int centerY = graphics.guiHeight() / 2 - 18;
        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        // Drawing is done around the origin after the translate and scale, so the toast scales
        // about a point 18 units above the screen center.
        pose.translate(centerX, centerY);
        pose.scale(scale, scale);

        int shadowAlpha = Math.round(alpha * 255.0F);
        int shadowTint = (shadowAlpha << 24) | 0x00FFFFFF;
        // The 160×48 backdrop is centered on the origin and tinted white, with only its alpha
        // varying.
        graphics.blit(RenderPipelines.GUI_TEXTURED, BLUR_TEXTURE, -80, -24, 0.0F, 0.0F, 160, 48, 160, 48,
                shadowTint);

        int textAlpha = Math.round(alpha * 255.0F);
        int textColor = (textAlpha << 24) | 0x00F4FBFF;
        Component displayedText = text;
        // Halving the text width centers the text horizontally at the origin.
        int textX = -minecraft.font.width(displayedText) / 2;
        graphics.text(minecraft.font, displayedText, textX, -5, textColor, false);
        pose.popMatrix();
    }

    /**
     * Clamps the value into the edge range, then applies 3x² − 2x³. For example, a value halfway
     * between the edges gives 0.5.
     */
    private static float smoothstep(float edge0, float edge1, float value) {
        float x = clamp((value - edge0) / (edge1 - edge0));
        return x * x * (3.0F - 2.0F * x);
    }

    private static float clamp(float value) {
        return Math.max(0.0F, Math.min(1.0F, value));
    }

    private static float square(float value) {
        return value * value;
    }

    private static float cube(float value) {
        return value * value * value;
    }
}
