/*
 * Wraps single JDK constructor and method calls in static functions, so callers reach ClassValue
 * lookups, file-system exceptions and StringJoiner only through this object.
 */
package kotlin.streams.jdk8

import java.nio.file.FileSystemException
import java.nio.file.NoSuchFileException
import java.util.StringJoiner

// Static helpers that wrap single API calls so that callers do not reference them directly.
object ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    public fun getFromCache(cache: ClassValue<*>, type: Class<*>?): Any? {
        // Returns the value the cache holds or computes for the given class.
        return cache.get(type)
    }

    @JvmStatic
    public fun newFileSystemException(file: String?, other: String?, reason: String?): FileSystemException {
        return FileSystemException(file, other, reason)
    }

    @JvmStatic
    public fun newNoSuchFileException(file: String?, other: String?, reason: String?): NoSuchFileException {
        return NoSuchFileException(file, other, reason)
    }

    @JvmStatic
    public fun newStringJoiner(delimiter: CharSequence?, prefix: CharSequence?, suffix: CharSequence?): StringJoiner {
        // The joiner puts the delimiter between added items and wraps the joined result in the
        // prefix and suffix.
        return StringJoiner(delimiter, prefix, suffix)
    }

    @JvmStatic
    public fun noOp() {}
}
