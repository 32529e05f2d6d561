// Stand-in for the game's GUI drawing: records each text and texture drawn, at its place on the screen.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final int width;
    private final int height;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<String> drawn = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    /** What was drawn, in order: {@code text "STRING" at X,Y} and {@code blit TEXTURE at X,Y}. */
    public List<String> drawn() {
        return drawn;
    }

    /**
     * Draws nothing here, unlike the game's fill.
     */
    public void fill(int x1, int y1, int x2, int y2, int argb) {
    }

    public void outline(int x, int y, int width, int height, int argb) {
    }

    /**
     * Colour and shadow are ignored here.
     */
    public void text(Font font, String text, int x, int y, int argb, boolean shadow) {
        record("text \"" + text + "\"", x, y);
    }

    public void text(Font font, Component text, int x, int y, int argb, boolean shadow) {
        text(font, text.getString(), x, y, argb, shadow);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight, int argb) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        // A texture missing from the classpath throws here, where the game draws its
        // missing-texture pattern instead.
        if (GuiGraphicsExtractor.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture " + texture + " (" + path + ")");
        }
        record("blit " + texture, x, y);
    }

    private void record(String what, int x, int y) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        drawn.add(what + " at " + Math.round(at.x) + "," + Math.round(at.y));
    }
}
