// Stand-in for MPAndroidChart's ObjectPool.Poolable (the library is not served here).
package com.alratia.xpresso.util.charting.utils;

/** An object an {@link ObjectPool} can hand out, recycle and make more of. */
public abstract class PoolableAnimation {
    int poolId = -1;

    public abstract PoolableAnimation createInstance();
}
