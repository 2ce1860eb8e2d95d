// Stand-in for the server's box: a..c the minimum x, y, z and d..f the maximum.
package net.minecraft.server;

public class AxisAlignedBB {
    public double a, b, c, d, e, f;

    private AxisAlignedBB(double a, double b, double c, double d, double e, double f) { set(a, b, c, d, e, f); }

    public static AxisAlignedBB a(double a, double b, double c, double d, double e, double f) {
        return new AxisAlignedBB(a, b, c, d, e, f);
    }

    public static AxisAlignedBB b(double a, double b, double c, double d, double e, double f) {
        return new AxisAlignedBB(a, b, c, d, e, f);
    }

    public void set(double a, double b, double c, double d, double e, double f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public AxisAlignedBB clone() { return a(a, b, c, d, e, f); }

    // Stretches the box towards the sign of each value.
    public AxisAlignedBB a(double x, double y, double z) {
        return a(a + Math.min(x, 0.0), b + Math.min(y, 0.0), c + Math.min(z, 0.0),
                d + Math.max(x, 0.0), e + Math.max(y, 0.0), f + Math.max(z, 0.0));
    }

    // Grows the box on every side; negative values shrink it.
    public AxisAlignedBB b(double x, double y, double z) { return a(a - x, b - y, c - z, d + x, e + y, f + z); }

    // Where the segment enters the box, or null when it misses.
    public MovingObjectPosition a(Vec3D from, Vec3D to) {
        double[] start = {from.a, from.b, from.c};
        double[] delta = {to.a - from.a, to.b - from.b, to.c - from.c};
        double[] min = {a, b, c};
        double[] max = {d, e, f};
        double enter = 0.0, exit = 1.0;
        for (int i = 0; i < 3; i++) {
            if (delta[i] == 0.0) {
                if (start[i] < min[i] || start[i] > max[i]) return null;
                continue;
            }
            double t1 = (min[i] - start[i]) / delta[i], t2 = (max[i] - start[i]) / delta[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        if (enter > exit) return null;
        return new MovingObjectPosition(Vec3D.a(start[0] + delta[0] * enter, start[1] + delta[1] * enter,
                start[2] + delta[2] * enter));
    }
}
