/*
 * Copies the bytes of an app asset, or of a stream the caller supplies, into a file of the same
 * name in the app's private files directory. Both overloads stream through a 1 KB buffer and close
 * input and output with `use`. Any IOException is only logged, so callers get no signal that the
 * copy failed.
 */
package com.brabevel.core.util

import android.content.Context
import com.brabevel.core.nativecore.wrappers.Plog
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtils {

    @JvmStatic
    fun copyAssetFile(applicationContext: Context, filename: String) {
        val assetManager = applicationContext.assets
        // `filename` is used both as the asset path and as the output path. A name such as
        // "a/b.bin" needs the folder "a" to already exist under filesDir, or the copy fails and is
        // only logged. An existing file is overwritten.
        val outFile =  "${applicationContext.filesDir.absolutePath}/$filename"

        try {
            val inputStream = assetManager.open(filename)

            inputStream.use { input ->
                FileOutputStream(outFile).use { output ->
                    Plog.v("Extracting $filename from assets to $outFile")
                    val buffer = ByteArray(1024)
                    var read = input.read(buffer)
                    // A read can return fewer than 1024 bytes, so only `read` bytes are written.
                    // For a 2500-byte asset the reads return 1024, 1024 and 452, then -1.
                    while (read != -1) {
                        output.write(buffer, 0, read)
                        read = input.read(buffer)
                    }
                }
            }
        } catch (ex: IOException) {
            Plog.e("copyAssetFile - \n${ex.message}")
        }
    }

    /**
     * The caller opens the stream, and this method closes it, even when the output file can't be
     * created. The log line says "from assets" whatever the stream's source.
     */
    @JvmStatic
    fun copyAssetFile(inputStream: InputStream,applicationContext: Context, filename: String) {
        val outFile =  "${applicationContext.filesDir.absolutePath}/$filename"

        try {
            inputStream.use { input ->
                FileOutputStream(outFile).use { output ->
                    Plog.v("Extracting $filename from assets to $outFile")
                    val buffer = ByteArray(1024)
                    var read = input.read(buffer)
                    while (read != -1) {
                        output.write(buffer, 0, read)
                        read = input.read(buffer)
                    }
                }
            }
        } catch (ex: IOException) {
            Plog.e("copyAssetFile - \n${ex.message}")
        }
    }
}
