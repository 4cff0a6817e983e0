/*
 * Supplies UploadRequestHolder instances through one shared, stateless factory object. Even so,
 * each get call returns a new holder.
 */
package com.solvarel.uploader;

import dagger.internal.Factory;

public final class UploadStoreFactory implements Factory<UploadRequestHolder> {
    private static final UploadStoreFactory INSTANCE = new UploadStoreFactory();

    public UploadRequestHolder createInstance() {
        return new UploadRequestHolder();
    }

    public static Factory<UploadRequestHolder> factory() {
        return INSTANCE;
    }

    @Override
    public UploadRequestHolder get() {
        return createInstance();
    }
}
