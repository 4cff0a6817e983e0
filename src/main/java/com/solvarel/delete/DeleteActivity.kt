/*
 * Shows the progress and result of a delete as an MVI view. onCreate injects from DeleteModule,
 * renders presenter states on the main thread and binds the intentions. Confirm is emitted on
 * subscription, so deletion starts without user input. The done button sends Back.
 */
package com.solvarel.delete

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.common.mvi.MVIView
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DeleteActivity : AppCompatActivity(), MVIView {
    /**
     * Holds both subscriptions made in onCreate. It is null before onCreate and after onDestroy.
     */
    private var disposables: CompositeDisposable? = null

    @Inject internal lateinit var presenter: DeletePresenter
    @Inject internal lateinit var navigatorHolder: NavigatorHolder

    private val progressBar by bindView<ProgressBar>(R.id.progress_bar)
    private val tickImage by bindView<ImageView>(R.id.tick_image)
    private val resultMessage by bindView<TextView>(R.id.text)
    private val doneButton by bindView<Button>(R.id.done)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete)

        // Injection must come before the subscriptions below, which read these lateinit fields.
        VeonDagger.getInstance(this).get(DeleteModule::class.java).inject(this)

        disposables = CompositeDisposable(
            presenter.observeState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::render),

            presenter.bindIntentions(intentions())
        )

        navigatorHolder.setNavigator("Delete", AndroidNavigator(this))
    }

    override fun onDestroy() {
        disposables?.dispose()
        disposables = null

        // A destroy that only recreates the activity keeps the presenter, the navigator key and
        // the module. Only a real finish releases them.
        if (isFinishing) {
            navigatorHolder.removeNavigator("Delete")
            presenter.dispose()
            VeonDagger.getInstance(this).remove(DeleteModule::class.java)
        }

        super.onDestroy()
    }

    /**
     * fromCallable emits Confirm once for each subscription.
     */
    private fun intentions(): Observable<DeleteIntentions> = Observable.merge(
        listOf(
            Observable.fromCallable { DeleteIntentions.Confirm },

            RxView.clicks(doneButton)
                .map { DeleteIntentions.Back }
        )
    )

    private fun render(deleteState: DeleteState) {
        when {
            // Only loading shows the progress bar. Every other state shows the tick, the message
            // and the done button.
            deleteState.isLoading -> {
                progressBar.makeVisible()
                tickImage.setGone()
                resultMessage.setGone()
                doneButton.setGone()
            }

            else -> {
                progressBar.setGone()
                tickImage.makeVisible()
                resultMessage.makeVisible()
                doneButton.makeVisible()
            }
        }
    }
}
