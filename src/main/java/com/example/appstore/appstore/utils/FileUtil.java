/*
 * Recursive file helpers. delAllFile empties a directory tree but keeps the top directory itself.
 * getTotalSizeOfFilesInDir sums the lengths of all regular files under a path.
 */
package com.example.appstore.appstore.utils;

import java.io.File;

public class FileUtil {
  public static FileUtil getInstance() { return new FileUtil(); }

  public void delAllFile(String path) {
    File[] files = new File(path).listFiles();
    // listFiles gives null for a path that is not a directory or cannot be read, and the loop
    // condition then skips it.
    for (int i = 0; files != null && i < files.length; i++) {
      // Children are removed before their parent because File.delete fails on a directory that is
      // not empty. Failed deletes are ignored.
      delAllFile(files[i].getPath());
      files[i].delete();
    }
  }

  public long getTotalSizeOfFilesInDir(File dir) {
    File[] files = dir.listFiles();
    // A null listing is treated as a file and counts its own length; a directory itself adds 0. A
    // folder holding one 3,145,728-byte file returns 3,145,728.
    long size = files == null ? dir.length() : 0;
    for (int i = 0; files != null && i < files.length; i++) size += getTotalSizeOfFilesInDir(files[i]);
    return size;
  }
}
