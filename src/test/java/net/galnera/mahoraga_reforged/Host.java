package net.galnera.mahoraga_reforged;

import java.util.ArrayList;
import java.util.List;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** A stand-in server started as the console starts it, driven line by line as a user types. */
final class Host {
	final MinecraftServer server = Main.start();

	/** Runs the lines and returns what they printed. */
	List<String> run(String... lines) {
		int from = server.log().size();
		for (String line : lines)
			Main.run(server, line);
		return new ArrayList<>(server.log().subList(from, server.log().size()));
	}

	/** A wheel on Steve's head, and Steve's counters to set. */
	Variables.PlayerVariables steveWithWheel() {
		run("item replace entity Steve armor.head with mahoraga_reforged:wheel_helmet");
		return vars("Steve");
	}

	ServerPlayer player(String name) {
		return server.getPlayer(name);
	}

	Variables.PlayerVariables vars(String name) {
		return Variables.getCapability(player(name));
	}
}
