/*
 * Holds a cache file's digest, path and size; copyOf rebuilds a base record as this type, and
 * returns null for null input.
 */
package app.cache;

import app.cache.base.BaseCacheFileInfo;

/**
 * 缓存文件信息
 */
public class CacheFileInfo extends BaseCacheFileInfo {

    public static CacheFileInfo copyOf(BaseCacheFileInfo info) {
        if (info == null)
            return null;
        return new CacheFileInfo(info.getDigest(), info.getPath(), info.getSize());
    }

    public CacheFileInfo(String digest, String path, long size) {
        super(digest, path, size);
    }
}
