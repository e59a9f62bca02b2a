// Stand-in for an old package no registry serves.
package com.blankj.utilcode.utils;

import java.io.File;
import java.util.*;

public class FileUtils {
  public static List<File> listFilesInDir(String dirPath) {
    File[] files = new File(dirPath).listFiles();
    return files == null ? null : Arrays.asList(files);
  }
}
