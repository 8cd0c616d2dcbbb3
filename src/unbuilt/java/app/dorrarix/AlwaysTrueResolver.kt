/*
 * A visitor that ignores the node and locale and returns true.
 */
package app.dorrarix

import model.DataNode
import resolver.LocaleInfo
import visitor.DataVisitor

class AlwaysTrueResolver : DataVisitor() {
    override fun visit(data: DataNode, resolver: LocaleInfo): Any = true
}
