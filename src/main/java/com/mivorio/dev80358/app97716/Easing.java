package com.mivorio.dev80358.app97716;

/**
 * Cubic ease-out: goes from 0 to b as t goes from 0 to d.
 */
public final class Easing {


    public final static float interpolate (final float t,
                                           final float b,
                                           final float d)  {

        // t = 0 gives 0, t = d gives b, and t = d/2 gives 0.875 of b.
        float td = t/d - 1;

        return (td*(td*td) + 1)*b + 0;
    }
}
