/*
 * Tests how CoordinateLinks finds coordinates, seeds and commands in chat text, and how clicks on
 * them copy. links decorates a literal message and lists each flattened piece whose style carries
 * a copy target. The other tests either compare those lists or drive TestGame and read its
 * clipboard and drawn frame.
 */
package dev.zaid.chatcopy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zaid.chatcopy.mixin.client.ChatComponentAccessor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.junit.jupiter.api.Test;

class ClickToCopyTest {
    /** The linked spans of a message as TYPE=value, in order. */
    private static List<String> links(String text) {
        List<String> links = new ArrayList<>();
        // Flattening gives one piece per styled run, so each linked span becomes one entry, in
        // message order.
        for (Component part : CoordinateLinks.decorate(Component.literal(text)).toFlatList(Style.EMPTY)) {
            CoordinateLinks.CopyTarget target = CoordinateLinks.copyTarget(part.getStyle());
            if (target != null) {
                links.add(target.type() + "=" + target.value());
            }
        }
        return links;
    }

    @Test
    void clickOnACoordinateInChatCopiesIt() {
        ChatScreen screen = TestGame.openChat();
        TestGame.chat("Meet me at x: 120, y: 64, z: -340 tonight");
        assertFalse(TestGame.click(screen, 20, 195));
        assertEquals("", TestGame.clipboard());
        // A click at x 20 is not taken; one at x 100 is taken and copies the three values joined
        // by single spaces.
        assertTrue(TestGame.click(screen, 100, 195));
        assertEquals("120 64 -340", TestGame.clipboard());
        assertTrue(TestGame.frame().contains("text \"Coordinates Copied!\""));
    }

    @Test
    void clickedComponentCopiesItsValueUnlessAltIsHeld() {
        ChatScreen screen = TestGame.openChat();
        TestGame.chat("World seed: -4172144997902289642");
        Component message = ((ChatComponentAccessor) TestGame.MINECRAFT.gui.hud.getChat())
                .chatcopy$getTrimmedMessages().get(0).parent().content();
        // Piece 1 of the flattened message is the seed span that follows the plain "World seed: "
        // piece.
        Style linked = message.toFlatList(Style.EMPTY).get(1).getStyle();
        TestGame.MINECRAFT.setAltDown(true);
        assertFalse(screen.handleComponentClicked(linked, false));
        assertEquals("", TestGame.clipboard());
        TestGame.MINECRAFT.setAltDown(false);
        assertTrue(screen.handleComponentClicked(linked, false));
        assertEquals("-4172144997902289642", TestGame.clipboard());
        assertTrue(TestGame.frame().contains("text \"Seed Copied!\""));
    }

    @Test
    void coordinatesAreLabeledOrAWholePieceOfThreeNumbers() {
        assertEquals(List.of("COORDINATES=1 2.5 -3"), links("at X=1 y: 2.5, z = -3"));
        assertEquals(List.of("COORDINATES=~ ~-3 ^1.5"), links("x: ~ y: ~-3 z: ^1.5"));
        assertEquals(List.of("COORDINATES=100 64 -20"), links(" 100, 64 -20 "));
        // Three unlabeled numbers count only when they fill the whole piece, apart from spaces and
        // commas; with words around them there is no link.
        assertEquals(List.of(), links("go to 100 64 -20"));
    }

    @Test
    void seedsAreLabeledOrTenToTwentyDigitsWithinALong() {
        assertEquals(List.of("SEED=42"), links("Seed: 42"));
        assertEquals(List.of("SEED=1234567890"), links("try 1234567890 now"));
        // Nine digits are too few, and the decimal point keeps the ten-digit run from counting as
        // a seed.
        assertEquals(List.of(), links("try 123456789 or 1234567890.5 now"));
        // This seed is labeled, but twenty nines do not fit in a long, so there is no link.
        assertEquals(List.of(), links("seed: 99999999999999999999"));
    }

    @Test
    void commandsNeedAConnectionAndAKnownRoot() {
        TestGame.openChat();
        // Before join there is no connection, so no command is linked. After join the trailing
        // spaces stay out of the copied command, and /fly is not a known root, so it stays plain.
        assertEquals(List.of(), links("Type /tp @s 0 64 0"));
        TestGame.MINECRAFT.join();
        assertEquals(List.of("COMMAND=/tp @s 0 64 0"), links("Type /tp @s 0 64 0  "));
        assertEquals(List.of("COMMAND=/minecraft:give @s dirt"), links("/minecraft:give @s dirt"));
        assertEquals(List.of(), links("/fly now"));
    }

    @Test
    void theEarliestThenTheLongestMatchWins() {
        assertEquals(List.of("SEED=1234567890"), links("seed: 1234567890"));
        // The bare ten-digit number starts a three-number match at the same place, and that longer
        // match wins over a seed.
        assertEquals(List.of("COORDINATES=1234567890 2 3"), links("1234567890 2 3"));
    }
}
