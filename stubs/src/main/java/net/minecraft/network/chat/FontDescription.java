// Stand-in for the game's font choice of a style; the player-head sprite font is the one the mod checks.
package net.minecraft.network.chat;

public interface FontDescription {
    record PlayerSprite() implements FontDescription {
    }
}
