package com.lorrovia.sdk.ubform.sdk.form;

import android.support.v4.app.Fragment;

/**
 * Interface that gives access to an Android Fragment instance.
 */
public interface FragmentProvider {
    /**
     * Implementers return the support-library Fragment they expose.
     */
    Fragment getFragment();
}
