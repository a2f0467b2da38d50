/*
 * Shared executor holders, each wrapping a task factory built with its own code. The constructor
 * picks the backing implementation once: ProxyHolder when PlatformSupport reports support,
 * VendorExecutorImpl on an Android runtime, and ServiceHolder on any other JVM.
 */
package unnamed;

public final class ExecutorFactory {

    public static final ExecutorFactory IO_EXECUTOR = new ExecutorFactory(new PrimaryTaskFactory(21));
    public static final ExecutorFactory CPU_EXECUTOR = new ExecutorFactory(new PrimaryTaskFactory(23));
    public static final ExecutorFactory DISK_EXECUTOR = new ExecutorFactory(new PrimaryTaskFactory(24));
    public static final ExecutorFactory NETWORK_EXECUTOR = new ExecutorFactory(new SecondaryTaskFactory(23));
    public static final ExecutorFactory DEFAULT_EXECUTOR;
    public final ExecutorImpl impl;

    static {
        new ExecutorFactory(new SecondaryTaskFactory(21));
        new ExecutorFactory(new SecondaryTaskFactory(22));
        DEFAULT_EXECUTOR = new ExecutorFactory(new PrimaryTaskFactory(22));
    }

    public ExecutorFactory(TaskFactory taskFactory) {
        if (PlatformSupport.isSupported()) {
            this.impl = new ProxyHolder(21, taskFactory);
            return;
        }
        // Android runtimes report this java.vendor string, so this check separates them from other
        // JVMs when platform support is absent.
        if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            this.impl = new VendorExecutorImpl(taskFactory);
        } else {
            this.impl = new ServiceHolder(22, taskFactory);
        }
    }
}
