/*
 * Covers what happens to a wheel and its adaptations when the wearer dies and respawns under the
 * keepAdaptationsOnDeath and keepGoldenWheel rules. It also covers the ritual of using a wheel on
 * a wheel-wearing mob, shield-blocking adaptation with its growing cooldown, and adaptation to
 * block breaking. Each test starts a fresh Host and reads results from chat lines, equipment,
 * cooldowns and the item entities left in the overworld.
 */
package net.galnera.mahoraga_reforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

class DeathRitualShieldAndMiningTest {
	@Test
	void aWearerDiesAndIsRebornWithTheWheelAndItsAdaptationsByTheRules() {
		Host host = new Host();
		host.steveWithWheel().arrowadapt = 12000;
		// With keepAdaptationsOnDeath on, the counters survive the death whole. The wheel leaves
		// the head at death and comes back in the main hand at respawn.
		host.run("gamerule keepAdaptationsOnDeath true", "kill Steve");
		assertTrue(host.player("Steve").m_6844_(EquipmentSlot.HEAD).m_41619_(), "keepGoldenWheel takes the wheel off to give it back");
		List<String> out = host.run("respawn Steve");
		assertTrue(out.contains("Steve has made the advancement [mahoraga_reforged:eight_handles]"), out.toString());
		assertEquals(ItemRegistry.WHEEL.get(), host.player("Steve").m_21205_().m_41720_(), "the wheel is given back");
		assertEquals(12000, host.vars("Steve").arrowadapt, "kept whole");
		// Respawn leaves potionOFFENCEadapt at 8888.
		assertEquals(8888, host.vars("Steve").potionOFFENCEadapt);

		host.run("item replace entity Steve armor.head with mahoraga_reforged:wheel_helmet", "gamerule keepAdaptationsOnDeath false", "kill Steve", "respawn Steve");
		// With the rule off, a counter of 12000 falls to 500 or less and the custom list is reset
		// to a single space.
		assertTrue(host.vars("Steve").arrowadapt <= 500, "decayed");
		assertEquals(" ", host.vars("Steve").L0customadapt);

		host.vars("Steve").generickilladapt = 0; // a death may have left it at 150000, where a kill is shrugged off
		host.run("item replace entity Steve weapon.mainhand with minecraft:air", "curios Steve mahoraga_wheel mahoraga_reforged:wheel_helmet",
				"item replace entity Steve armor.head with minecraft:diamond_helmet", "kill Steve");
		// With the wheel in the Curios slot, the helmet on the head drops as usual while the wheel
		// is taken from the slot to be given back.
		assertTrue(host.server.m_129783_().entities().stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_().m_41720_() == Items.DIAMOND_HELMET), "the helmet drops");
		assertTrue(CuriosUtils.getStack(host.player("Steve")).m_41619_(), "the wheel in the Curios slot is the one given back");
	}

	@Test
	void withoutKeepGoldenWheelTheWheelLosesItsVanishingCurseAndDropsInstead() {
		Host host = new Host();
		host.steveWithWheel();
		// Steve now has two wheels, one on the head and a cursed one in hand. With keepGoldenWheel
		// off, neither is given back.
		host.run("item replace entity Steve weapon.mainhand with mahoraga_reforged:wheel_helmet", "enchant Steve minecraft:vanishing_curse 1",
				"gamerule keepGoldenWheel false", "kill Steve");
		assertFalse(host.run("respawn Steve").contains("Steve has made the advancement [mahoraga_reforged:eight_handles]"), "no wheel given back, no advancement");
		// Every wheel that dropped must have lost Curse of Vanishing, and exactly two item
		// entities must lie in the overworld.
		assertTrue(host.server.m_129783_().entities().stream().filter(e -> e instanceof ItemEntity item && item.m_32055_().m_41720_() == ItemRegistry.WHEEL.get())
				.allMatch(e -> EnchantmentHelper.m_44843_(Enchantments.f_44963_, ((ItemEntity) e).m_32055_()) == 0));
		assertEquals(2, host.server.m_129783_().entities().stream().filter(ItemEntity.class::isInstance).count());
		assertTrue(host.player("Steve").m_21205_().m_41619_(), "no wheel given back");
	}

	@Test
	void theForbiddenRitualGivesTheTargetANewWheel() {
		Host host = new Host();
		// Using a wheel on a zombie that wears none must leave the wheel in Steve's hand.
		host.run("summon minecraft:zombie", "item replace entity Steve weapon.mainhand with mahoraga_reforged:wheel_helmet", "interact Steve zombie");
		assertEquals(ItemRegistry.WHEEL.get(), host.player("Steve").m_21205_().m_41720_(), "a target without a wheel is no ritual");
		host.run("item replace entity zombie armor.head with mahoraga_reforged:wheel_helmet");
		LivingEntity zombie = (LivingEntity) host.server.m_129783_().entities().get(1);
		// A marker tag on the old wheel shows whether the ritual replaced the stack, since
		// getString gives an empty string once the key is gone.
		zombie.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("marked", "old");
		List<String> out = host.run("interact Steve zombie");
		assertTrue(out.contains("Steve has made the advancement [mahoraga_reforged:forbidden_ritual]"), out.toString());
		assertTrue(host.player("Steve").m_21205_().m_41619_());
		// The ritual costs the held wheel and gives the user Darkness.
		assertTrue(host.player("Steve").m_21023_(MobEffects.DARKNESS));
		assertEquals("", zombie.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128461_("marked"), "a new wheel");

		// With a wheel in the Curios slot, that wheel is spent even though the hand holds
		// something else.
		host.run("curios Steve mahoraga_wheel mahoraga_reforged:wheel_helmet", "item replace entity Steve weapon.mainhand with minecraft:iron_sword", "interact Steve zombie");
		assertEquals(Items.IRON_SWORD, host.player("Steve").m_21205_().m_41720_(), "the wheel in the Curios slot is used up, not the sword");
		assertTrue(CuriosUtils.getStack(host.player("Steve")).m_41619_());
	}

	@Test
	void aWheelWearerHittingARaisedShieldAdaptsToItAndPutsItOnCooldown() {
		Host host = new Host();
		host.run("join Alex", "item replace entity Alex armor.head with mahoraga_reforged:wheel_helmet", "item replace entity Steve weapon.offhand with minecraft:shield", "block Steve");
		host.vars("Alex").shieldadaptSPEC = 18;
		// From 18, two blocked hits cross the first shield tier, and because both are blocked,
		// health stays 20.
		host.run("attack Alex Steve");
		assertTrue(host.run("attack Alex Steve").contains("[Alex chat] Adaptation 1 gained for shield-blocking!"));
		assertEquals(20, host.player("Steve").m_21223_());
		host.run("attack Alex Steve");
		// Once adapted, a blocked hit puts the blocking shield on cooldown. The length grows with
		// shieldadaptSPEC, reaching 30 ticks from 100 and 1200 from 200.
		assertEquals(16, host.player("Steve").getCooldowns().remaining(Items.SHIELD), "the shield that blocked is put on cooldown");
		host.run("attack Alex Steve");
		assertTrue(host.player("Steve").m_21223_() < 20, "a shield on cooldown blocks nothing");
		// Twenty ticks clear the first 16-tick cooldown before the shield is moved to the main
		// hand.
		host.run("tick 20", "item replace entity Steve weapon.offhand with minecraft:air", "item replace entity Steve weapon.mainhand with minecraft:shield", "block Steve", "attack Alex Steve");
		assertEquals(8, host.player("Steve").getCooldowns().remaining(Items.SHIELD), "a shield in the main hand too");
		host.vars("Alex").shieldadaptSPEC = 100;
		host.run("tick 8", "attack Alex Steve");
		assertEquals(30, host.player("Steve").getCooldowns().remaining(Items.SHIELD));
		host.vars("Alex").shieldadaptSPEC = 200;
		host.run("tick 30", "item replace entity Steve weapon.mainhand with minecraft:air", "item replace entity Steve weapon.offhand with minecraft:shield", "block Steve", "attack Alex Steve");
		assertEquals(1200, host.player("Steve").getCooldowns().remaining(Items.SHIELD), "the off-hand shield, once fully adapted to");

		// The zombie hits Alex once unblocked, then again against a raised shield, and without the
		// capability no shield line may appear.
		host.run("summon minecraft:zombie", "item replace entity zombie armor.head with mahoraga_reforged:wheel_helmet", "tick 20", "attack zombie Alex");
		host.run("item replace entity Alex weapon.offhand with minecraft:shield", "block Alex");
		assertFalse(host.run("attack zombie Alex").stream().anyMatch(line -> line.contains("shield-blocking")), "a mob has no capability to adapt with");
	}

	@Test
	void miningAdaptsOnlyWithTheRuleAndHasteNeedsTheToggle() {
		Host host = new Host();
		host.steveWithWheel().newadaptblock = 500;
		host.run("mine Steve 0 -2 0");
		assertEquals(500, host.vars("Steve").newadaptblock, "canAdaptToBlockBreaking is off by default");
		host.run("gamerule canAdaptToBlockBreaking true", "mine Steve 1 -2 0");
		// Once the rule is on, one mined block adds 1 to newadaptblock.
		assertEquals(501, host.vars("Steve").newadaptblock);
		assertFalse(host.player("Steve").m_21023_(MobEffects.f_19598_), "no haste with the toggle off");
		// Haste needs the wearer's own toggleAdaptBlocks flag as well as the rule.
		host.vars("Steve").toggleAdaptBlocks = true;
		host.run("mine Steve 2 -2 0");
		assertEquals(224, host.player("Steve").m_21124_(MobEffects.f_19598_).m_19564_(), "haste by the stone's hardness 1.5");
	}
}
