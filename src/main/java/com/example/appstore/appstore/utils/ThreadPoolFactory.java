/*
 * Shares one fixed pool of three threads for background work. Extra tasks wait in the pool's
 * unbounded queue.
 */
package com.example.appstore.appstore.utils;

import java.util.concurrent.*;

public class ThreadPoolFactory {
  private static final ExecutorService normalPool = Executors.newFixedThreadPool(3);

  public static ExecutorService getNormalPool() { return normalPool; }
}
