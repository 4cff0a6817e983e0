package com.solvarel.chat.keyboards

import com.solvarel.common.di.components.VeonComponentBuilder

/**
 * The media picker's own graph: a [ChatKeyboardComponent] that also fills the picker activity by
 * its second name.
 */
interface MediaPickerComponent : ChatKeyboardComponent {

    fun injectMediaPicker(activity: MediaPickerActivity)

    interface Builder : VeonComponentBuilder<MediaPickerComponent>
}
