/*
 * Holds a fixed, shared set of three byte block ids, filled once at class load.
 */
package com.seltavel.listeners;

import java.util.HashSet;

final class TransparentBlocks {

    static final HashSet<Byte> IDS = new HashSet<Byte>();

    static {
        IDS.add((byte) 0);
        IDS.add((byte) 8);
        IDS.add((byte) 9);
    }

    private TransparentBlocks() {}
}
