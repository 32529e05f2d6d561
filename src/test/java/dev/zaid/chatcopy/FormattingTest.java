/*
 * Tests the chat box's § handling through TestGame. The sign is kept in typed text, and typing it
 * opens a popup of codes that arrow keys, Tab, Enter or a click choose from. Enter sends once the
 * popup is hidden, and two Alt presses spaced apart copy the sign.
 */
package dev.zaid.chatcopy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.screens.ChatScreen;

import org.junit.jupiter.api.Test;

class FormattingTest {
    @Test
    void chatBoxKeepsTheSectionSign() {
        ChatScreen screen = TestGame.openChat();
        screen.input().insertText("Hello §");
        assertEquals("Hello §", screen.input().getValue());
    }

    @Test
    void popupInsertsTheSelectedCode() {
        ChatScreen screen = TestGame.openChat();
        screen.input().insertText("§");
        TestGame.key(screen, InputConstants.KEY_DOWN);
        TestGame.key(screen, InputConstants.KEY_DOWN);
        assertTrue(TestGame.key(screen, InputConstants.KEY_RETURN));
        // Two Down presses from the first entry reach the third, dark green, so Enter completes
        // the typed sign to §2.
        assertEquals("§2", screen.input().getValue());
    }

    @Test
    void doubleAltCopiesTheSectionSign() throws InterruptedException {
        ChatScreen screen = TestGame.openChat();
        Thread.sleep(400);
        TestGame.key(screen, InputConstants.KEY_LALT);
        // With this 100 ms gap the two presses count as a double press; the last test, with no
        // gap, copies nothing.
        Thread.sleep(100);
        assertTrue(TestGame.key(screen, InputConstants.KEY_RALT));
        assertEquals("§", TestGame.clipboard());
    }

    @Test
    void upFromTheFirstEntryWrapsToResetAndTheRowsScroll() {
        ChatScreen screen = TestGame.openChat();
        screen.input().insertText("§");
        TestGame.key(screen, InputConstants.KEY_UP);
        String frame = TestGame.frame();
        // Up from the first entry wraps to the last one, Reset, and the rows scroll so that
        // Black's row is no longer drawn.
        assertTrue(frame.contains("text \"§r  A  Reset\"") && !frame.contains("Black"), frame);
        TestGame.key(screen, InputConstants.KEY_TAB);
        assertEquals("§r", screen.input().getValue());
    }

    @Test
    void clickOnARowInsertsItsCodeAndOutsideIsNotTaken() {
        ChatScreen screen = TestGame.openChat();
        screen.input().insertText("§");
        assertFalse(TestGame.click(screen, 10, 120));
        // y 120 lies outside the popup rows and is not taken; y 158 hits the row for §2.
        assertTrue(TestGame.click(screen, 10, 158));
        assertEquals("§2", screen.input().getValue());
    }

    @Test
    void withThePopupHiddenEnterSends() {
        ChatScreen screen = TestGame.openChat();
        screen.input().insertText("Hello §2");
        assertTrue(TestGame.key(screen, InputConstants.KEY_NUMPADENTER));
        assertEquals("", screen.input().getValue());
        // With the popup hidden, numpad Enter sends: the input empties and the message is drawn at
        // 4,192 with its § code kept as text.
        assertTrue(TestGame.frame().contains("text \"Hello §2\" at 4,192"));
    }

    @Test
    void twoAltPressesWithNoWaitCopyNothing() throws InterruptedException {
        ChatScreen screen = TestGame.openChat();
        Thread.sleep(400);
        TestGame.key(screen, InputConstants.KEY_LALT);
        assertFalse(TestGame.key(screen, InputConstants.KEY_LALT));
        assertEquals("", TestGame.clipboard());
    }
}
