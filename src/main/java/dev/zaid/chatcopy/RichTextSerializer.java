/*
 * Turns a chat component into one string with section sign formatting codes. toLegacy walks the
 * component's text pieces in order, each with its resolved style. Each time the style changes, it
 * writes a reset, then the color, then the decorations, and then the text.
 */
package dev.zaid.chatcopy;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public final class RichTextSerializer {

    private static final char SECTION = '§';

    private RichTextSerializer() {
    }

    public static String toLegacy(Component component) {
        StringBuilder output = new StringBuilder();
        // A one-element array because the lambda cannot assign a local; starting from the empty
        // style means leading unstyled text gets no codes.
        Style[] previous = {Style.EMPTY};
        component.visit((style, text) -> {
            if (!style.equals(previous[0])) {
                appendStyle(output, style);
                previous[0] = style;
            }
            output.append(readableText(style, text));
            // Returning empty keeps the visit going through every piece.
            return Optional.empty();
        }, Style.EMPTY);
        return output.toString();
    }

    // Player head sprites are rendered from a placeholder character that has no readable meaning.
    private static String readableText(Style style, String text) {
        if (text.length() == 1 && text.charAt(0) == '\ufffc'
                && style.getFont() instanceof FontDescription.PlayerSprite) {
            return "";
        }
        return text;
    }

    private static void appendStyle(StringBuilder output, Style style) {
        // Starting with a reset drops anything the previous run turned on that this style lacks.
        // Color comes before the decorations because in the legacy format a color code clears
        // decorations set before it.
        output.append(ChatFormatting.RESET);
        appendColor(output, style.getColor());
        if (style.isObfuscated()) {
            output.append(ChatFormatting.OBFUSCATED);
        }
        if (style.isBold()) {
            output.append(ChatFormatting.BOLD);
        }
        if (style.isStrikethrough()) {
            output.append(ChatFormatting.STRIKETHROUGH);
        }
        if (style.isUnderlined()) {
            output.append(ChatFormatting.UNDERLINE);
        }
        if (style.isItalic()) {
            output.append(ChatFormatting.ITALIC);
        }
    }

    private static void appendColor(StringBuilder output, TextColor color) {
        if (color == null) {
            return;
        }
        // A color that exactly equals one of the named legacy colors gets the short single code.
        ChatFormatting legacy = legacyColor(color.getValue());
        if (legacy != null) {
            output.append(legacy);
            return;
        }
        // Any other color uses the hex form: 0x1E90FF becomes §x§1§E§9§0§F§F. The mask keeps only
        // the 24-bit RGB value.
        String hex = String.format(Locale.ROOT, "%06X", color.getValue() & 0xFFFFFF);
        output.append(SECTION).append('x');
        for (int index = 0; index < hex.length(); index++) {
            output.append(SECTION).append(hex.charAt(index));
        }
    }

    /**
     * Linear scan in which non-color entries give null from fromLegacyFormat and are skipped; the
     * first exact RGB match wins.
     */
    private static ChatFormatting legacyColor(int rgb) {
        for (ChatFormatting formatting : ChatFormatting.values()) {
            TextColor color = TextColor.fromLegacyFormat(formatting);
            if (color != null && color.getValue() == rgb) {
                return formatting;
            }
        }
        return null;
    }
}
