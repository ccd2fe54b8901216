package com.android.base.helper.download

import java.io.File

interface e_2 {

    /** Download progress, called on the main thread. */
    interface b {
        /**
         * Called once, before any bytes are read; 0 means the size is unknown.
         */
        fun onReady(totalProgress: Long)

        fun onLoading(currentProgress: Long, totalProgress: Long)

        fun onSuccess(file: File?)

        fun onFailure(failureMessage: String?)
    }
}
