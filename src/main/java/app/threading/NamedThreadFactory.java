package app.threading;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Mode 0 names disk I/O threads arch_disk_io_0, arch_disk_io_1 and so on from a private counter.
 * Mode 1 builds each thread with the default factory, and appends a shared
 * AtomicLong to the prefix, for example prefix "worker-" giving "worker-5".
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final int mode;

    public final Object owner;
    public final Serializable nameSource;

    public NamedThreadFactory(MainThreadState state) {
        this.mode = 0;
        this.owner = state;
        this.nameSource = new AtomicInteger(0);
    }

    /**
     * The counter is shared with the caller, so several factories given the same AtomicLong never
     * repeat a number.
     */
    public NamedThreadFactory(String prefix, AtomicLong counter) {
        this.mode = 1;
        this.nameSource = prefix;
        this.owner = counter;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (this.mode) {
            case 0: {
                Thread thread = new Thread(r);
                StringBuilder builder = new StringBuilder("arch_disk_io_");
                builder.append(((AtomicInteger) this.nameSource).getAndIncrement());
                thread.setName(builder.toString());
                return thread;
            }
            default: {
                String prefix = (String) this.nameSource;
                AtomicLong counter = (AtomicLong) this.owner;
                Runnable wrapped = r;
                Thread thread = Executors.defaultThreadFactory().newThread(wrapped);
                thread.setName(prefix + counter.getAndIncrement());
                return thread;
            }
        }
    }
}
