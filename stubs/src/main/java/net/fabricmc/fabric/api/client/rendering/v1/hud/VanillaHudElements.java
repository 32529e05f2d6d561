// Stand-in for Fabric API's identifiers of the game's own HUD layers.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

public final class VanillaHudElements {
    public static final Identifier TITLE_AND_SUBTITLE = Identifier.fromNamespaceAndPath("minecraft", "title_and_subtitle");

    private VanillaHudElements() {
    }
}
