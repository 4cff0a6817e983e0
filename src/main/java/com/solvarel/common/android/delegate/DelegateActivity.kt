/*
 * Base activity that forwards each lifecycle callback to its registered delegates in the order
 * they were added. Delegates must be added before onCreate runs to get creation and restored
 * state. Across configuration changes, each delegate's retainState result is stored in a map keyed
 * by its class's canonical name, then handed back through restoreState after every delegate's
 * onCreate.
 */
package com.solvarel.common.android.delegate

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

open class DelegateActivity : AppCompatActivity() {

  private val delegates = mutableListOf<Delegate>()

  protected fun addDelegate(delegate: Delegate) {
    delegates += delegate
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    for (delegate in delegates) {
      delegate.onCreate(savedInstanceState)
    }

    @Suppress("UNCHECKED_CAST")
    val retainedState = lastCustomNonConfigurationInstance as? Map<String, Any?>
    if (retainedState != null) {
      for (delegate in delegates) {
        delegate.restoreState(retainedState[delegate.delegateKey()])
      }
    }
  }

  override fun onStart() {
    super.onStart()
    for (delegate in delegates) {
      delegate.onStart()
    }
  }

  override fun onResume() {
    super.onResume()
    for (delegate in delegates) {
      delegate.onResume()
    }
  }

  override fun onPause() {
    super.onPause()
    for (delegate in delegates) {
      delegate.onPause()
    }
  }

  override fun onStop() {
    // Delegates stop before super, mirroring onStart and onResume, where super runs first.
    for (delegate in delegates) delegate.onStop()
    super.onStop()
  }

  override fun onDestroy() {
    for (delegate in delegates) delegate.onDestroy()
    super.onDestroy()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    for (delegate in delegates) {
      delegate.onSaveInstanceState(outState)
    }

    super.onSaveInstanceState(outState)
  }

  final override fun onRetainCustomNonConfigurationInstance(): Any {
    val result = LinkedHashMap<String, Any?>()
    for (delegate in delegates) {
      result[delegate.delegateKey()] = delegate.retainState()
    }
    return result
  }

  /**
   * Two delegates of the same class share one key, so in the retained map the later one's state
   * replaces the earlier one's.
   */
  private fun Delegate.delegateKey() = javaClass.canonicalName
}
