package com.solvarel.common.instrumentation;

/**
 * A piece of app start-up work. Instrumentations run in order of priority, lowest first.
 */
public interface Instrumentation {

    void initialise();

    default int getPriority() {
        return InstrumentationDefaults.getPriority(this);
    }

    /** Runs this instrumentation; a group runs its members. */
    default void start() {
        initialise();
    }

    final class InstrumentationDefaults {
        private InstrumentationDefaults() {
        }

        public static int getPriority(Instrumentation instance) {
            return 0;
        }
    }
}
