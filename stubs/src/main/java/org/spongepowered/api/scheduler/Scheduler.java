// Stand-in for SpongeAPI's Scheduler: the host ticks it, and each due task runs.
package org.spongepowered.api.scheduler;

import java.util.ArrayList;
import java.util.List;

public final class Scheduler {

    private final List<TaskBuilder> tasks = new ArrayList<>();
    private long ticks;

    public TaskBuilder createTaskBuilder() {
        return new TaskBuilder();
    }

    public void tick() {
        ticks++;
        for (TaskBuilder task : tasks) {
            if (ticks % task.interval == 0) {
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final class TaskBuilder {

        /**
         * Defaults to repeating every tick; Sponge runs a task with no interval only once.
         */
        private long interval = 1;
        private Runnable runnable;

        public TaskBuilder intervalTicks(long interval) {
            this.interval = interval;
            return this;
        }

        public TaskBuilder execute(Runnable runnable) {
            this.runnable = runnable;
            return this;
        }

        public void submit(Object plugin) {
            tasks.add(this);
        }
    }
}
