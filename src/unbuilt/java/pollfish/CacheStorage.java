/*
 * Locates and manages files in an app-private cache subfolder. getCacheDirPath builds absolute
 * paths from the context's cache directory, and the two recursive listers walk that tree.
 * writeFile stores bytes at a relative path and creates the parent folders it needs. writeFile
 * needs the weak context reference to be set and its context still alive; otherwise it returns
 * MissingContextFailure.
 */
package pollfish;

import android.content.Context;
import android.net.Uri;

import files.FileOps;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import platform.StringContainsMatcher;

public final class CacheStorage {
    /**
     * Must be assigned before writeFile or the CacheOperations actions run, since it is
     * dereferenced without a null check.
     */
    public WeakReference contextRef;

    /**
     * An empty path gives the subfolder itself with a trailing slash. Otherwise one leading dot is
     * dropped and a slash is inserted when missing, so ./img/a.png and img/a.png both map to the
     * cache directory, then the subfolder, then /img/a.png.
     */
    public static String getCacheDirPath(Context context, String flightPath) {
        if (flightPath.length() == 0) {
            return context.getCacheDir().getPath() + "/pollfish/";
        } else {
            String normalizedPath = StringContainsMatcher.first(flightPath) == '.' ? StringContainsMatcher.removePrefix(flightPath, ".") : flightPath;
            String separator = StringContainsMatcher.startsWith(normalizedPath, '/') ? "" : "/";
            return context.getCacheDir().getPath() + "/pollfish" + separator + normalizedPath;
        }
    }

    /**
     * Works depth first: each subfolder's descendants are added before the subfolder itself, so
     * deleting in list order reaches children first. Folders that cannot be read contribute
     * nothing.
     */
    public static ArrayList listDirectoriesRecursively(File dir) {
        ArrayList<File> directoryList = new ArrayList();
        File[] entries = dir.listFiles();
        if (entries != null) {
            for (File childDir : entries) {
                if (childDir.isDirectory()) {
                    directoryList.addAll(listDirectoriesRecursively(childDir));
                    directoryList.add(childDir);
                }
            }
        }

        return directoryList;
    }

    /**
     * Returns every non-directory entry in the whole tree; a missing or unreadable folder yields
     * an empty list.
     */
    public static ArrayList listFilesRecursively(File dir) {
        ArrayList<File> fileList = new ArrayList();
        File[] entries = dir.listFiles();
        if (entries != null) {
            for (File thisFile : entries) {
                if (thisFile.isDirectory()) {
                    fileList.addAll(listFilesRecursively(thisFile));
                } else {
                    fileList.add(thisFile);
                }
            }
        }

        return fileList;
    }

    /**
     * Writes the content to the cache path for the given relative name. Success carries the file's
     * Uri, and an exception during the write becomes a PathFailure holding the name.
     */
    public final CacheStore writeFile(String flightFile, byte[] content) {
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            String fileName = StringContainsMatcher.substringAfterLast(flightFile, flightFile, '/');
            File dir = new File(StringContainsMatcher.substringBeforeLast(getCacheDirPath(context, flightFile), '/'));
            // The mkdirs result is ignored; a folder that cannot be created shows up as the write
            // exception below.
            dir.mkdirs();
            File file = new File(dir, fileName);
            CacheStore result;
            try {
                FileOps.writeBytes(file, content);
                result = new Success(Uri.fromFile(file));
            } catch (Exception exc) {
                result = new PathFailure(flightFile, exc);
            }
            return result;
        }
        return MissingContextFailure.INSTANCE;
    }
}
