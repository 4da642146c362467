/*
 * Drives a Host with text commands and checks the lines it prints, the server player's variables
 * and the client player's copy. The tests cover the adapt toggle key, rejoining, the creative
 * tabs, and drawing the worn wheel both as a helmet and in a Curios slot.
 */
package net.galnera.mahoraga_reforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;

class ClientTest {
	private static final String KEY = "key key.mahoraga_reforged.toggle_adapt";

	@Test
	void theToggleKeyFlipsTheServersFlagOverTheNetworkAndTheClientFollows() {
		Host host = new Host();
		// With the canAdaptToBlockBreaking rule off, the key only shows an action-bar notice and
		// leaves the flag false.
		assertTrue(host.run(KEY).contains("[Steve action bar] Game-rule for this WIP adaptation is currently disabled!"));
		assertFalse(host.vars("Steve").toggleAdaptBlocks);
		host.run("gamerule canAdaptToBlockBreaking true");
		assertTrue(host.run(KEY).contains("[Steve chat] Block-breaking Adaptation Activated"));
		assertTrue(host.vars("Steve").toggleAdaptBlocks);
		// Reads the client's own player through Variables.getCapability, so it passes only once
		// the sync message has arrived.
		assertTrue(Variables.getCapability(Minecraft.m_91087_().f_91074_).toggleAdaptBlocks, "the client's copy is synced");
		assertTrue(host.run(KEY).contains("[Steve chat] Block-breaking Adaptation Deactivated"));
		// While sneaking, the key toggles unarmed adaptation instead, and the block flag keeps the
		// value the previous press gave it.
		host.run("sneak Steve on");
		assertTrue(host.run(KEY).contains("[Steve chat] Unarmed-Damage Adaptation Activated"));
		assertTrue(host.vars("Steve").toggleAdaptUnarmed);
		assertFalse(host.vars("Steve").toggleAdaptBlocks);
	}

	@Test
	void afterARejoinTheKeyActsOnTheRejoinedPlayer() {
		Host host = new Host();
		// The key must act on the player entity created by the rejoin, not on the one that left.
		host.run("gamerule canAdaptToBlockBreaking true", "sneak Steve on", "leave Steve", "join Steve");
		assertTrue(host.run(KEY).contains("[Steve chat] Block-breaking Adaptation Activated"));
		assertTrue(host.vars("Steve").toggleAdaptBlocks);
	}

	@Test
	void theWheelIsInItsOwnTabAndInTheCombatTabOnly() {
		List<String> out = new Host().run("tabs");
		assertTrue(out.contains("Tab mahoraga_reforged:mahogara_wheel \"Mahoraga Wheel\", icon mahoraga_reforged:wheel_helmet: [mahoraga_reforged:wheel_helmet]"), out.toString());
		assertTrue(out.contains("Tab minecraft:combat: [mahoraga_reforged:wheel_helmet]"), out.toString());
		// Exactly one vanilla tab lists the wheel.
		assertEquals(1, out.stream().filter(line -> line.startsWith("Tab minecraft:") && line.contains("wheel")).count());
	}

	@Test
	void theWornWheelIsDrawnWithItsResourcesAndPlaysTheRotateTagOnce() {
		Host host = new Host();
		host.steveWithWheel();
		host.run("join Alex", "effect give Steve minecraft:resistance 100 4");
		// Three generic hits from Alex, under resistance, are expected to cross a step and set the
		// rotate tag.
		host.run("damage Steve 30 minecraft:generic by Alex", "damage Steve 30 minecraft:generic by Alex", "damage Steve 30 minecraft:generic by Alex");
		assertEquals("rotate", host.player("Steve").m_6844_(EquipmentSlot.HEAD).m_41784_().m_128461_("geckoAnim"));
		String frame = host.run("render Steve").get(0);
		assertTrue(frame.startsWith("[client] Steve head mahoraga_reforged:wheel_helmet: model mahoraga_reforged:geo/wheel.geo.json, texture mahoraga_reforged:textures/item/mwheel.png, "
				+ "animations mahoraga_reforged:animations/wheel.animation.json, render type entity_translucent; plays rotate"), frame);
		// The first render plays the tag and clears it, so a second render starts nothing new.
		assertEquals("", host.player("Steve").m_6844_(EquipmentSlot.HEAD).m_41784_().m_128461_("geckoAnim"));
		assertTrue(host.run("render Steve").get(0).endsWith("plays nothing new"));

		// The same resources must also resolve when the wheel is worn in the Curios slot instead
		// of on the head.
		host.run("item replace entity Steve armor.head with minecraft:air", "curios Steve mahoraga_wheel mahoraga_reforged:wheel_helmet");
		List<String> out = host.run("render Steve");
		assertTrue(out.get(0).startsWith("[client] Steve curios slot mahoraga_wheel mahoraga_reforged:wheel_helmet: model mahoraga_reforged:geo/wheel.geo.json, texture"), out.toString());
		assertFalse(out.get(0).contains("missing"));
	}
}
