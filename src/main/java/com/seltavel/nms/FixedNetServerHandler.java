/*
 * Intercepts arm animation packets. When packet.b is 1 and the player's item manager is a
 * FixedItemInWorldManager, the swing is recorded for its digging timeout, and the parent then
 * handles the packet as usual.
 */
package com.seltavel.nms;

import net.minecraft.server.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.NetServerHandler;
import net.minecraft.server.NetworkManager;
import net.minecraft.server.Packet18ArmAnimation;

public class FixedNetServerHandler extends NetServerHandler {

    public FixedNetServerHandler(MinecraftServer minecraftServer, NetworkManager networkManager, EntityPlayer entityPlayer) {
        super(minecraftServer, networkManager, entityPlayer);
    }

    @Override
    public void a(Packet18ArmAnimation packet) {
        if (packet.b == 1 && player != null
                && player.itemInWorldManager instanceof FixedItemInWorldManager) {
            ((FixedItemInWorldManager) player.itemInWorldManager).recordSwing();
        }
        super.a(packet);
    }
}
