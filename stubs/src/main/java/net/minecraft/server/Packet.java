// Stand-in for the server's packet base class.
package net.minecraft.server;

public abstract class Packet {
}
