// Stand-in for the game's component contents: what a component itself holds, before its siblings.
package net.minecraft.network.chat;

import java.util.Optional;

public interface ComponentContents {
    <T> Optional<T> visit(Component.StyledContentConsumer<T> consumer, Style style);
}
