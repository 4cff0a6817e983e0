package com.solvarel.voip.di

import com.solvarel.common.di.components.BaseComponent
import com.solvarel.common.di.components.VeonComponent
import com.solvarel.common.di.components.VeonComponentBuilder
import com.solvarel.common.model.Entity
import com.solvarel.common.model.EntitySource
import com.solvarel.voip.OngoingCallService
import com.solvarel.voip.VoipActivity

/**
 * The call screens' scope: the call screen and the floating ongoing-call overlay share one
 * presenter per scope.
 */
interface CallComponent : VeonComponent, Entity, BaseComponent {

    fun inject(activity: VoipActivity)

    fun inject(service: OngoingCallService)

    interface Builder : VeonComponentBuilder<CallComponent>, EntitySource<Entity> {

        override fun getEntity(): Entity = build()

        fun buildBase(): BaseComponent = build()

        fun buildComponent(): CallComponent = build()
    }
}
