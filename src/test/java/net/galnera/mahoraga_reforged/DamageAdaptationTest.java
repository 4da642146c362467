/*
 * Checks how a wheel wearer's per-damage counters react to hits. A first hit starts a counter at 1
 * and each further hit adds 1. Crossing a tier is announced once in chat with the wheelturn sound,
 * and a full counter cancels or cuts the damage. It also covers weapon, unarmed, armour and custom
 * damage types, the Curios slot as a place to wear the wheel, and a mob wearer that learns after a
 * delay. Each test builds its own Host and reads or writes counters directly through Host.vars.
 */
package net.galnera.mahoraga_reforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.function.ObjDoubleConsumer;
import java.util.function.ToDoubleFunction;

import org.junit.jupiter.api.Test;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

class DamageAdaptationTest {
	/**
	 * Sets one counter to 599 on a fresh wheel wearer, then deals 1 damage of the given type. 599
	 * plus the hit's 1 gives 600, so the first tier must be announced in chat with the wheelturn
	 * sound at the origin. The setter lambda picks the counter, and name is the word the chat line
	 * uses.
	 */
	private static void crossesTheFirstTier(String damageType, String name, ObjDoubleConsumer<Variables.PlayerVariables> set) {
		Host host = new Host();
		set.accept(host.steveWithWheel(), 599);
		List<String> out = host.run("damage Steve 1 " + damageType);
		assertTrue(out.contains("[Steve chat] Adaptation 1 gained for " + name + " damage!"), out.toString());
		assertTrue(out.contains("[sound] mahoraga_reforged:wheelturn at 0 0 0"), out.toString());
	}

	@Test
	void adapt1aCactus() {
		crossesTheFirstTier("minecraft:cactus", "cactus", (v, x) -> v.cactusadapt = x);
	}

	@Test
	void adapt1bFall() {
		crossesTheFirstTier("minecraft:fall", "fall", (v, x) -> v.falladapt = x);
	}

	@Test
	void adapt1cFlame() {
		Host host = new Host();
		host.steveWithWheel();
		// A fresh counter starts at 1 on its first hit with an initiated line, before the tier
		// case is rerun on a new Host.
		assertTrue(host.run("damage Steve 1 minecraft:in_fire").contains("[Steve chat] Adaptation initiated for flame damage!"));
		assertEquals(1, host.vars("Steve").infireadapt);
		crossesTheFirstTier("minecraft:in_fire", "flame", (v, x) -> v.infireadapt = x);
	}

	@Test
	void adapt2aBurning() {
		crossesTheFirstTier("minecraft:on_fire", "burning", (v, x) -> v.onfireadapt = x);
	}

	@Test
	void adapt2bStarve() {
		crossesTheFirstTier("minecraft:starve", "starve", (v, x) -> v.starveadapt = x);
	}

	@Test
	void adapt3aTrident() {
		crossesTheFirstTier("minecraft:trident", "trident", (v, x) -> v.tridentadapt = x);
	}

	@Test
	void anvilAndArrowArrow() {
		crossesTheFirstTier("minecraft:arrow", "arrow", (v, x) -> v.arrowadapt = x);
	}

	@Test
	void aSecondHitGrowsACounterTheFirstStarted() {
		// Map.of takes at most ten pairs and nine damage types fit. Each type runs on its own Host
		// so one type's counters cannot leak into another's.
		Map<String, ToDoubleFunction<Variables.PlayerVariables>> counters = Map.of("minecraft:falling_anvil", v -> v.anviladapt, "minecraft:arrow", v -> v.arrowadapt, "minecraft:cactus", v -> v.cactusadapt,
				"minecraft:fall", v -> v.falladapt, "minecraft:in_fire", v -> v.infireadapt, "minecraft:on_fire", v -> v.onfireadapt,
				"minecraft:sonic_boom", v -> v.sonicboomadapt, "minecraft:trident", v -> v.tridentadapt, "minecraft:wither", v -> v.witheradapt);
		counters.forEach((type, counter) -> {
			Host host = new Host();
			host.steveWithWheel();
			// Two hits of 1 must leave the counter at exactly 2: 1 to start it and 1 to grow it.
			host.run("damage Steve 1 " + type, "damage Steve 1 " + type);
			assertEquals(2, counter.applyAsDouble(host.vars("Steve")), type);
		});
		Host host = new Host();
		host.steveWithWheel();
		// Sword hits come from a player holding the item rather than from a damage command, so the
		// sword counter is checked on its own.
		host.run("join Alex", "item replace entity Alex weapon.mainhand with minecraft:iron_sword", "attack Alex Steve", "attack Alex Steve");
		assertEquals(2, host.vars("Steve").genericswordadapt);
	}

	@Test
	void adapt3bLearnsADamageTypeItDoesNotKnowThroughTheCustomLists() {
		var types = ForgeRegistries.registry(Registries.f_268580_);
		// The damage-type registry is static and shared by every Host in the run, so the type is
		// registered only once.
		if (!types.containsKey(new ResourceLocation("testmod:soul_burn")))
			types.register(new ResourceLocation("testmod:soul_burn"), new DamageType("soulBurn"));
		Host host = new Host();
		host.steveWithWheel();
		assertTrue(host.run("damage Steve 1 testmod:soul_burn").get(0).startsWith("[Steve chat] New specialised damage-type detected"));
		// The unknown type is keyed by its message id, soulBurn, wrapped in _|_ markers, and goes
		// into the level-0 list first.
		assertTrue(host.vars("Steve").L0customadapt.contains("_|_DamageSource (soulBurn)_|_"));
		// A hit of 10 moves the same key on to the level-1 list.
		assertTrue(host.run("damage Steve 10 testmod:soul_burn").get(0).startsWith("[Steve chat] Rudimentary analysis complete. Adaptation I acquired"));
		assertTrue(host.vars("Steve").L1customadapt.contains("_|_DamageSource (soulBurn)_|_"));
	}

	@Test
	void adaptentitilessLearnsTheWeaponThatHits() {
		Host host = new Host();
		host.steveWithWheel().genericswordadapt = 3590;
		host.run("join Alex", "item replace entity Alex weapon.mainhand with minecraft:iron_sword");
		List<String> out = host.run("attack Alex Steve");
		assertTrue(out.contains("[Steve chat] Adaptation 1 gained for sword damage!"), out.toString());
		// Crossing the sword tier also sets the worn wheel's geckoAnim tag to rotate.
		assertEquals("rotate", host.player("Steve").m_6844_(EquipmentSlot.HEAD).m_41784_().m_128461_("geckoAnim"));

		host.vars("Steve").mobattackadapt = 150000;
		host.vars("Steve").genericitemadapt = 700;
		host.run("summon minecraft:zombie Zed", "attack Zed Steve");
		// A zombie hit counts as mob damage, here growing 150000 to 162000, and leaves the item
		// counter alone.
		assertEquals(162000, host.vars("Steve").mobattackadapt);
		assertEquals(700, host.vars("Steve").genericitemadapt, "a mob's bare hands are no item damage");
	}

	@Test
	void h2hCombatAdaptGrowsTheWearersUnarmedHits() {
		Host host = new Host();
		host.steveWithWheel().handassaultadapt = 14;
		host.run("summon minecraft:zombie Zed");
		List<String> out = host.run("attack Steve Zed");
		assertTrue(out.contains("[Steve chat] Unarmed hits have slightly adapted to be more powerful against adapted opponents..."), out.toString());

		// A creative-mode target is what triggers the indirect, deific sample. The god adaptation
		// itself starts within the next 251 ticks.
		host.run("join Alex", "gamemode creative Alex");
		assertTrue(host.run("attack Steve Alex").contains("[Steve chat] Indirect Adaptation Initiated: Extrapolating deific natures from sample taken..."));
		assertTrue(host.run("tick 251").contains("[Steve chat] Adaptation initiated for god damage!"), "the wearer itself takes the deific sample");
	}

	@Test
	void armourAdaptGrowsAgainstArmourAndASmitingNetheriteSwordKnocksTheWheelOff() {
		Host host = new Host();
		Variables.PlayerVariables vars = host.steveWithWheel();
		host.run("summon minecraft:zombie Tank");
		for (String piece : new String[] {"head with minecraft:diamond_helmet", "chest with minecraft:diamond_chestplate", "legs with minecraft:diamond_leggings", "feet with minecraft:diamond_boots"})
			host.run("item replace entity Tank armor." + piece);
		assertTrue(host.run("attack Steve Tank").contains("[Steve chat] Adaptation initiated for armour defence! The process seems to work differently (and slower) to most others..."));
		assertEquals(1, vars.armouradaptSPEC);
		// From 390 the next hit crosses the first armour tier.
		vars.armouradaptSPEC = 390;
		assertTrue(host.run("attack Steve Tank").contains("[Steve chat] Adaptation 1 gained against armour defence!"));

		// A netherite sword with Smite 14 knocks the wheel off instead of being adapted to, and
		// the wheel must end up as an item entity in the world.
		host.run("join Alex", "item replace entity Alex weapon.mainhand with minecraft:netherite_sword", "enchant Alex minecraft:smite 14", "attack Alex Steve");
		assertTrue(host.player("Steve").m_6844_(EquipmentSlot.HEAD).m_41619_());
		assertTrue(host.server.m_129783_().entities().stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_().m_41720_() == ItemRegistry.WHEEL.get()));

		host.run("curios Steve mahoraga_wheel mahoraga_reforged:wheel_helmet", "item replace entity Steve armor.head with minecraft:diamond_helmet", "attack Alex Steve");
		assertTrue(CuriosUtils.getStack(host.player("Steve")).m_41619_(), "the wheel is knocked out of the Curios slot");
		assertEquals(Items.DIAMOND_HELMET, host.player("Steve").m_6844_(EquipmentSlot.HEAD).m_41720_(), "and the helmet stays");
	}

	@Test
	void aTierIsAnnouncedOnlyOnTheHitThatCrossesIt() {
		Host host = new Host();
		host.steveWithWheel().cactusadapt = 599;
		host.run("damage Steve 1 minecraft:cactus");
		// The first hit, 599 to 600, is announced. The second, 600 to 601, stays inside the tier
		// and must print no gained line.
		assertFalse(host.run("damage Steve 1 minecraft:cactus").stream().anyMatch(line -> line.contains("gained")));
	}

	@Test
	void fullAdaptationCancelsTheHitOnlyAtMaxAdaptLevelFive() {
		Host host = new Host();
		host.steveWithWheel().arrowadapt = 120000;
		// At 120000 with the rule untouched, the hit is cancelled outright, so health stays 20.
		host.run("damage Steve 5 minecraft:arrow");
		assertEquals(20, host.player("Steve").m_21223_());
		// Three ticks are enough for the knockback resistance given with the cancelled hit to be
		// taken off.
		host.run("tick 3");
		assertTrue(host.player("Steve").m_21051_(Attributes.f_22278_).modifiers().isEmpty(), "the knockback resistance is taken off again");
		host.run("gamerule maxAdaptLevel 4", "damage Steve 5 minecraft:arrow");
		// Below level 5 the hit goes through under Resistance of the rule's level. Resistance IV
		// cuts 80%, so 5 damage becomes 1 and health goes from 20 to 19.
		assertEquals(19, host.player("Steve").m_21223_(), 0.001, "Resistance IV instead");
		host.vars("Steve").cactusadapt = 120000;
		// At level 2, Resistance II cuts 40%: 10 cactus damage becomes 6, and 19 minus 6 gives 13.
		host.run("gamerule maxAdaptLevel 2", "tick 2", "damage Steve 10 minecraft:cactus");
		assertEquals(13, host.player("Steve").m_21223_(), 0.001, "Resistance II, as the rule allows");
	}

	@Test
	void aFullyAdaptedWearerInTheVoidIsTakenToTheSpawn() {
		Host host = new Host();
		host.steveWithWheel().outofworldadapt = 120000;
		for (int y = -64; y < 0; y++)
			host.run("setblock 5 " + y + " 5 minecraft:air");
		// A fully adapted wearer hit by out_of_world damage below the world is moved up to y 0
		// instead.
		host.run("tp Steve 5 -70 5", "damage Steve 1 minecraft:out_of_world");
		assertEquals(0, host.player("Steve").m_20186_());
	}

	@Test
	void onlyAWheelWearerAdaptsWhetherOnTheHeadOrInTheCuriosSlot() {
		Host host = new Host();
		host.run("damage Steve 1 minecraft:cactus");
		assertEquals(0, host.vars("Steve").cactusadapt);
		host.run("curios Steve mahoraga_wheel mahoraga_reforged:wheel_helmet", "damage Steve 1 minecraft:cactus");
		assertEquals(1, host.vars("Steve").cactusadapt);
	}

	@Test
	void aMobWearingTheWheelLearnsASourceAfterTheDelay() {
		Host host = new Host();
		host.run("summon minecraft:zombie Zed", "item replace entity Zed armor.head with mahoraga_reforged:wheel_helmet", "damage Zed 1 minecraft:arrow");
		// Index 1 assumes the zombie is the second entity listed, after Steve.
		LivingEntity zed = (LivingEntity) host.server.m_129783_().entities().get(1);
		// After 590 ticks the source is not yet learned, and after 2410 in all it is, so the mob's
		// learning delay falls between the two.
		host.run("tick 590");
		assertFalse(zed.getPersistentData().m_128461_("8WheelAdaptations").contains("arrow"));
		host.run("tick 1820");
		assertTrue(zed.getPersistentData().m_128461_("8WheelAdaptations").contains("|DamageSource (arrow)|"));
	}
}
