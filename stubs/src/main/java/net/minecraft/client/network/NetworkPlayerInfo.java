/*
 * Stand-in for Minecraft 1.8.9's NetworkPlayerInfo: a tab-list entry with its latency.
 */
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;

public class NetworkPlayerInfo {

    private final GameProfile gameProfile;
    private int responseTime;

    public NetworkPlayerInfo(GameProfile gameProfile) {
        this.gameProfile = gameProfile;
    }

    public GameProfile func_178845_a() {
        return gameProfile;
    }

    public int func_178853_c() {
        return responseTime;
    }

    public void func_178838_a(int responseTime) {
        this.responseTime = responseTime;
    }
}
