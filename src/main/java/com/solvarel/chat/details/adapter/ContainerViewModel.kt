package com.solvarel.chat.details.adapter

/**
 * What every message bubble shows besides its content: its place in the list, its background
 * and its date.
 */
abstract class ContainerViewModel(val commonParams: CommonParams) {

    val itemPosition: Int = commonParams.itemPosition

    val position: Int
        get() = itemPosition

    val messageBackground: MessageBackgroundViewModel = MessageBackgroundViewModel.create(
            viewType = commonParams.viewType,
            isSelected = commonParams.isSelected,
            isFromMe = commonParams.message.isMyMessage,
            isOnTopOfGroup = commonParams.isOnTopOfGroup
    )

    val dateViewModel: DateViewModel = DateViewModel.create(commonParams.message, commonParams.hideDate)
}
