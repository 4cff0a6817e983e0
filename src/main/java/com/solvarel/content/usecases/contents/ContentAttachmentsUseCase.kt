package com.solvarel.content.usecases.contents

/**
 * The attachments of a content item.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
interface ContentAttachmentsUseCase
