/*
 * Declares the injection scope of the in-chat search: its builder binds the chat id and the first
 * query as instances, and the built component injects ChatSearchLayout.
 */
package com.solvarel.chat.details.search.di

import com.solvarel.chat.details.search.ChatSearchLayout
import com.solvarel.common.di.components.VeonComponent
import com.solvarel.common.di.components.VeonComponentBuilder
import com.solvarel.common.model.Entity
import com.solvarel.common.model.EntitySource
import dagger.BindsInstance

/**
 * Scope of one in-chat search screen, built for a conversation and the text searched first.
 */
interface ChatSearchComponent : VeonComponent, Entity {

    fun inject(layout: ChatSearchLayout)

    interface Builder : VeonComponentBuilder<ChatSearchComponent>, EntitySource<Entity> {

        @BindsInstance
        fun chatId(chatId: Long): Builder

        @BindsInstance
        fun query(query: String): Builder

        // Both this and getEntity call build() again on each call, and neither keeps the component
        // it gets.
        fun buildBase(): Entity = build()

        override fun getEntity(): Entity = build()
    }
}
