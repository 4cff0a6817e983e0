// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2), which no registry serves: only the members the app calls.
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    @Override
    public synchronized Extractor[] createExtractors() {
        return new Extractor[]{new Mp4Extractor(), new Mp3Extractor()};
    }
}
