/*
 * Drives the mod's mahoraga_reforged command through a fresh Host per test and checks both what
 * each line prints and what lands in the player's capability counters. Set and get convert between
 * levels and stored counter values. adapt_to_all_phenomena only acts on a worn wheel. The commands
 * only parse for an operator.
 */
package net.galnera.mahoraga_reforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.minecraft.client.Minecraft;

class CommandsTest {
	@Test
	void adaptationSetAndGetGoThroughTheLevels() {
		Host host = new Host();
		assertEquals(List.of("Steve's arrow adaptation set to 3"), host.run("mahoraga_reforged adaptation set Steve 3 arrow"));
		// Level 3 is stored as the counter value 12000, so get must map 12000 back to 3.
		assertEquals(12000, host.vars("Steve").arrowadapt);
		assertEquals(List.of("Steve's arrow adaptation level is 3"), host.run("mahoraga_reforged adaptation get Steve arrow"));
		// The level argument stops at 5, and 6 is refused with the integer parser's bound message.
		assertEquals(List.of("Integer must not be more than 5, found 6"), host.run("mahoraga_reforged adaptation set Steve 6 arrow"));
		assertEquals(List.of("No player was found"), host.run("mahoraga_reforged adaptation get Nobody arrow"));
	}

	@Test
	void adaptToAllPhenomenaFillsTheWearersCountersSyncsThemAndGrantsTheAdvancement() {
		Host host = new Host();
		host.run("execute as Steve run mahoraga_reforged adapt_to_all_phenomena");
		assertEquals(0, host.vars("Steve").arrowadapt, "no wheel worn, nothing changes");
		host.run("item replace entity Steve armor.head with mahoraga_reforged:wheel_helmet");
		List<String> out = host.run("execute as Steve run mahoraga_reforged adapt_to_all_phenomena", "data get entity Steve");
		assertEquals("Steve has made the advancement [mahoraga_reforged:save_me_mahoraga]", out.get(0));
		assertTrue(out.get(1).contains("arrowadapt: 1200000.0d"), out.get(1));
		// The client copy only catches up on a tick, so the sync is checked after one.
		host.run("tick");
		assertEquals(1200000, Variables.getCapability(Minecraft.m_91087_().f_91074_).newdarkadapt, "the client's copy is synced");
		assertEquals(List.of("Steve's arrow adaptation level is 5"), host.run("mahoraga_reforged adaptation get Steve arrow"));
	}

	@Test
	void onlyAnOperatorMayRunTheModsCommands() {
		Host host = new Host();
		// Before op the literal is not offered to Steve at all, so the chat line fails as an
		// unknown or incomplete command rather than a permission error.
		assertEquals(List.of("[Steve chat] Unknown or incomplete command, see below for error"), host.run("chat Steve /mahoraga_reforged whatIsMahoragaWeakness"));
		host.run("op Steve");
		List<String> out = host.run("chat Steve /mahoraga_reforged whatIsMahoragaWeakness");
		assertTrue(out.get(0).startsWith("[Steve chat] The wearers of the Eight-Handled wheel"), out.get(0));
	}
}
