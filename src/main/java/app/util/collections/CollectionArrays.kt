package app.util.collections

/**
 * Shared empty array returned for empty collections.
 */
@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

/**
 * Returns an array containing all of the elements of the given collection.
 *
 * The returned array preserves the element order of the original collection.
 *
 * The caller of this method is free to modify the returned array.
 */
fun toObjectArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // The shared zero-length array cannot be changed, so returning it for every empty collection
    // is harmless.
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    // The reported size can be positive while the iterator yields nothing, for example after a
    // concurrent removal.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var i = 0
    var result = arrayOfNulls<Any>(size)
    while (true) {
        val next = i + 1
        result[i] = iterator.next()
        if (next >= result.size) {
            // check if smth was added during iteration
            if (!iterator.hasNext()) return result
            // For next = 10: (31 ushr 1) = 15. If next * 3 + 1 overflows, the result is not larger
            // than next, so the clamp below applies.
            var newSize = (next * 3 + 1) ushr 1 // grow result size by 50%
            if (newSize <= next) {
                newSize = 2147483645
                if (next >= 2147483645) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else {
            // When fewer elements arrive than size promised, the array is trimmed. For example,
            // size 5 with 3 elements gives length 3.
            if (!iterator.hasNext()) return result.copyOf(next)
        }
        i = next
    }
}

/**
 * Copies the elements of [collection] into [array] when it is large enough,
 * otherwise into a new array with the same component type.
 *
 * The returned array preserves the element order of the original collection.
 * When [array] is used and has room left, the slot after the last element is set to null.
 *
 * The caller of this method is free to modify the returned array.
 */
fun toTypedArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    var i = 0
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result = if (size <= array.size) {
                array
            } else {
                // The new array takes the component type of the passed array, so the caller gets
                // the same runtime array type back.
                java.lang.reflect.Array.newInstance(array.javaClass.componentType!!, size) as Array<Any?>
            }
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) return result
                    var newSize = (next * 3 + 1) ushr 1
                    if (newSize <= next) {
                        newSize = 2147483645
                        if (next >= 2147483645) throw OutOfMemoryError()
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    if (result === array) {
                        // Only the slot right after the last element is cleared. For 3 elements in
                        // a length-5 array, index 3 becomes null and index 4 is left as it was.
                        array[next] = null
                        return array
                    }
                    return result.copyOf(next)
                }
                i = next
            }
        }
        // Reached when size was positive but the iterator was empty. The array is treated like the
        // empty case.
        if (array.isNotEmpty()) array[0] = null
    }
    return array
}
