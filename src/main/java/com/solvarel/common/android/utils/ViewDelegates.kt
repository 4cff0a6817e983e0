/*
 * Builds read-only property delegates that find a view by id the first time the property is read
 * and return that view afterwards. Every variant leads into LazyView, which takes a finder and an
 * optional owner function that decides when a cached view is stale. Plain views, activities,
 * holders and dialogs pass no owner, so their lookup happens once. Fragments pass their current
 * root view, and dialog fragments pass their dialog or view.
 */
package com.solvarel.common.android.utils

import android.app.Activity
import android.app.Dialog
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegates that look a view up by id on first read and keep it. The owner's view must
 * exist by then (after setContentView, onCreateView or inflation); a fragment's or dialog
 * fragment's view is looked up again once that view (or dialog) is a new one.
 */
object ViewDelegates {
    fun <V : View> bindView(view: View, id: Int): ReadOnlyProperty<Any?, V> = lazyView { view.findViewById<V>(id) }

    fun <V : View> bindView(activity: Activity, id: Int): ReadOnlyProperty<Any?, V> = lazyView { activity.findViewById<V>(id) }

    /**
     * The owner is the fragment's current root view. After the fragment's view is recreated, the
     * next read finds the view again in the new root instead of returning one from the old layout.
     */
    fun <V : View> bindView(fragment: Fragment, id: Int): ReadOnlyProperty<Any?, V> = lazyView({ fragment.view }) { fragment.requireView().findViewById<V>(id) }

    fun <V : View> bindView(holder: RecyclerView.ViewHolder, id: Int): ReadOnlyProperty<Any?, V> = lazyView { holder.itemView.findViewById<V>(id) }

    fun <V : View> bindView(dialog: Dialog, id: Int): ReadOnlyProperty<Any?, V> = lazyView { dialog.findViewById<V>(id) }

    fun <V : View> findView(view: View, id: Int): ReadOnlyProperty<Any?, V> = bindView(view, id)

    fun <V : View> findView(activity: Activity, id: Int): ReadOnlyProperty<Any?, V> = bindView(activity, id)

    fun <F : Fragment, V : View> findView(fragment: F, id: Int): ReadOnlyProperty<F, V> = lazyView({ fragment.view }) { fragment.requireView().findViewById<V>(id) }

    fun <V : View> findView(holder: RecyclerView.ViewHolder, id: Int): ReadOnlyProperty<Any?, V> = bindView(holder, id)

    /**
     * The default owner always returns null, which makes the first view found permanent for that
     * delegate.
     */
    internal fun <T, V : View> lazyView(owner: () -> Any? = { null }, finder: () -> V?): ReadOnlyProperty<T, V> = LazyView(owner, finder)

    private class LazyView<in T, out V : View>(private val owner: () -> Any?, private val finder: () -> V?) : ReadOnlyProperty<T, V> {
        private var value: V? = null
        private var foundIn: Any? = null

        override fun getValue(thisRef: T, property: KProperty<*>): V {
            val current = owner()
            // The cached view is reused when there is no owner or the owner is the same object.
            // For example, a view found in root A sets foundIn to A; once the root is recreated as
            // B, B !== A and a new lookup runs. While the fragment's view is null between the two,
            // the view from A is still returned.
            value?.let { if (current == null || current === foundIn) return it }
            // The finder returns null, for example from findViewById on an activity before
            // setContentView, and that throws with the property's name.
            val found = finder() ?: throw IllegalStateException("View for '${property.name}' not found.")
            value = found
            foundIn = current
            return found
        }
    }
}

/**
 * The fragment finders use this, so reading before onCreateView has produced a view throws here
 * with the fragment in the message.
 */
private fun Fragment.requireView(): View =
    view ?: throw IllegalStateException("Fragment $this has no view yet.")

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<Any?, V> = ViewDelegates.bindView(this, id)
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Any?, V> = ViewDelegates.bindView(this, id)
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Any?, V> = ViewDelegates.bindView(this, id)
/**
 * For a receiver typed as DialogFragment, this overload is chosen over Fragment.bindView. The
 * lookup tries the dialog first and falls back to the fragment's view, and a new dialog counts as
 * a new owner.
 */
fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<Any?, V> =
    ViewDelegates.lazyView({ dialog ?: view }) { dialog?.findViewById<V>(id) ?: view?.findViewById<V>(id) }
fun <V : View> Dialog.bindView(id: Int): ReadOnlyProperty<Any?, V> = ViewDelegates.bindView(this, id)
fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<Any?, V> = ViewDelegates.bindView(this, id)

// The same delegate under the other names the code uses.
fun <V : View> View.findView(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> Activity.findView(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> Fragment.findView(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> RecyclerView.ViewHolder.findView(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)

fun <V : View> View.viewById(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> Activity.viewById(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> Fragment.viewById(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> RecyclerView.ViewHolder.viewById(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)

fun <V : View> View.bind(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> Activity.bind(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> Fragment.bind(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> RecyclerView.ViewHolder.bind(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)

fun <V : View> View.id(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> Activity.id(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> Fragment.id(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> RecyclerView.ViewHolder.id(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)

fun <V : View> View.view(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> Activity.view(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
/**
 * It takes an id argument, so calling it stays distinct from the fragment's view property that the
 * finders read.
 */
fun <V : View> Fragment.view(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> RecyclerView.ViewHolder.view(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)

fun <V : View> View.resourceId(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> Activity.resourceId(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> Fragment.resourceId(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
fun <V : View> RecyclerView.ViewHolder.resourceId(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
