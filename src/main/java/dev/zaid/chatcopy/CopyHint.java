package dev.zaid.chatcopy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.ChatScreen;

/**
 * Draws a small key-cap hint near the mouse while the chat screen is open. Over a copy link it
 * shows a single wide key with that type's label. Over any other chat message it shows "Alt" +
 * "LMB". Static fields carry the smoothed mouse position, the fade visibility and the last frame
 * time between frames. Both are eased exponentially by real elapsed time, so motion does not
 * depend on frame rate.
 */
public final class CopyHint {
    private static final int HEIGHT = 13;
    private static final int ALT_WIDTH = 23;
    private static final int LMB_WIDTH = 26;
    private static final int COPY_TARGET_WIDTH = 94;
    private static final int NORMAL_RISE = HEIGHT;
    private static final int COORDINATES_RISE = HEIGHT + 12;
    private static float visibility;
    private static float smoothMouseX;
    private static float smoothMouseY;
    private static boolean positionInitialized;
    /**
     * Timestamp of the previous frame, used to compute each frame's time step.
     */
    private static long lastFrameNanos = System.nanoTime();

    private CopyHint() {
    }

    public static void extractRenderState(GuiGraphicsExtractor graphics) {
        Minecraft minecraft = Minecraft.getInstance();
        long now = System.nanoTime();
        // The step is capped at 0.1 s, so a long stall moves the hint at most one bounded step.
        float seconds = Math.min((now - lastFrameNanos) / 1_000_000_000.0F, 0.1F);
        lastFrameNanos = now;
        // Converts window pixels to GUI units. For example, xpos 960 on a 1920-pixel window with a
        // GUI width of 480 gives 240.
        double mouseX = minecraft.mouseHandler.xpos() * graphics.guiWidth() / minecraft.getWindow().getWidth();
        double mouseY = minecraft.mouseHandler.ypos() * graphics.guiHeight() / minecraft.getWindow().getHeight();
        boolean chatOpen = minecraft.gui.screen() instanceof ChatScreen;
        CoordinateLinks.CopyTarget copyTarget = chatOpen ? ChatHitTest.copyTargetAt(mouseX, mouseY) : null;
        boolean hoveringSpecial = copyTarget != null;
        boolean elevatedCoordinates = hoveringSpecial && copyTarget.type() == CoordinateLinks.Type.COORDINATES;
        boolean hovering = chatOpen && ChatHitTest.messageAt(mouseX, mouseY) != null;
        if (!positionInitialized) {
            smoothMouseX = (float) mouseX;
            smoothMouseY = (float) mouseY;
            positionInitialized = true;
        }
        // Exponential approach: at 60 fps (about 0.0167 s) the response is 1 − e^−0.217 ≈ 0.195 of
        // the remaining distance per frame.
        float positionResponse = 1.0F - (float) Math.exp(-seconds * 13.0F);
        smoothMouseX += ((float) mouseX - smoothMouseX) * positionResponse;
        smoothMouseY += ((float) mouseY - smoothMouseY) * positionResponse;
        float target = hovering ? 1.0F : 0.0F;
        // Visibility eases faster: at 60 fps 1 − e^−0.333 ≈ 0.283 per frame.
        float response = 1.0F - (float) Math.exp(-seconds * 20.0F);
        visibility += (target - visibility) * response;
        // Below the threshold, visibility snaps to zero and nothing is drawn, ending the
        // exponential tail.
        if (visibility < 0.015F) {
            visibility = 0.0F;
            return;
        }

        // The default width is 23 + 1 + 9 + 26 − 1 = 58, where 9 is the gap that holds the plus
        // sign.
        int totalWidth = hoveringSpecial ? COPY_TARGET_WIDTH : ALT_WIDTH + 1 + 9 + LMB_WIDTH - 1;
        int rise = elevatedCoordinates ? COORDINATES_RISE : NORMAL_RISE;
        int alpha = Math.round(visibility * 255.0F);
        // The hint starts 9 units right of the cursor and is kept at least 3 units inside both
        // screen edges.
        int x = clamp(Math.round(smoothMouseX) + 9, 3, graphics.guiWidth() - totalWidth - 3);
        if (elevatedCoordinates) {
            x = clamp(x - 3, 3, graphics.guiWidth() - totalWidth - 3);
        }
        // The box sits HEIGHT + rise above the cursor: 26 units normally and 38 for coordinates.
        int y = clamp(Math.round(smoothMouseY) - HEIGHT - rise, 3, graphics.guiHeight() - HEIGHT - 3);
        if (hoveringSpecial) {
            drawKey(graphics, minecraft, copyTarget.type().hint(), x, y, COPY_TARGET_WIDTH, alpha, 0, 1);
            return;
        }

        drawKey(graphics, minecraft, "Alt", x, y, ALT_WIDTH, alpha, 0, 1);
        int gapX = x + ALT_WIDTH;
        int plusX = gapX + (9 - minecraft.font.width("+")) / 2;
        graphics.text(minecraft.font, "+", plusX, y + 2, withAlpha(0xB8BEC6, alpha), false);
        drawKey(graphics, minecraft, "LMB", gapX + 9, y, LMB_WIDTH, alpha, 1, 1);
    }

    private static void drawKey(GuiGraphicsExtractor graphics, Minecraft minecraft, String label, int x, int y,
            int width, int alpha, int textOffsetX, int textOffsetY) {
        // The drop shadow extends past the key and uses alpha scaled by 0xA0/255, so full
        // visibility (255) gives a shadow alpha of 160.
        graphics.fill(x - 2, y - 1, x + width + 3, y + HEIGHT + 4, withAlpha(0x000000, alpha * 0xA0 / 255));
        graphics.fill(x, y, x + width, y + HEIGHT, withAlpha(0x101318, alpha));
        graphics.outline(x, y, width, HEIGHT, withAlpha(0x8B929B, alpha));
        int textX = x + (width - minecraft.font.width(label)) / 2 + textOffsetX;
        graphics.text(minecraft.font, label, textX, y + 2 + textOffsetY, withAlpha(0xF1F3F5, alpha), false);
    }

    /**
     * The rgb argument must have no alpha bits set, because it is OR-ed under the new alpha byte.
     */
    private static int withAlpha(int rgb, int alpha) {
        return (alpha & 0xFF) << 24 | rgb;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
