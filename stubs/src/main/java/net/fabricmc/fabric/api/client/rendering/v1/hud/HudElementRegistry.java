// Stand-in for Fabric API's HUD layer registry: an ordered list of layers, drawn in order each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    /**
     * Starts with only the title layer, whose body draws nothing here; the game registers every
     * vanilla HUD layer and draws titles in this one.
     */
    private static final List<Layer> LAYERS = new ArrayList<>(
            List.of(new Layer(VanillaHudElements.TITLE_AND_SUBTITLE, (graphics, deltaTracker) -> { })));

    private HudElementRegistry() {
    }

    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        List<Identifier> ids = layers();
        int index = ids.indexOf(after);
        if (index < 0 || ids.contains(id)) {
            throw new IllegalArgumentException("Cannot attach " + id + " after " + after);
        }
        LAYERS.add(index + 1, new Layer(id, element));
    }

    /** The layer identifiers in drawing order. */
    public static List<Identifier> layers() {
        return LAYERS.stream().map(Layer::id).toList();
    }

    public static void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (Layer layer : LAYERS) {
            layer.element().extractRenderState(graphics, deltaTracker);
        }
    }

    private record Layer(Identifier id, HudElement element) {
    }
}
