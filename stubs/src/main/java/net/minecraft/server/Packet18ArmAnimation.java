// Stand-in for the arm animation packet; b is the animation, 1 a swing.
package net.minecraft.server;

public class Packet18ArmAnimation extends Packet {
    public int b;

    public Packet18ArmAnimation(int animation) { this.b = animation; }
}
