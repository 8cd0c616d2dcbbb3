/*
 * Immutable pairing of a ResourcesLoader, kept as the priority, with a TaskHandle, kept as the
 * job. Both are fixed at construction.
 */
package animation;

import concurrency.TaskHandle;

public final class DispatcherScope {
    public final ResourcesLoader priority;
    public final TaskHandle job;

    public DispatcherScope(ResourcesLoader resourcesLoader, TaskHandle taskHandle) {
        this.priority = resourcesLoader;
        this.job = taskHandle;
    }
}
