package com.solvarel.chat.details.search.di

import com.solvarel.chat.details.search.ChatSearchLayout
import com.solvarel.common.di.components.VeonComponent
import com.solvarel.common.di.components.VeonComponentBuilder
import dagger.BindsInstance

/**
 * Scope of one in-chat search screen, built for a conversation and the text searched first.
 */
interface ChatSearchComponent : VeonComponent {

    fun inject(layout: ChatSearchLayout)

    interface Builder : VeonComponentBuilder<ChatSearchComponent> {

        @BindsInstance
        fun conversationId(conversationId: Long): Builder

        @BindsInstance
        fun searchText(searchText: String): Builder
    }
}
