/*
 * Checks the work the worn wheel does each server tick: reacting to blocks and effects around the
 * wearer, growing counters that hits have started, announcing tiers and full adaptation, granting
 * the all-counters advancement, and enlightening a mob that wears it. Counters are set directly
 * through Host.vars, and the tick command runs the passes.
 */
package net.galnera.mahoraga_reforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.procedures.FindHashProcedure;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

class WheelTickTest {
	@Test
	void theWornWheelWorksEveryTick() {
		Host host = new Host();
		host.run("setblock 0 0 0 minecraft:cobweb");
		// Without a wheel, the tick does nothing for the cobweb at 0 0 0.
		assertFalse(host.run("tick").stream().anyMatch(line -> line.contains("sweetberry")), "no wheel, no tick");
		host.steveWithWheel().potionDEFadapt = 1200000;
		assertTrue(host.run("tick").contains("[Steve chat] Substance similarity to sweetberry bush slowing phenomenon detected. Inferentially adapting to sweetberry damage..."));
		assertTrue(host.player("Steve").m_21023_(MobEffects.f_19596_));
		host.run("effect give Steve minecraft:poison 60", "tick");
		assertFalse(host.player("Steve").m_21023_(MobEffects.f_19614_), "an adapted wearer sheds the poison");
		host.vars("Steve").starveadapt = 120000;
		host.run("food Steve 5", "tick");
		// At full starve adaptation, a tick raises the food level from 5 to 7.
		assertEquals(7, host.player("Steve").m_36324_().m_38702_(), "a hungry wearer is fed by its starve adaptation");

		host.run("summon minecraft:zombie", "item replace entity zombie armor.head with mahoraga_reforged:wheel_helmet", "tick 2");
		LivingEntity zombie = (LivingEntity) host.server.m_129783_().entities().get(1);
		assertEquals("Enlightened Zombie", zombie.m_7755_().getString());
		// Within two ticks, a zombie wearing the wheel is renamed and its max health set to 60.
		assertEquals(60, zombie.m_21233_());
	}

	@Test
	void startedCountersGrowEachPassAndAnnounceTheStepTheyCross() {
		Host host = new Host();
		Variables.PlayerVariables vars = host.steveWithWheel();
		vars.infireadapt = 599;
		vars.cactusadapt = 120000;
		vars.onfireadapt = 1200000;
		List<String> out = host.run("tick");
		// Default adaptSpeed 10 adds 1 a pass, so 599 becomes 600 and crosses the first tier. A
		// second pass makes 601, and with adaptSpeed 30 one pass adds 3, giving 604.
		assertEquals(600, vars.infireadapt);
		assertTrue(out.contains("[Steve chat] Adaptation 1 gained for flame damage!"), out.toString());
		assertFalse(host.run("tick").stream().anyMatch(line -> line.contains("gained")));
		assertEquals(0, vars.falladapt, "a counter no hit has started stays");
		// Two passes took 120000 to 120002, so a counter past full adaptation still grows by 1 a
		// pass until 1200000, where it stops.
		assertEquals(120002, vars.cactusadapt, "a full counter grows on toward the top");
		assertEquals(1200000, vars.onfireadapt, "the top stays");
		host.run("gamerule adaptSpeed 30", "tick");
		assertEquals(604, vars.infireadapt);
	}

	@Test
	void wheelTick2GrowsTheSecondGroup() {
		Host host = new Host();
		host.steveWithWheel().starveadapt = 599;
		assertTrue(host.run("tick").contains("[Steve chat] Adaptation 1 gained for starve damage!"));
	}

	@Test
	void wheelTick3GrowsTheThirdGroupUpToFullAdaptation() {
		Host host = new Host();
		host.steveWithWheel().witheradapt = 119999;
		List<String> out = host.run("tick");
		// 119999 plus one pass reaches 120000, the full-adaptation mark, which also grants the
		// advancement.
		assertTrue(out.contains("[Steve chat] Full adaptation gained for wither damage!"), out.toString());
		assertTrue(out.contains("Steve has made the advancement [mahoraga_reforged:cycle_of_rebirth_and_enlightenment]"), out.toString());
	}

	@Test
	void wheelTick4GrowsTheWeaponAndMobCountersTowardTheirOwnTiers() {
		Host host = new Host();
		Variables.PlayerVariables vars = host.steveWithWheel();
		host.run("summon minecraft:zombie Zed", "item replace entity Zed weapon.mainhand with minecraft:iron_sword", "attack Zed Steve");
		assertEquals(1, vars.genericswordadapt);
		vars.genericswordadapt = 3599;
		// Both sit one step below their marks: 3599 for the first sword tier and 149999 for the
		// mob level 3 line.
		vars.mobattackadapt = 149999;
		List<String> out = host.run("tick");
		assertTrue(out.contains("[Steve chat] Adaptation 1 gained for sword damage!"), out.toString());
		assertTrue(out.contains("[Steve chat] Quasi-Maximal Adaptation (3) gained for mob damage! Further adaptation will be mob specific"), out.toString());
	}

	@Test
	void wheelTick4GrantsTheDivineGeneralOnceEveryCounterIsPastItsThreshold() throws IllegalAccessException {
		Host host = new Host();
		Variables.PlayerVariables vars = host.steveWithWheel();
		// getFields lists only public fields, and every public double counter is set to 720000.
		// Fields of other types, such as the string lists, searchtext and toggleAdaptBlocks, are
		// left alone.
		for (Field field : Variables.PlayerVariables.class.getFields())
			if (field.getType() == double.class)
				field.setDouble(vars, 720000);
		// 719998 plus the pass's 1 is only 719999, still under 720000.
		vars.witherskulladapt = 719998;
		assertFalse(host.run("tick").stream().anyMatch(line -> line.contains("divine_general")));
		vars.witherskulladapt = 720000;
		assertTrue(host.run("tick").contains("Steve has made the advancement [mahoraga_reforged:eight_handled_sword_divergent_divine_general_sila]"));

		Host saved = new Host();
		saved.steveWithWheel();
		// adapt_to_all_phenomena grants save_me_mahoraga, and that advancement rules out the
		// divine general even with the counters it fills.
		saved.run("execute as Steve run mahoraga_reforged adapt_to_all_phenomena");
		assertFalse(saved.run("tick").stream().anyMatch(line -> line.contains("divine_general")), "never to a holder of save_me_mahoraga");
	}

	@Test
	void findHashGivesTheFirstPlaceOfTheTargetInTheText() {
		Host host = new Host();
		host.vars("Steve").searchtext = "ab#c#";
		host.vars("Steve").searchtarget = "#";
		// The result is the zero-based index of the first match: in ab#c# the first # is at 2, and
		// no match gives -1.
		assertEquals(2, FindHashProcedure.execute(host.player("Steve")));
		host.vars("Steve").searchtarget = "x";
		assertEquals(-1, FindHashProcedure.execute(host.player("Steve")));
	}

	@Test
	void darknessIsAdaptedToStepByStep() {
		Host host = new Host();
		host.steveWithWheel().newdarkadapt = 599.5;
		host.run("tick");
		assertFalse(host.player("Steve").m_21023_(MobEffects.f_19611_), "in the open there is light");
		host.run("setblock 0 2 0 minecraft:stone", "tick");
		// With stone at 0 2 0 shutting out the light, the wearer at 599.5 now gets the effect.
		assertTrue(host.player("Steve").m_21023_(MobEffects.f_19611_));
	}
}
