package download;

/**
 * Runnable download whose key identifies it in DownloadManager, which stores it under md5(key).
 */
public interface DownloadTask extends Runnable{
    String getKey();
}
