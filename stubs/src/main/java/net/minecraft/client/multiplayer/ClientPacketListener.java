// Stand-in for the game's connection to a server: only the registries it brings.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    private final Object registryAccess = new Object();

    public Object registryAccess() {
        return registryAccess;
    }
}
