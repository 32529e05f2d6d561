/*
 * Client entry point; at startup it registers the HUD layer that shows the copy notification.
 */
package dev.zaid.chatcopy;

import net.fabricmc.api.ClientModInitializer;

public final class ChatCopyClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        CopyNotification.initialize();
    }
}
