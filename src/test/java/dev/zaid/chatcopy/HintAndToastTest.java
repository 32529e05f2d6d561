/*
 * Tests the hover hint and the copy toast by reading frames from TestGame. Over a plain message
 * the hint shows the Alt and LMB keys, and over a link it names what would be copied. It fades
 * once the cursor leaves, and the toast is gone about a second after a copy.
 */
package dev.zaid.chatcopy;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.gui.screens.ChatScreen;

import org.junit.jupiter.api.Test;

class HintAndToastTest {
    /** A few frames 100 ms apart, as the hint eases in and out; answers the last. */
    private static String settledFrame() throws InterruptedException {
        String frame = TestGame.frame();
        // Five frames, spread over 400 ms, give the easing time to finish before the last frame is
        // checked.
        for (int index = 0; index < 4; index++) {
            Thread.sleep(100);
            frame = TestGame.frame();
        }
        return frame;
    }

    @Test
    void hintShowsTheKeysOrTheLinkOverAMessageAndFadesOffIt() throws InterruptedException {
        TestGame.openChat();
        TestGame.chat("hello world");
        TestGame.move(20, 195);
        String frame = settledFrame();
        assertTrue(frame.contains("text \"Alt\"") && frame.contains("text \"LMB\""), frame);
        TestGame.chat("World seed: -4172144997902289642");
        TestGame.move(120, 195);
        assertTrue(settledFrame().contains("text \"Copy Seed\""));
        // y 100 is above the chat lines, so the hint should have faded out.
        TestGame.move(20, 100);
        frame = settledFrame();
        assertFalse(frame.contains("text \"Alt\"") || frame.contains("text \"Copy"), frame);
    }

    @Test
    void toastShowsAfterACopyForAboutASecond() throws InterruptedException {
        ChatScreen screen = TestGame.openChat();
        TestGame.chat("World seed: -4172144997902289642");
        TestGame.click(screen, 120, 195);
        String texture = "blit chat_copy:textures/gui/text_copied_blur.png";
        String frame = TestGame.frame();
        assertTrue(frame.contains(texture) && frame.contains("text \"Seed Copied!\""), frame);
        // 1300 ms outlasts the toast, so neither its blurred texture nor its text is drawn any
        // more.
        Thread.sleep(1300);
        frame = TestGame.frame();
        assertFalse(frame.contains(texture) || frame.contains("Copied!"), frame);
    }
}
