/*
 * Dagger component for one support chat. The fragment and its input, messages and info layouts are
 * injected from it, and its builder takes the chat's ChatInfo and also serves as the entity source
 * that builds it.
 */
package com.solvarel.chat.details.support.di

import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.chat.details.support.ChatInfoLayout
import com.solvarel.chat.details.support.ChatInputLayout
import com.solvarel.chat.details.support.ChatWithSupportFragment
import com.solvarel.chat.details.support.ChatMessagesLayout
import com.solvarel.common.di.components.VeonComponent
import com.solvarel.common.di.components.VeonComponentBuilder
import com.solvarel.common.model.Entity
import com.solvarel.common.model.EntitySource
import dagger.BindsInstance

/**
 * Scope of one chat with customer care (or an official account), built for its ChatInfo.
 */
interface ChatWithSupportComponent : VeonComponent, Entity {

    fun inject(fragment: ChatWithSupportFragment)

    fun inject(layout: ChatInputLayout)

    fun inject(layout: ChatMessagesLayout)

    fun inject(layout: ChatInfoLayout)

    interface Builder : VeonComponentBuilder<ChatWithSupportComponent>, EntitySource<Entity> {

        @BindsInstance
        fun chatInfo(chatInfo: ChatInfo): Builder

        // Both this and getEntity call build, so each call yields a new component rather than a
        // cached one.
        fun buildBase(): Entity = build()

        override fun getEntity(): Entity = build()
    }
}
