/*
 * Defines a store keyed by non-null strings. read, contains and put work with Pair2 values, two
 * further reads take a TaskContext continuation, and writeBytes stores raw bytes and returns a
 * File or null.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import app.render.TaskContext;

import data.Pair2;

public interface CacheStore {

    @Nullable
    Pair2 read(@NonNull String key);

    @Nullable
    Object getSuspend(@NonNull String key, @NonNull TaskContext continuation);

    @Nullable
    Object readSuspend(@NonNull String key, @NonNull TaskContext continuation);

    boolean contains(@NonNull String key);

    boolean put(@NonNull String key, @NonNull Pair2 value);

    @Nullable
    File writeBytes(@NonNull String key, @NonNull byte[] bytes);


}
