// Stand-in for the maker's outside collection library, which is not to be fetched: only the member
// this project calls, backed by the JDK's copy-on-write list.
package com.macrofocus.common.collection

import java.util.concurrent.CopyOnWriteArrayList

object CollectionFactory {
    fun <E> copyOnWriteArrayList(): MutableList<E> = CopyOnWriteArrayList()
}
