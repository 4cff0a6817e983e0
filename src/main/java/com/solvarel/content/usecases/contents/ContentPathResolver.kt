package com.solvarel.content.usecases.contents

/**
 * Where a content attachment is kept on the device.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
class ContentPathResolver
