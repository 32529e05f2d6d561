package dev.zaid.chatcopy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** The stand-in game started as the console starts it, driven the way the console drives it. */
final class TestGame {
    static final Minecraft MINECRAFT = Minecraft.start();

    private TestGame() {
    }

    /** Opens a fresh chat screen and empties the clipboard. */
    static ChatScreen openChat() {
        ChatScreen screen = new ChatScreen();
        MINECRAFT.gui.setScreen(screen);
        MINECRAFT.keyboardHandler.setClipboard("");
        MINECRAFT.setAltDown(false);
        return screen;
    }

    static void chat(String text) {
        MINECRAFT.gui.hud.getChat().addMessage(Component.literal(text));
    }

    static void move(double x, double y) {
        int scale = MINECRAFT.getWindow().getGuiScale();
        MINECRAFT.mouseHandler.setPos(x * scale, y * scale);
    }

    static boolean click(ChatScreen screen, double x, double y) {
        move(x, y);
        return screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
    }

    static boolean key(ChatScreen screen, int key) {
        return screen.keyPressed(new KeyEvent(key));
    }

    /** The texts and textures of one frame, a line each. */
    static String frame() {
        return String.join("\n", MINECRAFT.frame().drawn());
    }

    static String clipboard() {
        return MINECRAFT.keyboardHandler.getClipboard();
    }
}
