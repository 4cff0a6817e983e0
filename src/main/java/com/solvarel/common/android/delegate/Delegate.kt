package com.solvarel.common.android.delegate

import android.os.Bundle

/**
 * A part of an activity's work that follows the activity's lifecycle; [DelegateActivity] calls
 * each step. All steps do nothing unless overridden.
 */
interface Delegate {

    fun onCreate(savedInstanceState: Bundle?) {}

    /** Gets back what [retainState] gave before a configuration change, or null. */
    fun restoreState(state: Any?) {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}

    fun onSaveInstanceState(outState: Bundle) {}

    /** What to keep across a configuration change. */
    fun retainState(): Any? = null
}
