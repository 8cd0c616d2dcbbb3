/*
 * Abstract base that holds a raw task list alongside the JVM's available processor count.
 */
package app.task4;

import java.util.ArrayList;

public abstract class AbstractTaskPool {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();

    public ArrayList tasks;
}
