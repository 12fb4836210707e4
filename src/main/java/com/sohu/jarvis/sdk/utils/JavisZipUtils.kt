/*
 * Extracts a zip archive into a directory entry by entry, refusing any entry whose path leaves
 * that directory.
 */
package com.sohu.jarvis.sdk.utils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipInputStream

object JavisZipUtils {

    /**
     * Unpacks the zip at srcPath into destPath; an entry that would land outside destPath is refused.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun unzip(srcPath: String, destPath: String) {
        val destDir = File(destPath).canonicalFile
        ZipInputStream(FileInputStream(srcPath)).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(destDir, entry.name).canonicalFile
                // Canonical paths resolve ".." and links, so an entry "../x" fails. Trimming the
                // separator keeps the prefix right when destDir is the root. Entries written
                // before a refused one stay on disk.
                if (out != destDir && !out.path.startsWith(destDir.path.trimEnd(File.separatorChar) + File.separator)) throw IOException("bad zip entry " + entry.name)
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    // copyTo reads only up to the end of the current entry.
                    out.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
