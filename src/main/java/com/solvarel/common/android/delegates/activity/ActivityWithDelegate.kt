package com.solvarel.common.android.delegates.activity

import com.solvarel.common.android.delegate.DelegateActivity

/** The activity that passes its lifecycle to delegates, under the name some screens extend. */
typealias ActivityWithDelegate = DelegateActivity
