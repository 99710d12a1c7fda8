package com.welvelin.android.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files under the app's base folder: the external files dir (else the files dir) plus its name.
 */
public class FileUtils {
    private static File baseDir;

    /**
     * Sets the base folder to baseDirName in the app's files dir and creates the sub-folders.
     */
    public static void createMustFolder(Context context, String baseDirName, String[] subDirs) {
        File root = context.getExternalFilesDir(null);
        baseDir = new File(root != null ? root : context.getFilesDir(), baseDirName);
        for (String subDir : subDirs) {
            new File(baseDir, subDir).mkdirs();
        }
    }

    /**
     * The folder sub of the base folder, created if missing, ending with a separator.
     */
    public static String getFilePath(String sub) {
        File dir = new File(baseDir, sub);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getExcelCachePath() {
        return getFilePath("excel");
    }

    public static boolean copyFiles(String src, String dst, boolean overwrite) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean moveFiles(String src, String dst, boolean overwrite) {
        return new File(src).renameTo(new File(dst));
    }

    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    public static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }
}
