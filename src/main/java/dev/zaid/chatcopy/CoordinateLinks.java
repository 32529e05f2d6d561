/*
 * Rewrites chat components so that recognized commands, coordinates and seeds inside plain text
 * become underlined segments. Each segment gets a copy-to-clipboard click event and an insertion
 * tag of the form "chat_copy:<type>". decorate flattens a component and passes each plain-text
 * part to appendText, which gathers matches from the three collectors, orders them and emits
 * styled pieces. copyTarget reads that tag and click value back from a style, which is how
 * ChatHitTest identifies a link under the cursor. Command detection checks roots against a full
 * command dispatcher, cached per registry-access object.
 */
package dev.zaid.chatcopy;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.PlainTextContents;

public final class CoordinateLinks {
    /**
     * A coordinate number is either relative or local notation with an optional signed decimal
     * (for example "~", "~-3.5" or "^2"), or a plain signed decimal such as "-12.5".
     */
    private static final String NUMBER = "(?:[~^]-?\\d*(?:\\.\\d+)?|-?\\d+(?:\\.\\d+)?)";
    /**
     * Case-insensitive labeled triple separated by commas or whitespace, for example "X: 10, y=64
     * z:-5".
     */
    private static final Pattern LABELED_COORDINATES = Pattern
            .compile("(?i)x\\s*[:=]\\s*(" + NUMBER + ")\\s*(?:,|\\s)\\s*"
                    + "y\\s*[:=]\\s*(" + NUMBER + ")\\s*(?:,|\\s)\\s*"
                    + "z\\s*[:=]\\s*(" + NUMBER + ")");
    /**
     * Anchored at both ends, so it only matches when the whole text part is three numbers, such as
     * "10 64 -5".
     */
    private static final Pattern PLAIN_COORDINATES = Pattern
            .compile("^\\s*(" + NUMBER + ")\\s*(?:,|\\s)\\s*"
                    + "(" + NUMBER + ")\\s*(?:,|\\s)\\s*"
                    + "(" + NUMBER + ")\\s*$");
    /**
     * A seed of up to 20 digits that is not directly followed by a word character or a dot, for
     * example "Seed: -123".
     */
    private static final Pattern LABELED_SEED = Pattern
            .compile("(?i)\\bseed\\s*[:=]?\\s*(-?\\d{1,20})(?![\\w.])");
    /**
     * A standalone run of 10 to 20 digits. The lookbehind rejects any digit run that directly
     * follows a letter, a digit, a dot or a hyphen.
     */
    private static final Pattern BARE_SEED = Pattern
            .compile("(?<![\\w.-])-?\\d{10,20}(?![\\w.])");
    private static final Pattern COMMAND_START = Pattern.compile("(?i)/([a-z0-9_:-]+)");
    /**
     * Together with vanillaCommands, this forms a cache keyed by the identity of the connection's
     * registry-access object. Both fields are volatile so the unlocked fast path sees published
     * values.
     */
    private static volatile Object commandRegistryIdentity;
    private static volatile CommandDispatcher<CommandSourceStack> vanillaCommands;

    private CoordinateLinks() {
    }

    /**
     * Yields a target only when the style has both a copy-to-clipboard click event and one of the
     * three insertion tags that appendText writes. The case null arm covers styles without an
     * insertion.
     */
    public static CopyTarget copyTarget(Style style) {
        if (style == null || !(style.getClickEvent() instanceof ClickEvent.CopyToClipboard copy)) {
            return null;
        }
        return switch (style.getInsertion()) {
            case "chat_copy:coordinates" -> new CopyTarget(Type.COORDINATES, copy.value());
            case "chat_copy:seed" -> new CopyTarget(Type.SEED, copy.value());
            case "chat_copy:command" -> new CopyTarget(Type.COMMAND, copy.value());
            case null, default -> null;
        };
    }

    /**
     * Each type carries the text drawn in the hover hint and a completion message.
     */
    public enum Type {
        COORDINATES("Copy Coordinates", "Coordinates Copied!"),
        SEED("Copy Seed", "Seed Copied!"),
        COMMAND("Copy Command", "Command Copied!");

        private final String hint;
        private final String notification;

        Type(String hint, String notification) {
            this.hint = hint;
            this.notification = notification;
        }

        public String hint() {
            return hint;
        }

        public String notification() {
            return notification;
        }
    }

    public record CopyTarget(Type type, String value) {
    }

    /**
     * Builds a new flat component. Parts whose contents are not plain text are copied across
     * unchanged.
     */
    public static Component decorate(Component original) {
        MutableComponent result = Component.empty();
        for (Component part : original.toFlatList(Style.EMPTY)) {
            if (part.getContents() instanceof PlainTextContents plainText) {
                appendText(result, plainText.text(), part.getStyle());
            } else {
                result.append(part.copy());
            }
        }
        return result;
    }

    private static void appendText(MutableComponent output, String text, Style style) {
        List<TextMatch> matches = new ArrayList<>();
        collectCommands(text, matches);
        collectCoordinates(text, matches);
        collectSeeds(text, matches);
        // Sorting by start, with the longest match first at equal starts, lets the loop keep only
        // the first non-overlapping match. For "seed: 1234567890" the labeled match starts at "s",
        // so the bare match inside it starts before the cursor and is dropped.
        matches.sort(Comparator
                .comparingInt(TextMatch::start)
                .thenComparing(Comparator.comparingInt(TextMatch::length).reversed()));

        int cursor = 0;
        for (TextMatch match : matches) {
            if (match.start() < cursor) {
                continue;
            }
            // Text between matches, and after the last one, keeps the original style.
            if (match.start() > cursor) {
                output.append(Component.literal(text.substring(cursor, match.start())).setStyle(style));
            }
            // The insertion tag is the lower-cased enum name, which is the exact string copyTarget
            // switches on.
            Style linkStyle = style
                    .withUnderlined(true)
                    .withInsertion("chat_copy:" + match.type().name().toLowerCase(Locale.ROOT))
                    .withClickEvent(new ClickEvent.CopyToClipboard(match.value()));
            output.append(Component.literal(text.substring(match.start(), match.end())).setStyle(linkStyle));
            cursor = match.end();
        }
        if (cursor < text.length()) {
            output.append(Component.literal(text.substring(cursor)).setStyle(style));
        }
    }

    /**
     * Does nothing when there is no connection. Only the first slash word naming a known root
     * command (case-folded, with any "minecraft:" prefix stripped) is linked, and the match runs
     * from the slash to the end of the text with trailing whitespace removed.
     */
    private static void collectCommands(String text, List<TextMatch> matches) {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection == null) {
            return;
        }

        CommandDispatcher<CommandSourceStack> dispatcher = fullVanillaDispatcher(connection);
        Matcher matcher = COMMAND_START.matcher(text);
        while (matcher.find()) {
            String root = matcher.group(1).toLowerCase(Locale.ROOT);
            if (root.startsWith("minecraft:")) {
                root = root.substring("minecraft:".length());
            }
            if (dispatcher.getRoot().getChild(root) != null) {
                String command = text.substring(matcher.start()).stripTrailing();
                matches.add(new TextMatch(matcher.start(), matcher.start() + command.length(),
                        Type.COMMAND, command));
                return;
            }
        }
    }

    /**
     * Double-checked cache: the lock-free read is rechecked under the class lock, so concurrent
     * callers for the same registry build the dispatcher once. A different registry object
     * triggers a rebuild.
     */
    private static CommandDispatcher<CommandSourceStack> fullVanillaDispatcher(ClientPacketListener connection) {
        Object registry = connection.registryAccess();
        CommandDispatcher<CommandSourceStack> cached = vanillaCommands;
        if (cached != null && commandRegistryIdentity == registry) {
            return cached;
        }

        synchronized (CoordinateLinks.class) {
            if (vanillaCommands == null || commandRegistryIdentity != registry) {
                Commands commands = new Commands(Commands.CommandSelection.ALL,
                        Commands.createValidationContext(connection.registryAccess()));
                commandRegistryIdentity = registry;
                vanillaCommands = commands.getDispatcher();
            }
            return vanillaCommands;
        }
    }

    private static void collectSeeds(String text, List<TextMatch> matches) {
        collectSeeds(LABELED_SEED.matcher(text), true, matches);
        collectSeeds(BARE_SEED.matcher(text), false, matches);
    }

    /**
     * The parse drops digit runs that overflow a long. A 19-digit 9999999999999999999 exceeds
     * 9223372036854775807, so it is never added.
     */
    private static void collectSeeds(Matcher matcher, boolean labeled, List<TextMatch> matches) {
        while (matcher.find()) {
            String candidate = labeled ? matcher.group(1) : matcher.group();
            try {
                Long.parseLong(candidate);
                matches.add(new TextMatch(matcher.start(), matcher.end(), Type.SEED, candidate));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    private static void collectCoordinates(String text, List<TextMatch> matches) {
        collectCoordinates(LABELED_COORDINATES.matcher(text), matches);
        collectCoordinates(PLAIN_COORDINATES.matcher(text), matches);
    }

    /**
     * The copied value joins the three captured numbers with single spaces. "x: 10, y: 64, z: -5"
     * copies as "10 64 -5".
     */
    private static void collectCoordinates(Matcher matcher, List<TextMatch> matches) {
        while (matcher.find()) {
            matches.add(new TextMatch(matcher.start(), matcher.end(), Type.COORDINATES,
                    String.join(" ", matcher.group(1), matcher.group(2), matcher.group(3))));
        }
    }

    /**
     * Start and end are string indices, with end exclusive.
     */
    private record TextMatch(int start, int end, Type type, String value) {
        int length() {
            return end - start;
        }
    }
}
