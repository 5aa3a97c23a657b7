/*
 * Immutable record of a file's hex digest, path and size in bytes; BaseCacheManager.readSizeInfo
 * passes a null digest with a whole folder's size.
 */
package app.cache.base;

public class BaseCacheFileInfo {
    private final String digest;
    private final String path;
    private final long size;

    public BaseCacheFileInfo(String digest, String path, long size) {
        this.digest = digest;
        this.path = path;
        this.size = size;
    }

    public String getDigest() {
        return digest;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
