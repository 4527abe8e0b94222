/*
 * Counts every reported exception but keeps only the first maxExceptions; while path is set, each
 * kept one is wrapped in a FileSystemException naming the path, which descend and ascend grow and
 * shrink by one element.
 */
package unnamed

import java.nio.file.FileSystemException
import java.nio.file.Path

class ExceptionCollector(private val maxExceptions: Int = 64) {

    private val _exceptions = mutableListOf<Exception>()
    val exceptions: List<Exception> get() = _exceptions

    var errorCount = 0
        private set
    var path: Path? = null

    fun addException(exception: Exception) {
        errorCount++
        if (_exceptions.size < maxExceptions) {
            _exceptions.add(path?.let { FileSystemException(it.toString()).initCause(exception) as FileSystemException } ?: exception)
        }
    }

    fun descend(name: Path) {
        // While path is null this stays null, so path must be set before descending.
        path = path?.resolve(name)
    }

    fun ascend(name: Path) {
        require(name == path?.fileName) // name must be the last element of the current path
        path = path?.parent
    }
}
