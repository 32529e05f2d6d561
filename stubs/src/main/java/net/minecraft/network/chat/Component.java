// Stand-in for the game's chat text: a content with a style and sibling components.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.contents.PlainTextContents;

public interface Component {
    ComponentContents getContents();

    Style getStyle();

    List<Component> getSiblings();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(new PlainTextContents(text));
    }

    static MutableComponent empty() {
        return literal("");
    }

    /** Passes each piece of text with its style merged over the parent's; a present result stops the walk. */
    default <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parent) {
        Style style = getStyle().applyTo(parent);
        Optional<T> result = getContents().visit(consumer, style);
        for (int index = 0; result.isEmpty() && index < getSiblings().size(); index++) {
            result = getSiblings().get(index).visit(consumer, style);
        }
        return result;
    }

    /** One literal component for each non-empty piece of text, carrying its merged style. */
    default List<Component> toFlatList(Style parent) {
        List<Component> parts = new ArrayList<>();
        visit((style, text) -> {
            if (!text.isEmpty()) {
                parts.add(literal(text).setStyle(style));
            }
            return Optional.empty();
        }, parent);
        return parts;
    }

    default String getString() {
        StringBuilder text = new StringBuilder();
        visit((style, piece) -> {
            text.append(piece);
            return Optional.empty();
        }, Style.EMPTY);
        return text.toString();
    }

    interface StyledContentConsumer<T> {
        Optional<T> accept(Style style, String text);
    }
}
