/*
 * Maps string keys to entries in a disk store. get and edit derive the same store key from the
 * given string, then wrap the store's snapshots and editors so that file index 0 holds metadata
 * and index 1 holds data. Opening an editor from a snapshot, and committing an editor, each run
 * their two store calls inside one block synchronized on the store.
 */
package app.cache.disk

import bm.b_2
import om.g_2
import om.k_2
import om.t_2
import om.y_2

/**
 * A [Cache] implementation backed by [DiskLruCache].
 */
class DiskCache(
    maxSize: Long,
    directory: y_2,
    fileSystem: t_2,
    dispatcher: b_2,
) : Cache {

    override val fileSystem: k_2 = fileSystem
    val cache = DiskLruCache(fileSystem, directory, dispatcher, maxSize)

    override operator fun get(key: String): Snapshot? {
        // get and edit must derive the key with the same chain, or an entry written through edit
        // would not be found by get.
        val snapshot = cache[g_2.a_2.c(key).l("SHA-256").o()]
        return snapshot?.let(::Snapshot)
    }

    override fun edit(key: String): Editor? {
        val editor = cache.edit(g_2.a_2.c(key).l("SHA-256").o())
        return editor?.let(::Editor)
    }

    class Snapshot(val entry: DiskLruCache.Snapshot) : Cache.Snapshot {
        override val data: y_2 get() = entry.file(1)
        override val metadata: y_2 get() = entry.file(0)

        override fun close() = entry.close()

        override fun openEditor(): Editor? {
            val editor = with(entry) {
                // The snapshot is closed before the edit is requested, and both steps run while
                // holding the store's monitor; the snapshot is closed even when edit returns null.
                synchronized(diskLruCache) {
                    close()
                    diskLruCache.edit(this.entry.key)
                }
            }
            return editor?.let(::Editor)
        }
    }

    class Editor(val entry: DiskLruCache.Editor) {
        fun newSink(): y_2 = entry.file(1)
        fun newMetadataSink(): y_2 = entry.file(0)

        fun commit(): Snapshot? = with(entry) {
            synchronized(diskLruCache) {
                // The entry is read back right after complete(true), inside the same lock, and a
                // null read gives a null result.
                complete(true)
                diskLruCache[this.entry.key]
            }?.let(::Snapshot)
        }

        fun abort() = entry.complete(false)
    }
}
