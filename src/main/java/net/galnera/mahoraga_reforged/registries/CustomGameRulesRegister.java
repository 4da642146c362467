/*
 * Declares the mod's adaptation game rules as static keys, built as soon as the class loads: five
 * boolean switches and three integer tuning values. Each key pairs a rule name and category with a
 * value built from the literal in its innermost call.
 */
package net.galnera.mahoraga_reforged.registries;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomGameRulesRegister {

    /**
     * Two of the five boolean rules start from false (this one and canAdaptToBlockBreaking); the
     * other three start from true.
     */
    public static final GameRules.Key<GameRules.BooleanValue> KEEP_ADAPTATIONS_ON_DEATH = GameRules.m_46189_("keepAdaptationsOnDeath", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
    public static final GameRules.Key<GameRules.BooleanValue> KEEP_GOLDEN_WHEEL = GameRules.m_46189_("keepGoldenWheel", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
    public static final GameRules.Key<GameRules.BooleanValue> CAN_ADAPT_TO_BLOCK_BREAKING = GameRules.m_46189_("canAdaptToBlockBreaking", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
    public static final GameRules.Key<GameRules.BooleanValue> CAN_ADAPT_UNARMED_DAMAGE = GameRules.m_46189_("canAdaptUnarmedDamage", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
    /**
     * The three integer rules start at 5, 10 and 100, and nothing here bounds them, so whatever
     * int a world sets reaches the code that reads them.
     */
    public static final GameRules.Key<GameRules.IntegerValue> MAX_ADAPT_LEVEL = GameRules.m_46189_("maxAdaptLevel", GameRules.Category.PLAYER, GameRules.IntegerValue.m_46312_(5));
    public static final GameRules.Key<GameRules.IntegerValue> ADAPT_SPEED = GameRules.m_46189_("adaptSpeed", GameRules.Category.PLAYER, GameRules.IntegerValue.m_46312_(10));
    public static final GameRules.Key<GameRules.IntegerValue> ADAPTATION_DELAY_FACTOR = GameRules.m_46189_("adaptationDelayFactor", GameRules.Category.PLAYER, GameRules.IntegerValue.m_46312_(100));
    /**
     * This is the only rule filed under MOBS rather than PLAYER.
     */
    public static final GameRules.Key<GameRules.BooleanValue> ALLOW_ENLIGHTMENT = GameRules.m_46189_("allowEnlightment", GameRules.Category.MOBS, GameRules.BooleanValue.m_46250_(true));

}
