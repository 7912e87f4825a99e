/*
 * Stand-in for Minecraft 1.8.9's EntityPlayer: a living entity with a profile and an inventory.
 */
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.EnumAction;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {

    public InventoryPlayer field_71071_by = new InventoryPlayer();
    /** What the item the player is using does (BLOCK: a sword held up), null while using none. */
    public EnumAction itemInUseAction;
    private final GameProfile gameProfile;

    public EntityPlayer(World worldIn, GameProfile gameProfile) {
        super(worldIn);
        this.gameProfile = gameProfile;
        this.field_96093_i = gameProfile.getId();
    }

    public GameProfile func_146103_bH() {
        return gameProfile;
    }

    @Override
    public String func_70005_c_() {
        return gameProfile.getName();
    }
}
