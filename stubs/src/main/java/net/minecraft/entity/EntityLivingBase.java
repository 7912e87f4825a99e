/*
 * Stand-in for Minecraft 1.8.9's EntityLivingBase: health, movement input, swing and effects.
 */
package net.minecraft.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

/**
 * Health stays 20 here, unlike the game's. The swing is returned without blending by
 * partialTickTime, unlike the game's.
 */
public class EntityLivingBase extends Entity {

    public float field_70701_bs;
    public int field_70737_aN;
    public float field_70733_aJ;
    private final float health = 20.0F;
    private final Map<Integer, PotionEffect> activePotionsMap = new LinkedHashMap<Integer, PotionEffect>();

    public EntityLivingBase(World worldIn) {
        super(worldIn);
    }

    public float func_110143_aJ() {
        return health;
    }

    @Override
    public boolean func_70089_S() {
        return super.func_70089_S() && health > 0.0F;
    }

    public Collection<PotionEffect> func_70651_bq() {
        return activePotionsMap.values();
    }

    public void func_70690_d(PotionEffect effect) {
        activePotionsMap.put(effect.func_76456_a(), effect);
    }

    public float func_70678_g(float partialTickTime) {
        return field_70733_aJ;
    }
}
