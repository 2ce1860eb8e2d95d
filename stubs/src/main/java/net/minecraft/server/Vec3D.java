// Stand-in for the server's vector.
package net.minecraft.server;

public class Vec3D {
    public final double a, b, c;

    private Vec3D(double a, double b, double c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static Vec3D a(double x, double y, double z) { return new Vec3D(x, y, z); }

    // The squared distance to a point.
    public double d(double x, double y, double z) { return (x - a) * (x - a) + (y - b) * (y - b) + (z - c) * (z - c); }
}
