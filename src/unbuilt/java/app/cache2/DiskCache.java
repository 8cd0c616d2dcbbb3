/*
 * Declares storing a MenuSpec under a key and looking up a file by key.
 */
package app.cache2;

import app.image.Key2;

import java.io.File;

import menu.MenuSpec;

public interface DiskCache {
    void put(Key2 key, MenuSpec menu);

    File getFile(Key2 key);
}
