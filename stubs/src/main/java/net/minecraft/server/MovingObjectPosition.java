// Stand-in for the server's ray hit; f is where the ray enters.
package net.minecraft.server;

public class MovingObjectPosition {
    public final Vec3D f;

    public MovingObjectPosition(Vec3D f) { this.f = f; }
}
