// Stand-in for the game's literal text contents.
package net.minecraft.network.chat.contents;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.Style;

/**
 * The game's type is an interface, not a record.
 */
public record PlainTextContents(String text) implements ComponentContents {
    @Override
    public <T> Optional<T> visit(Component.StyledContentConsumer<T> consumer, Style style) {
        return consumer.accept(style, text);
    }
}
