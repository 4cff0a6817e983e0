package com.solvarel.utils.avatars

import java.io.InputStream

/**
 * What an avatar fetch gives Glide: the image stream, or null when the contact has no avatar on
 * the server (its default avatar is then drawn).
 */
class MaybeLoadData(val stream: InputStream?)
