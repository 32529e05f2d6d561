// Stand-in for Fabric API's HUD layer registry: an ordered list of layers, drawn in order each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final List<Identifier> LAYERS = new ArrayList<>(List.of(VanillaHudElements.TITLE_AND_SUBTITLE));
    private static final List<HudElement> ELEMENTS = new ArrayList<>(List.<HudElement>of((graphics, deltaTracker) -> { }));

    private HudElementRegistry() {
    }

    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        int index = LAYERS.indexOf(after);
        if (index < 0 || LAYERS.contains(id)) {
            throw new IllegalArgumentException("Cannot attach " + id + " after " + after);
        }
        LAYERS.add(index + 1, id);
        ELEMENTS.add(index + 1, element);
    }

    /** The layer identifiers in drawing order. */
    public static List<Identifier> layers() {
        return List.copyOf(LAYERS);
    }

    public static void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (HudElement element : ELEMENTS) {
            element.extractRenderState(graphics, deltaTracker);
        }
    }
}
