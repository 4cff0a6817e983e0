/*
 * Merges several already-sorted lists into one sorted list by keeping a heap that holds at most
 * one pending element per list. The second function copies array elements into a list typed as a
 * narrower type.
 */
package com.solvarel.common.text

import java.util.ArrayList
import java.util.PriorityQueue

fun <T> mergeSortedList(comparator: Comparator<in T>, vararg lists: List<T>): List<T> {
    val num = lists.size
    if (num == 0) {
        return emptyList()
    }

    val result = mutableListOf<T>()

    // the index of every list
    val indices = IntArray(num)

    // to get the min element of lists[i][indices[i]]
    val heap = PriorityQueue(num,
        Comparator<ElementAndListIndex<T>> { o1, o2 -> comparator.compare(o1.elem, o2.elem) })

    for (i in 0 until num) {
        if (!lists[i].isEmpty()) {
            heap.add(ElementAndListIndex(lists[i][0], i))
        }
    }

    while (!heap.isEmpty()) {
        val element = heap.poll()
        result.add(element.elem)
        val listIndex = element.index
        // Advancing this list's cursor and pushing its next element keeps one heap entry per
        // unfinished list; e.g. merging [1,4] and [2,3] polls 1 and pushes 4, then yields 2, 3 and
        // 4.
        indices[listIndex] = indices[listIndex] + 1
        val list = lists[listIndex]
        if (list.size > indices[listIndex]) {
            heap.add(ElementAndListIndex(list[indices[listIndex]], listIndex))
        }
    }

    return result.toList()
}

fun <T, R : T> toCastedList(array: Array<out T>): List<R> {
    val destRes: MutableList<R> = ArrayList(array.size)
    for (item in array) {
        @Suppress("UNCHECKED_CAST")
        val res = item as R
        destRes.add(res)
    }
    return destRes
}
