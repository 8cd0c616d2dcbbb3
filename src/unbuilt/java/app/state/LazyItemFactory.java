/*
 * Supplies an item description with no key function, since getKey returns null, and a content-type
 * function read from the shared DialogClickListener.contentType; the content and key fields are
 * only stored.
 */
package app.state;

import androidx.compose.foundation.lazy.layout.r_2;

import content.ItemContentHolder;
import function.SuspendFunction2;

import kotlin.jvm.functions.Function1;

public final class LazyItemFactory implements r_2 {

    public final SuspendFunction2 content;
    public final ItemContentHolder key;

    @Override
    public final Function1 getKey() {
        return null;
    }

    @Override
    public final Function1 getType() {
        return DialogClickListener.contentType;
    }

    public LazyItemFactory(SuspendFunction2 content, ItemContentHolder key) {
        this.content = content;
        this.key = key;
    }
}
