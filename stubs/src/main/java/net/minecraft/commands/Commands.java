// Stand-in for the game's command registration: the vanilla root command names, as literal nodes.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;

public class Commands {
    private static final List<String> ROOTS = List.of("advancement", "attribute", "ban", "ban-ip", "banlist",
            "bossbar", "clear", "clone", "damage", "data", "datapack", "debug", "defaultgamemode", "deop",
            "difficulty", "effect", "enchant", "execute", "experience", "fill", "fillbiome", "forceload",
            "function", "gamemode", "gamerule", "give", "help", "item", "kick", "kill", "list", "locate", "loot",
            "me", "msg", "op", "pardon", "pardon-ip", "particle", "place", "playsound", "random", "recipe",
            "reload", "return", "ride", "rotate", "save-all", "save-off", "save-on", "say", "schedule",
            "scoreboard", "seed", "setblock", "setidletimeout", "setworldspawn", "spawnpoint", "spectate",
            "spreadplayers", "stop", "stopsound", "summon", "tag", "team", "teammsg", "teleport", "tell",
            "tellraw", "tick", "time", "title", "tm", "tp", "transfer", "trigger", "w", "weather", "whitelist",
            "worldborder", "xp");
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * Ignores both arguments, and the roots are bare literals without arguments or executors,
     * unlike the game's command tree.
     */
    public Commands(CommandSelection selection, Object buildContext) {
        for (String root : ROOTS) {
            dispatcher.getRoot().addChild(new CommandNode<>(root));
        }
    }

    /**
     * Returns its argument unchanged, where the game builds a lookup context from it.
     */
    public static Object createValidationContext(Object registryAccess) {
        return registryAccess;
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    public enum CommandSelection {
        ALL
    }
}
