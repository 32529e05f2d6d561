// Stand-in for the game's styled character sequence: hands each code point with its style to a sink.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    boolean accept(FormattedCharSink sink);

    static FormattedCharSequence codepoint(int codePoint, Style style) {
        return sink -> sink.accept(0, style, codePoint);
    }

    @FunctionalInterface
    interface FormattedCharSink {
        boolean accept(int index, Style style, int codePoint);
    }
}
