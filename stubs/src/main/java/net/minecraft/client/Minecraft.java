// Stand-in for the game client: a 854x480 window at GUI scale 2, the chat, the open screen, the keyboard's
// clipboard, the mouse, Alt, the connection, and one frame of drawing. Not the game itself.
package net.minecraft.client;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class Minecraft {
    private static Minecraft instance;
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public final MouseHandler mouseHandler = new MouseHandler();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    private final Window window = new Window();
    private ClientPacketListener connection;
    private boolean altDown;

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Starts the game once, running the mods' client entrypoints as the loader does. */
    public static synchronized Minecraft start() {
        if (instance == null) {
            instance = new Minecraft();
            StandInLoader.runClientEntrypoints();
        }
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    /**
     * Answers the flag set by setAltDown, not whether an Alt key is down, which is what the game's
     * method checks.
     */
    public boolean hasAltDown() {
        return altDown;
    }

    public void setAltDown(boolean altDown) {
        this.altDown = altDown;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    /**
     * Only sets a new ClientPacketListener so that getConnection stops returning null; nothing
     * connects to a server as it does in the game.
     */
    public void join() {
        connection = new ClientPacketListener();
    }

    /** Draws one frame: the HUD layers, then the open screen. */
    public GuiGraphicsExtractor frame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        HudElementRegistry.extractRenderState(graphics, DeltaTracker.ONE);
        if (gui.screen != null) {
            gui.screen.extractRenderState(graphics, (int) (mouseHandler.xpos / window.getGuiScale()),
                    (int) (mouseHandler.ypos / window.getGuiScale()), 0.0F);
        }
        return graphics;
    }

    public static class Gui {
        public final Hud hud = new Hud();
        private ChatScreen screen;

        public ChatScreen screen() {
            return screen;
        }

        public void setScreen(ChatScreen screen) {
            this.screen = screen;
        }
    }

    public static class Hud {
        private final ChatComponent chat = new ChatComponent();

        public ChatComponent getChat() {
            return chat;
        }
    }

    public static class KeyboardHandler {
        /**
         * The clipboard is this field, not the system clipboard that the game's handler reads and
         * writes.
         */
        private String clipboard = "";
        private Consumer<String> listener = value -> { };

        public void setClipboard(String value) {
            clipboard = value;
            listener.accept(value);
        }

        public String getClipboard() {
            return clipboard;
        }

        public void onClipboardChange(Consumer<String> listener) {
            this.listener = listener;
        }
    }

    /** The cursor in window pixels. */
    public static class MouseHandler {
        private double xpos;
        private double ypos;

        public double xpos() {
            return xpos;
        }

        public double ypos() {
            return ypos;
        }

        public void setPos(double xpos, double ypos) {
            this.xpos = xpos;
            this.ypos = ypos;
        }
    }

    public static class Window {
        public int getWidth() {
            return 854;
        }

        public int getHeight() {
            return 480;
        }

        public int getGuiScale() {
            return 2;
        }

        public int getGuiScaledWidth() {
            return getWidth() / getGuiScale();
        }

        public int getGuiScaledHeight() {
            return getHeight() / getGuiScale();
        }
    }
}
