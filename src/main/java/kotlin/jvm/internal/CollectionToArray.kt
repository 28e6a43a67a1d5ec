/*
 * Implements the two toArray forms for a Collection by following its iterator rather than trusting
 * size. Each form sizes a buffer from size and fills it element by element. When more elements
 * arrive than reported, the buffer grows by about half; when fewer arrive, it is trimmed or
 * null-terminated. The one-argument form returns an Object array. The two-argument form fills the
 * caller's array if it fits, or else allocates one of the same component type.
 */
package kotlin.jvm.internal

abstract class CollectionToArray {

    companion object {
        /**
         * A shared zero-length result that every empty or immediately exhausted collection
         * receives, so callers cannot count on a distinct array per call.
         */
        @JvmField
        val EMPTY: Array<Any?> = arrayOfNulls(0)

        @JvmStatic
        @JvmName("toArray")
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if ((size == 0)) {
                return CollectionToArray.`EMPTY`
            }
            val iterator = collection.iterator()
            // Covers a size that claims elements the iterator never yields.
            if (!iterator.hasNext()) {
                return CollectionToArray.`EMPTY`
            }
            var index = 0
            var result = arrayOfNulls<Any>(size)
            while (true) {
                val newIndex = index + 1
                result[index] = iterator.next()
                if ((newIndex >= result.size)) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // more elements than the reported size: grow by about half, capped near the array limit
                    var newSize = (newIndex * 3 + 1) ushr 1
                    // For example, newIndex 4 gives 13 ushr 1 = 6. The unsigned shift keeps the
                    // result positive past Int overflow, and only a newIndex above about 1.43
                    // billion wraps to a value not above newIndex, which triggers the cap.
                    if ((newSize <= newIndex)) {
                        newSize = 2147483645
                        // At the cap, which is Int.MAX_VALUE minus 2, no larger array is possible,
                        // so OutOfMemoryError is thrown instead of copying.
                        if (newIndex >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newSize)
                } else {
                    if (!iterator.hasNext()) {
                        val trimmed = result
                        var length = newIndex
                        // Fewer elements than reported. For example, size 5 with only 3 yielded
                        // returns a copy of length 3.
                        return trimmed.copyOf(length)
                    }
                }
                index = newIndex
            }
        }

        @JvmStatic
        @JvmName("toArray")
        fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            var arrayStore: Array<Any?>
            // size only picks the starting buffer. The iterator decides how many elements are
            // written.
            var size = collection.size
            if ((size == 0)) {
                if ((array.size > 0)) {
                    // With no elements, slot 0 gets the end-marking null if the array has room,
                    // and the caller's array is returned.
                    array.set(index = 0, value = null)
                }
                return array
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if ((array.size > 0)) {
                    array.set(index = 0, value = null)
                }
                return array
            }
            val source = array
            var index = 0
            // If the reported size fits, the caller's array is written in place. For example, 3
            // elements into a 5-slot array reuse it.
            if ((size <= array.size)) {
                arrayStore = array
            } else {
                // The caller's array is too small, so a new array of its runtime component type is
                // made, sized to the reported size.
                arrayStore = java.lang.reflect.Array.newInstance(source.`javaClass`.getComponentType(), size) as Array<Any?>
            }
            while (true) {
                val newIndex = index + 1
                arrayStore.set(index = index, value = iterator.next())
                if ((newIndex >= arrayStore.size)) {
                    if (!iterator.hasNext()) {
                        return arrayStore
                    }
                    // more elements than the reported size: grow by about half, capped near the array limit
                    var newSize = (newIndex * 3 + 1) ushr 1
                    if ((newSize <= newIndex)) {
                        newSize = 2147483645
                        if (newIndex >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    arrayStore = arrayStore.copyOf(newSize)
                } else {
                    if (!iterator.hasNext()) {
                        val end = newIndex
                        if ((arrayStore === array)) {
                            // The caller's array is returned with null right after the last
                            // written element, and slots beyond that keep their old contents. A
                            // buffer allocated here is trimmed to length instead.
                            array.set(index = end, value = null)
                            return array
                        }
                        val trimmed = arrayStore
                        var length = end
                        return trimmed.copyOf(length)
                    }
                }
                index = newIndex
            }
        }
    }
}
