/*
 * Checks that a started Host has the mod loaded: its item, sound and one more registry entry, its
 * eight game rules in registration order, the player capability and the command root. It also
 * checks that the capability is written out with the player and read back on rejoin.
 */
package net.galnera.mahoraga_reforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.item.WheelItem;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.registries.ForgeRegistries;

class LoadingTest {
	@Test
	void theHostLoadsTheModWithItsRegistriesRulesCapabilityAndCommands() {
		Host host = new Host();
		assertInstanceOf(WheelItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("mahoraga_reforged:wheel_helmet")));
		assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")));
		assertNotNull(ForgeRegistries.registry(Registries.f_279569_).getValue(new ResourceLocation("mahoraga_reforged:mahogara_wheel")));
		List<String> rules = GameRules.keys().stream().map(GameRules.Key::m_46328_).toList();
		// The list is compared in full and in order, so a new rule must be added here at its
		// registration position.
		assertEquals(List.of("keepAdaptationsOnDeath", "keepGoldenWheel", "canAdaptToBlockBreaking", "canAdaptUnarmedDamage", "maxAdaptLevel", "adaptSpeed",
				"adaptationDelayFactor", "allowEnlightment"), rules);
		assertTrue(host.player("Steve").getCapability(Variables.PLAYER_VARIABLES_CAPABILITY).isPresent());
		assertNotNull(host.server.m_129892_().m_82094_().getRoot().getChild("mahoraga_reforged"));
		assertEquals(List.of("Gamerule adaptSpeed is currently set to: 10"), host.run("gamerule adaptSpeed"));
	}

	@Test
	void theCapabilityIsSavedWithThePlayerAndLoadedWhenItComesBack() {
		Host host = new Host();
		// Level 2 is stored as 3600, and leaving and rejoining must bring the same value back from
		// the saved player data.
		host.run("mahoraga_reforged adaptation set Steve 2 arrow", "leave Steve", "join Steve");
		assertEquals(3600, host.vars("Steve").arrowadapt);
	}
}
