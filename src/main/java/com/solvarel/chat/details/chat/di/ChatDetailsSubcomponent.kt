/*
 * Dagger component for one chat, built with its chat id; ChatFragment stores it under a per-chat
 * scope key and injects itself from it.
 */
package com.solvarel.chat.details.chat.di

import com.solvarel.chat.details.chat.ChatFragment
import com.solvarel.common.di.components.VeonComponent
import com.solvarel.common.di.components.VeonComponentBuilder
import com.solvarel.common.model.Entity
import com.solvarel.common.model.EntitySource
import dagger.BindsInstance

/**
 * Scope of one open chat (conversation), built for its chat id.
 */
interface ChatDetailsSubcomponent : VeonComponent, Entity {

    fun inject(chat: ChatFragment)

    interface Builder : VeonComponentBuilder<ChatDetailsSubcomponent>, EntitySource<Entity> {

        // Binds the chat id as an instance inside this component.
        @BindsInstance
        fun chatId(chatId: Long): Builder

        // Both this and getEntity call build(), so each call makes a new component.
        fun buildBase(): Entity = build()

        override fun getEntity(): Entity = build()
    }
}
