/*
 * Checks static helpers of ExternalSyntheticApiModelOutline0 that return a ClassValue entry, two
 * file-system exceptions and a StringJoiner, comparing each result with the matching JDK
 * behaviour.
 */
package kotlin.streams.jdk8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.FileSystemException;

import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Runs in the app's Android host: the coroutines library probes android.os.Build, which only works there.
@RunWith(RobolectricTestRunner.class)
public class ExternalSyntheticApiModelOutline0Test {

    @Test
    @SuppressWarnings("unchecked")
    public void getFromCacheReturnsTheCachedExceptionConstructor() throws Exception {
        // Reads the private static cache field of the coroutines ClassValueCtorCache by
        // reflection, so the helper is given the ClassValue that library itself uses.
        Field field = Class.forName("kotlinx.coroutines.internal.ClassValueCtorCache").getDeclaredField("cache");
        field.setAccessible(true);
        ClassValue<?> cache = (ClassValue<?>) field.get(null);

        Object constructor = ExternalSyntheticApiModelOutline0.getFromCache(cache, IllegalStateException.class);
        Throwable cause = new RuntimeException("cause");
        // The cached entry is used as a Function1 from Throwable to Throwable; calling it with a
        // cause must build an IllegalStateException whose cause is that same object.
        Throwable built = ((Function1<Throwable, Throwable>) constructor).invoke(cause);
        assertTrue(built instanceof IllegalStateException);
        assertSame(cause, built.getCause());
        // A second lookup for the same class must return the identical object, as ClassValue
        // computes a value once per class and then reuses it.
        assertSame(constructor, ExternalSyntheticApiModelOutline0.getFromCache(cache, IllegalStateException.class));
    }

    @Test
    public void exceptionsKeepFileOtherFileAndReasonInOrder() {
        // Each exception takes file, other file and reason; the three strings all differ, so any
        // swapped arguments fail the checks.
        for (FileSystemException e : new FileSystemException[] {
                ExternalSyntheticApiModelOutline0.newFileSystemException("a", "b", "why"),
                ExternalSyntheticApiModelOutline0.newNoSuchFileException("a", "b", "why")}) {
            assertEquals("a", e.getFile());
            assertEquals("b", e.getOtherFile());
            assertEquals("why", e.getReason());
        }
    }

    @Test
    public void stringJoinerUsesDelimiterPrefixSuffixAndRejectsNull() {
        assertEquals("[x, y]", ExternalSyntheticApiModelOutline0.newStringJoiner(", ", "[", "]").add("x").add("y").toString());
        // A null prefix must throw NullPointerException at construction, as the StringJoiner
        // constructor does.
        assertThrows(NullPointerException.class, () -> ExternalSyntheticApiModelOutline0.newStringJoiner(", ", null, "]"));
    }
}
