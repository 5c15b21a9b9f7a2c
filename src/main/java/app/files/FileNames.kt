package app.files

import java.io.File

/**
 * Subclasses inherit FileNamesBase; the companion only holds a static File helper.
 */
abstract class FileNames constructor() : FileNamesBase() {

    companion object {
        // Text after the last '.' of the file name, or "" when there is none.
        @JvmStatic
        fun File.extension(): String = name.substringAfterLast('.', "")
    }
}
