/*
 * Translates each UploadEntity.State to a case number, from ERROR as 1 to WAITING as 4. The table
 * is indexed by ordinal, so it stays correct if constants are reordered, and any state not listed
 * reads as 0.
 */
package com.solvarel.uploader;

import com.solvarel.db.upload.UploadEntity;

import kotlin.Metadata;

@Metadata
public final class UploadStateSwitchMap {
    public static final int[] $SwitchMap$com$veon$db$upload$UploadEntity$State = new int[UploadEntity.State.values().length];

    static {
        $SwitchMap$com$veon$db$upload$UploadEntity$State[UploadEntity.State.ERROR.ordinal()] = 1;
        $SwitchMap$com$veon$db$upload$UploadEntity$State[UploadEntity.State.IN_PROGRESS.ordinal()] = 2;
        $SwitchMap$com$veon$db$upload$UploadEntity$State[UploadEntity.State.FINISHED.ordinal()] = 3;
        $SwitchMap$com$veon$db$upload$UploadEntity$State[UploadEntity.State.WAITING.ordinal()] = 4;
    }
}
