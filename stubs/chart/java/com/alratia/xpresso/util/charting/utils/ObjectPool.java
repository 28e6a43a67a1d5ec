// Stand-in for MPAndroidChart's ObjectPool (the library is not served here).
package com.alratia.xpresso.util.charting.utils;

/**
 * A fixed-size pool of reusable objects. When empty it makes a share of its capacity
 * ({@link #refillRatio}) from the template, and it grows when more are recycled than fit.
 */
public final class ObjectPool {
    private static int ids;

    private final int id;
    private final PoolableAnimation template;
    private PoolableAnimation[] objects;
    private int count;
    public float refillRatio = 1f;

    private ObjectPool(int capacity, PoolableAnimation template) {
        this.id = ids++;
        this.template = template;
        this.objects = new PoolableAnimation[capacity];
        refill(1f);
    }

    public static synchronized ObjectPool create(int capacity, PoolableAnimation template) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("Object Pool must be instantiated with a capacity greater than 0!");
        }
        return new ObjectPool(capacity, template);
    }

    private void refill(float ratio) {
        int wanted = Math.max(1, Math.min(objects.length, (int) (objects.length * ratio)));
        for (int i = 0; i < wanted; i++) {
            PoolableAnimation object = template.createInstance();
            object.poolId = id;
            objects[count++] = object;
        }
    }

    public synchronized PoolableAnimation get() {
        // A refillRatio of 0 still makes one object here. MPAndroidChart refills only when its
        // replenish percentage is above 0.
        if (count == 0) {
            refill(refillRatio);
        }
        PoolableAnimation object = objects[--count];
        object.poolId = -1;
        return object;
    }

    /** Returns an object to the pool; one already in a pool is refused. */
    public synchronized void recycle(PoolableAnimation object) {
        if (object.poolId != -1) {
            throw new IllegalArgumentException(object.poolId == id
                    ? "The object passed is already stored in this pool!"
                    : "The object to recycle is owned by pool " + object.poolId + ".");
        }
        if (count == objects.length) {
            PoolableAnimation[] grown = new PoolableAnimation[objects.length * 2];
            System.arraycopy(objects, 0, grown, 0, count);
            objects = grown;
        }
        object.poolId = id;
        objects[count++] = object;
    }
}
