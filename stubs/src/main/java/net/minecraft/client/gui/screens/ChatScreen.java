// Stand-in for the game's chat screen: draws the chat and the chat box; Enter sends the box's text as a
// chat message (standing in for the server's echo).
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

public class ChatScreen {
    protected EditBox input = new EditBox();

    public EditBox input() {
        return input;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.gui.hud.getChat().extractRenderState(graphics);
        if (!input.getValue().isEmpty()) {
            graphics.text(minecraft.font, input.getValue(), input.getScreenX(0), graphics.guiHeight() - 12,
                    0xFFE0E0E0, true);
        }
    }

    public boolean keyPressed(KeyEvent event) {
        if (event.key() != InputConstants.KEY_RETURN && event.key() != InputConstants.KEY_NUMPADENTER) {
            return false;
        }
        if (!input.getValue().isEmpty()) {
            // Adds the text locally and keeps the screen open, where the game sends it and closes
            // the screen.
            Minecraft.getInstance().gui.hud.getChat().addMessage(Component.literal(input.getValue()));
        }
        input.setValue("");
        return true;
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Ignores every click, where the game's screen handles clicks on the chat and the box.
        return false;
    }

    public boolean handleComponentClicked(Style style, boolean insertionClick) {
        return false;
    }
}
