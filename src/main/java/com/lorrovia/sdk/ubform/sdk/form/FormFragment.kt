/*
 * Hosts a form inside a fragment. getInstance packs the model into the fragment arguments through
 * BaseForm.getFormArguments. onCreate sets the host activity's keyboard mode. onCreateView
 * restores any saved model and form id, starts a FeedbackSubmissionService, and builds a
 * FormLayout around the presenter.
 */
package com.lorrovia.sdk.ubform.sdk.form

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lorrovia.sdk.ubform.net.FeedbackSubmissionService
import com.lorrovia.sdk.ubform.sdk.form.view.FormLayout
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel

/**
 * Form implementation which uses a fragment
 */
@Suppress("DEPRECATION")
internal class FormFragment : BaseForm() {

    private var viewCache: HashMap<*, *>? = null

    override fun getFragment(): Fragment? {
        return this
    }

    companion object {

        fun getInstance(model: FormModel): FormFragment {
            return FormFragment().apply {
                arguments = BaseForm.getFormArguments(model)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard hidden when the form opens and resizes the window when the
        // keyboard appears; activity!! throws if the fragment is not attached.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The model is restored only when the bundle holds "savedModel". A saved form id is
        // applied only while getFormId() returns null, so an id that is already set is kept.
        if (savedInstanceState != null && savedInstanceState.containsKey("savedModel")) {
            setFormModel(savedInstanceState.getParcelable("savedModel"))
        }
        if (savedInstanceState != null && getFormId() == null) {
            setFormId(savedInstanceState.getString("savedFormId"))
        }

        context?.let {
            val service = FeedbackSubmissionService()
            service.startSubmissionService(it)
        }

        // Both context!! and getPresenter()!! throw on null, so the presenter must already exist
        // when the view is created.
        val formContext: Context = context!!
        return FormLayout(formContext, getPresenter()!!)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        closeForm()
    }

    override fun closeForm() {
        viewCache?.clear()
    }

    override fun navigationButtonPushed() {
        //nothing to do
    }
}
