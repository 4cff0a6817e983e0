package com.solvarel.delete

sealed class DeleteResult {
    object Started : DeleteResult()
    object Finished : DeleteResult()
    /** The deletion ended with an error; the local data is cleared all the same where possible. */
    object Failed : DeleteResult()
    object Other : DeleteResult()
}
