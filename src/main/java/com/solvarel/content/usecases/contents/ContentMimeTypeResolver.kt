package com.solvarel.content.usecases.contents

/**
 * The MIME type of a content attachment.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
class ContentMimeTypeResolver
