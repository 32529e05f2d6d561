// Stand-in for the game's start: the console. Starts the stand-in game with the mods loaded, opens the chat
// screen, then reads one command a line from standard input and prints what changes.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public final class Main {
    private static final Map<String, Integer> KEYS = Map.of("LALT", InputConstants.KEY_LALT,
            "RALT", InputConstants.KEY_RALT, "UP", InputConstants.KEY_UP, "DOWN", InputConstants.KEY_DOWN,
            "TAB", InputConstants.KEY_TAB, "ENTER", InputConstants.KEY_RETURN,
            "NUMPADENTER", InputConstants.KEY_NUMPADENTER);

    private Main() {
    }

    /**
     * Unlike the game's main, which parses launch options and runs the window loop, this one reads
     * console commands until standard input ends.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        Minecraft minecraft = Minecraft.start();
        ChatScreen screen = new ChatScreen();
        minecraft.gui.setScreen(screen);
        minecraft.keyboardHandler.onClipboardChange(value -> out.println("clipboard: " + value));
        out.println("ready: chat, join, type, key, alt, move, click, wait, frame");
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            String[] numbers = rest.split(" ");
            switch (words[0]) {
                case "chat" -> minecraft.gui.hud.getChat().addMessage(Component.literal(rest));
                case "join" -> minecraft.join();
                case "type" -> {
                    screen.input().insertText(rest);
                    out.println("input: " + screen.input().getValue());
                }
                case "key" -> {
                    if (KEYS.containsKey(rest)) {
                        screen.keyPressed(new KeyEvent(KEYS.get(rest)));
                        out.println("input: " + screen.input().getValue());
                    } else {
                        out.println("unknown key: " + rest + " (one of " + KEYS.keySet() + ")");
                    }
                }
                case "alt" -> minecraft.setAltDown(rest.equals("on"));
                case "move" -> move(minecraft, numbers);
                case "click" -> {
                    String before = screen.input().getValue();
                    move(minecraft, numbers);
                    int button = numbers.length > 2 ? Integer.parseInt(numbers[2]) : 0;
                    screen.mouseClicked(new MouseButtonEvent(Double.parseDouble(numbers[0]),
                            Double.parseDouble(numbers[1]), button), false);
                    if (!screen.input().getValue().equals(before)) {
                        out.println("input: " + screen.input().getValue());
                    }
                }
                case "wait" -> Thread.sleep(Long.parseLong(rest));
                case "frame" -> minecraft.frame().drawn().forEach(out::println);
                case "" -> {
                }
                default -> out.println("unknown command: " + line);
            }
        }
    }

    /** Moves the mouse to a place given in GUI pixels; the mouse handler keeps window pixels. */
    private static void move(Minecraft minecraft, String[] numbers) {
        int scale = minecraft.getWindow().getGuiScale();
        minecraft.mouseHandler.setPos(Double.parseDouble(numbers[0]) * scale, Double.parseDouble(numbers[1]) * scale);
    }
}
