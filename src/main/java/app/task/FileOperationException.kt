/*
 * An IOException whose main constructor builds its message as "source -> dest: msg", leaving out
 * the arrow part when dest is null.
 */
package app.task

import java.io.File
import java.io.IOException

open class FileOperationException : IOException
{
    constructor(source : File, dest : File?, msg : String) : super(StringBuilder().apply()
    {
        append(source.toString())
        if (dest != null) append(" -> $dest")
        append(": $msg")
    }.toString())

    constructor() : super()
    constructor(msg : String) : super(msg)
    constructor(cause : Throwable) : super(cause)
}
