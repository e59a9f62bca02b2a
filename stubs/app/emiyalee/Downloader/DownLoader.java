// Stand-in for a library no registry serves; nothing adds downloads.
package app.emiyalee.Downloader;

public class DownLoader {
  public static DownLoader getInstance() { return new DownLoader(); }
  public void deleteAll(boolean deleteFiles) { }
}
