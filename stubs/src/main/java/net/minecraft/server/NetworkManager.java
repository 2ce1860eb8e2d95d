// Stand-in for the player's connection: it keeps what is sent so a run can see it.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public class NetworkManager {
    public NetServerHandler handler;
    public final List<Packet> sentPackets = new ArrayList<Packet>();

    public void queue(Packet packet) { sentPackets.add(packet); }
}
