package com.solvarel.instrumentations

import android.content.Context
import com.bumptech.glide.Glide
import com.solvarel.common.instrumentation.Instrumentation
import com.solvarel.utils.avatars.AvatarParams
import com.solvarel.utils.avatars.AvatarParamsLoader
import java.io.InputStream

class GlideInstrumentation (
        private val context: Context

) : Instrumentation {

    override fun initialise() {
        // Teaches Glide to load AvatarParams models as InputStreams through
        // AvatarParamsLoader.Factory, so avatar requests can pass AvatarParams directly.
        with(Glide.get(context)) {
            register(
                    AvatarParams::class.java,
                    InputStream::class.java,
                    AvatarParamsLoader.Factory
            )
        }
    }
}
