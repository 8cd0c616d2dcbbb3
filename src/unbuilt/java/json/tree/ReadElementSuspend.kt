package json.tree

import androidx.appcompat.widget.a_2
import json.JsonElement

// Reads the next element, dispatching on the token the lexer peeks at; objects are read through the recursive scope.
internal fun a_2.readElementSuspend(): DeepRecursiveFunction<Unit, JsonElement> =
    DeepRecursiveFunction {
        val lexer = d
        // Each token code selects a reader. Any other token fails the lexer.
        when (lexer.peekNextToken().toInt()) {
            1 -> g(true)
            0 -> g(false)
            // Objects go through the recursive scope, so deep nesting does not grow the thread
            // stack.
            6 -> a_2.d(this@readElementSuspend, this)
            8 -> f()
            else -> lexer.fail("Can't begin reading element, unexpected token")
        }
    }
