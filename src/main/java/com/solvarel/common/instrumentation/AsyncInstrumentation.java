/*
 * Marks async instrumentations and gives Java callers a static getPriority that delegates to the
 * shared default.
 */
package com.solvarel.common.instrumentation;

public interface AsyncInstrumentation extends Instrumentation {

    public final class DefaultImpls {

        public static int getPriority(AsyncInstrumentation instance) {
            return Instrumentation.InstrumentationDefaults.getPriority(instance);
        }
    }
}
