/*
 * Runs one of three cache-maintenance actions, picked by a mode fixed at construction, and reports
 * the outcome as a CacheStore. Each action returns Empty when its input is null, Success holding
 * Unit when it completes, or a Failure. The storage config supplies the CacheStorage whose weak
 * context reference locates the cache folder. The file actions need that context still to be
 * alive; once it has been collected they return MissingContextFailure without touching disk.
 */
package pollfish;

import android.content.Context;
import app.adapter.DispatchAdapter;
import common.Unit;
import errors.UnmatchedBranchException;
import files.FileOps;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import platform.CharsetHolder;
import platform.StringContainsMatcher;
import platform.StringPrefixMatcher;
import utils.IterableUtils;

public final class CacheOperations extends SurveyState {
    /**
     * Selects the action in invoke; every value other than 0 and 1 falls through to clearAll.
     */
    public final int mode;
    public final StorageConfig storage;

    public CacheOperations(StorageConfig storage, int mode) {
        super(6);
        this.mode = mode;
        this.storage = storage;
    }

    // 0: writes the index page, 1: removes cached files missing from the asset list, other: clears the cache
    public final CacheStore invoke(Object input) {
        // The input is cast to the type the chosen action expects, so an input of the wrong type
        // throws ClassCastException before any file work starts.
        return switch(mode) {
            case 0 -> writeIndex((String) input, storage);
            case 1 -> removeStaleFiles((List) input, storage);
            default -> clearAll((Boolean) input, storage);
        };
    }

    /**
     * Encodes the HTML with the default charset and stores it as index.html in the cache folder. A
     * failed write is rewrapped as a PathFailure that carries the file name and the original
     * error.
     */
    private static CacheStore writeIndex(String html, StorageConfig storage) {
        CacheStore result;
        if (html != null) {
            CacheStorage cacheStorage = (CacheStorage) storage.client.cacheStorage;
            CacheStore writeResult = cacheStorage.writeFile("index.html", html.getBytes(CharsetHolder.DEFAULT));
            if (writeResult instanceof Success) {
                result = new Success(Unit.INSTANCE);
            } else {
                // writeFile is expected to return only Success or a Failure here; any other
                // CacheStore kind raises UnmatchedBranchException.
                if (!(writeResult instanceof Failure)) {
                    throw new UnmatchedBranchException();
                }
                result = new PathFailure("index.html", ((Failure) writeResult).error);
            }
        } else {
            result = Empty.INSTANCE;
        }
        return result;
    }

    /**
     * Builds a list of absolute paths to keep from the asset paths plus /index.html, deletes every
     * cached file whose path is not in that list, then removes directories that are left empty.
     * For example, /css/a.css becomes the cache folder path, which ends in a slash, followed by
     * css/a.css, and that string is compared with File.getPath of each cached file.
     */
    private static CacheStore removeStaleFiles(List assets, StorageConfig storage) {
        CacheStore result;
        if (assets == null) {
            result = Empty.INSTANCE;
        } else {
            ArrayList allAssets = new ArrayList<>();
            allAssets.addAll(assets);
            // The index page is always on the keep list, so pruning never deletes the file that
            // mode 0 writes.
            allAssets.add(new CachedAsset("/index.html", "", AssetType.WEB_ASSET));
            DispatchAdapter client = storage.client;
            // The size is only a capacity hint; the list holds one path per asset, in order.
            ArrayList paths = new ArrayList<>(IterableUtils.collectionSizeOrDefault(allAssets, 10));
            for (CachedAsset asset : (ArrayList<CachedAsset>) allAssets) {
                paths.add(asset.path);
            }
            Context context = (Context) ((CacheStorage) client.cacheStorage).contextRef.get();
            if (context != null) {
                try {
                    File cacheDir = new File(CacheStorage.getCacheDirPath(context, ""));
                    ArrayList keptPaths = new ArrayList<>(IterableUtils.collectionSizeOrDefault(paths, 10));
                    for (String path : (ArrayList<String>) paths) {
                        if (StringPrefixMatcher.startsWith(path, "/", false)) {
                            StringContainsMatcher.removePrefix(path, "/");
                        }
                        StringBuilder builder = new StringBuilder().append(CacheStorage.getCacheDirPath(context, ""));
                        // The leading slash is stripped so that the path joins the folder path,
                        // which already ends in a slash, without doubling the separator.
                        if (StringPrefixMatcher.startsWith(path, "/", false)) {
                            path = StringContainsMatcher.removePrefix(path, "/");
                        }
                        keptPaths.add(builder.append(path).toString());
                    }
                    // Only files are gathered, from every subfolder; directories are not in this
                    // list, so they survive this pass.
                    ArrayList cachedFiles = CacheStorage.listFilesRecursively(cacheDir);
                    ArrayList staleFiles = new ArrayList<>();
                    for (Object cachedFile : cachedFiles) {
                        if (!keptPaths.contains(((File) cachedFile).getPath())) {
                            staleFiles.add(cachedFile);
                        }
                    }
                    // Delete results are ignored; a file that cannot be removed stays where it is
                    // and does not fail the call.
                    for (File staleFile : (ArrayList<File>) staleFiles) {
                        staleFile.delete();
                    }
                    // drop directories left empty
                    for (File dir : (ArrayList<File>) CacheStorage.listDirectoriesRecursively(cacheDir)) {
                        // listDirectoriesRecursively puts children before their parent, so a
                        // parent emptied by removing its subfolders is removed in the same pass;
                        // the cache root itself is never in the list.
                        if (dir.isDirectory()) {
                            File[] files = dir.listFiles();
                            // A null listing means the directory could not be read, so it is left
                            // alone.
                            if (files != null && files.length == 0) {
                                dir.delete();
                            }
                        }
                    }
                    result = new Success(Unit.INSTANCE);
                } catch (Exception e) {
                    result = new StorageFailure(e);
                }
            } else {
                result = MissingContextFailure.INSTANCE;
            }
        }
        return result;
    }

    /**
     * A null flag yields Empty. False succeeds without touching any files. True deletes each
     * top-level entry of the cache folder recursively and keeps the folder itself.
     */
    private static CacheStore clearAll(Boolean clear, StorageConfig storage) {
        CacheStore result;
        if (clear != null) {
            boolean shouldClear = clear;
            Unit done = Unit.INSTANCE;
            if (shouldClear) {
                Context context = (Context) ((CacheStorage) storage.client.cacheStorage).contextRef.get();
                if (context != null) {
                    try {
                        File[] files = new File(CacheStorage.getCacheDirPath(context, "")).listFiles();
                        if (files != null) {
                            for (File file : files) {
                                FileOps.deleteRecursively(file);
                            }
                        }
                        result = new Success(done);
                    } catch (Exception e) {
                        result = new StorageFailure(e);
                    }
                } else {
                    result = MissingContextFailure.INSTANCE;
                }
            } else {
                result = new Success(done);
            }
            if (result != null) {
                return result;
            }
        }
        result = Empty.INSTANCE;
        return result;
    }
}
