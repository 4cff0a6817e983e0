package com.solvarel.chat.keyboards

import com.solvarel.common.di.components.VeonComponent
import com.solvarel.common.di.components.VeonComponentBuilder
import com.solvarel.common.model.Entity
import com.solvarel.common.model.EntitySource

/**
 * Graph of the chat's media keyboard screens: the gallery picker fills its activity from it.
 */
interface ChatKeyboardComponent : VeonComponent, Entity {

    fun inject(activity: MediaPickerActivity)

    interface Builder : VeonComponentBuilder<ChatKeyboardComponent>, EntitySource<Entity> {

        override fun getEntity(): Entity = build()
    }
}
