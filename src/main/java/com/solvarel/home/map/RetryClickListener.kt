package com.solvarel.home.map

import android.view.View

/**
 * The snackbar's retry button: the map fragment runs the failed action again.
 */
class RetryClickListener(private val failure: VeonMapResult.LoadFailed,
                         private val fragment: VeonMapFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.retry(failure.retryAction)
    }
}
