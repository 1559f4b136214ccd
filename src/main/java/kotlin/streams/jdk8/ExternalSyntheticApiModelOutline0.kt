package kotlin.streams.jdk8

import java.nio.file.FileSystemException
import java.nio.file.NoSuchFileException
import java.util.StringJoiner

// Static helpers that wrap single API calls so that callers do not reference them directly.
object ExternalSyntheticApiModelOutline0 {
    /**
     * Each call goes through a static method here, so the calling code never names ClassValue.get
     * itself.
     */
    @JvmStatic
    public fun getFromCache(o: ClassValue<*>, c: Class<*>?): Any? {
        return o.get(c)
    }

    /**
     * Arguments pass in order as file, other file, reason.
     */
    @JvmStatic
    public fun newFileSystemException(s: String?, s1: String?, s2: String?): FileSystemException {
        return FileSystemException(s, s1, s2)
    }

    @JvmStatic
    public fun newNoSuchFileException(s: String?, s1: String?, s2: String?): NoSuchFileException {
        return NoSuchFileException(s, s1, s2)
    }

    /**
     * StringJoiner throws NullPointerException when delimiter, prefix or suffix is null, so these
     * nullable parameters still need non-null values.
     */
    @JvmStatic
    public fun newStringJoiner(sequence: CharSequence?, sequence1: CharSequence?, sequence2: CharSequence?): StringJoiner {
        return StringJoiner(sequence, sequence1, sequence2)
    }

    @JvmStatic
    public fun noOp() {}
}
