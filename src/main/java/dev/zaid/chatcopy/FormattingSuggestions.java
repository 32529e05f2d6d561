/*
 * Shows a pick list of legacy formatting codes above the chat input whenever the character just
 * before the cursor is a section sign. The user moves through it with Up and Down or picks a row
 * with a left click, and Tab or Enter inserts the chosen code. A quick double press of either Alt
 * key puts a section sign on the clipboard. The chat screen mixin feeds render, key and mouse
 * events in. The static selected and scroll indexes are shared by all three paths and go back to
 * zero whenever the menu is hidden or a code is inserted.
 */
package dev.zaid.chatcopy;

import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public final class FormattingSuggestions {

    /**
     * Rows shown at once; with more entries the list scrolls, and keepVisible keeps the selection
     * inside this window.
     */
    private static final int VISIBLE_ROWS = 8;

    private static final int ROW_HEIGHT = 12;

    /**
     * Menu width in GUI pixels, used for drawing, for clamping the menu to the screen and for hit
     * testing clicks.
     */
    private static final int WIDTH = 116;

    /**
     * Upper bound on the gap between two Alt presses for them to count as a double press, 320 ms.
     */
    private static final long DOUBLE_ALT_NANOS = 320_000_000L;

    /**
     * Lower bound on that gap, 55 ms; a shorter gap is taken as a new first press instead.
     */
    private static final long MIN_ALT_GAP_NANOS = 55_000_000L;

    /**
     * Menu order; selected and scroll are indexes into this list of 22 entries.
     */
    private static final List<Entry> ENTRIES = List.of(
            new Entry('0', "Black", ChatFormatting.BLACK),
            new Entry('1', "Dark Blue", ChatFormatting.DARK_BLUE),
            new Entry('2', "Dark Green", ChatFormatting.DARK_GREEN),
            new Entry('3', "Dark Aqua", ChatFormatting.DARK_AQUA),
            new Entry('4', "Dark Red", ChatFormatting.DARK_RED),
            new Entry('5', "Dark Purple", ChatFormatting.DARK_PURPLE),
            new Entry('6', "Gold", ChatFormatting.GOLD),
            new Entry('7', "Gray", ChatFormatting.GRAY),
            new Entry('8', "Dark Gray", ChatFormatting.DARK_GRAY),
            new Entry('9', "Blue", ChatFormatting.BLUE),
            new Entry('a', "Green", ChatFormatting.GREEN),
            new Entry('b', "Aqua", ChatFormatting.AQUA),
            new Entry('c', "Red", ChatFormatting.RED),
            new Entry('d', "Light Purple", ChatFormatting.LIGHT_PURPLE),
            new Entry('e', "Yellow", ChatFormatting.YELLOW),
            new Entry('f', "White", ChatFormatting.WHITE),
            new Entry('k', "Obfuscated", ChatFormatting.OBFUSCATED),
            new Entry('l', "Bold", ChatFormatting.BOLD),
            new Entry('m', "Strikethrough", ChatFormatting.STRIKETHROUGH),
            new Entry('n', "Underline", ChatFormatting.UNDERLINE),
            new Entry('o', "Italic", ChatFormatting.ITALIC),
            new Entry('r', "Reset", ChatFormatting.RESET)
    );

    /**
     * Time of the last Alt press still waiting for a partner, or zero right after a double press
     * was taken.
     */
    private static long lastAltPress;

    private static int selected;

    private static int scroll;

    private FormattingSuggestions() {
    }

    /**
     * Returns true only on the second press of a double press, so a single Alt press still reaches
     * the screen.
     */
    public static boolean handleDoubleAlt(KeyEvent event) {
        if (event.key() != InputConstants.KEY_LALT && event.key() != InputConstants.KEY_RALT) {
            return false;
        }
        long now = System.nanoTime();
        long gap = now - lastAltPress;
        // Example: a press 200 ms after the previous one counts, while one 30 ms or 400 ms after
        // it does not.
        boolean doublePress = gap >= MIN_ALT_GAP_NANOS && gap <= DOUBLE_ALT_NANOS;
        // Zeroing after a match stops a third quick press from pairing with the second and firing
        // again.
        lastAltPress = doublePress ? 0L : now;
        if (doublePress) {
            Minecraft.getInstance().keyboardHandler.setClipboard("§");
            CopyNotification.show();
            return true;
        }
        return false;
    }

    /**
     * Consumes Up, Down, Tab, Enter and keypad Enter only while the menu is visible; otherwise it
     * returns false, so those keys keep their usual chat behavior.
     */
    public static boolean keyPressed(EditBox input, KeyEvent event) {
        if (!isVisible(input)) {
            selected = 0;
            scroll = 0;
            return false;
        }
        if (event.key() == InputConstants.KEY_DOWN) {
            // Wraps around: with 22 entries, Down from 21 gives 0 and Up from 0 gives (0 - 1 + 22)
            // % 22 = 21.
            selected = (selected + 1) % ENTRIES.size();
            keepVisible();
            return true;
        }
        if (event.key() == InputConstants.KEY_UP) {
            selected = (selected - 1 + ENTRIES.size()) % ENTRIES.size();
            keepVisible();
            return true;
        }
        if (event.key() == InputConstants.KEY_TAB
                || event.key() == InputConstants.KEY_RETURN
                || event.key() == InputConstants.KEY_NUMPADENTER) {
            apply(input, ENTRIES.get(selected));
            return true;
        }
        return false;
    }

    /**
     * Uses the same position formula as render, so a click maps to the row drawn under it; only
     * left clicks (button 0) inside the box are taken.
     */
    public static boolean mouseClicked(EditBox input, MouseButtonEvent event, int screenWidth, int screenHeight) {
        if (!isVisible(input) || event.button() != 0) {
            return false;
        }
        int rows = Math.min(VISIBLE_ROWS, ENTRIES.size());
        int x = menuX(input, screenWidth);
        // The menu sits 16 pixels above the screen bottom; 8 rows of 12 make it 96 high, so on a
        // 240 high screen it starts at y 128.
        int y = screenHeight - 16 - rows * ROW_HEIGHT;
        if (event.x() < x || event.x() >= x + WIDTH || event.y() < y || event.y() >= y + rows * ROW_HEIGHT) {
            return false;
        }

        // Example: with the menu top at 128, a click at y 150 falls in row (150 - 128) / 12 = 1,
        // which is entry scroll + 1.
        int index = scroll + (int) ((event.y() - y) / ROW_HEIGHT);
        if (index >= ENTRIES.size()) {
            return false;
        }
        selected = index;
        apply(input, ENTRIES.get(index));
        return true;
    }

    /**
     * Draws nothing and resets the selection when hidden, so each newly typed section sign opens
     * the list at the top.
     */
    public static void render(GuiGraphicsExtractor graphics, EditBox input) {
        if (!isVisible(input)) {
            selected = 0;
            scroll = 0;
            return;
        }
        // Brings scroll in line with selected before the row window is chosen.
        keepVisible();

        Minecraft minecraft = Minecraft.getInstance();
        int rows = Math.min(VISIBLE_ROWS, ENTRIES.size());
        int x = menuX(input, graphics.guiWidth());
        int y = graphics.guiHeight() - 16 - rows * ROW_HEIGHT;
        // Dotted edges above and below show that more entries are hidden in that direction.
        boolean hasAbove = scroll > 0;
        boolean hasBelow = scroll + rows < ENTRIES.size();
        if (hasAbove) {
            drawScrollEdge(graphics, x, y - 1);
        }
        if (hasBelow) {
            drawScrollEdge(graphics, x, y + rows * ROW_HEIGHT);
        }
        for (int row = 0; row < rows; row++) {
            int index = scroll + row;
            if (index >= ENTRIES.size()) {
                break;
            }
            Entry entry = ENTRIES.get(index);
            int rowY = y + row * ROW_HEIGHT;
            graphics.fill(x, rowY, x + WIDTH, rowY + ROW_HEIGHT, 0xD0000000);
            // The selected row is yellow and the rest gray, while the sample letter A carries the
            // entry's own formatting.
            ChatFormatting textColor = index == selected ? ChatFormatting.YELLOW : ChatFormatting.GRAY;
            Component label = Component.literal("§" + entry.code + "  ").withStyle(textColor)
                    .append(Component.literal("A").withStyle(entry.formatting))
                    .append(Component.literal("  " + entry.name).withStyle(textColor));
            graphics.text(minecraft.font, label, x + 4, rowY + 2, 0xFFFFFFFF, false);
        }
    }

    /**
     * Cursor zero is ruled out first, since charAt(cursor - 1) would then be out of range.
     */
    private static boolean isVisible(EditBox input) {
        int cursor = input.getCursorPosition();
        return cursor > 0 && input.getValue().charAt(cursor - 1) == '§';
    }

    /**
     * After the code is inserted right after the section sign, the character before the cursor is
     * no longer a section sign, so the menu closes on the next check.
     */
    private static void apply(EditBox input, Entry entry) {
        input.insertText(String.valueOf(entry.code));
        selected = 0;
        scroll = 0;
    }

    /**
     * Scrolls only as far as needed: with selection 21 and scroll 0, 21 lies past the window of 8,
     * so scroll becomes 21 - 8 + 1 = 14 and entries 14 to 21 are shown.
     */
    private static void keepVisible() {
        if (selected < scroll) {
            scroll = selected;
        } else if (selected >= scroll + VISIBLE_ROWS) {
            scroll = selected - VISIBLE_ROWS + 1;
        }
    }

    /**
     * Lines the menu up with the screen x of the section sign, clamped so the whole width stays on
     * screen: on a 320 wide screen, x 300 becomes 320 - 116 - 1 = 203.
     */
    private static int menuX(EditBox input, int screenWidth) {
        return Math.max(1, Math.min(input.getScreenX(input.getCursorPosition() - 1), screenWidth - WIDTH - 1));
    }

    /**
     * Fills every second pixel along one row to give a dotted line.
     */
    private static void drawScrollEdge(GuiGraphicsExtractor graphics, int x, int y) {
        for (int pixel = 0; pixel < WIDTH; pixel += 2) {
            graphics.fill(x + pixel, y, x + pixel + 1, y + 1, 0xFFFFFFFF);
        }
    }

    private record Entry(char code, String name, ChatFormatting formatting) {
    }
}
