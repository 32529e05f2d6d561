// Stand-in for the game's command source: only a type argument here.
package net.minecraft.commands;

public class CommandSourceStack {
}
