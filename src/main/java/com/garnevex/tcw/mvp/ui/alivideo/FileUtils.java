/*
 * Copies bundled assets into app storage and extracts zip archives. copyAssets walks asset folders
 * recursively, creates matching folders under the target directory, copies only files not already
 * present and reports each written path to an optional listener; it prints its I/O errors instead
 * of throwing them. unzip streams entries into an output folder, passes every entry name through
 * resolveEntry so nothing lands outside that folder, and closes the zip stream before rethrowing
 * any failure.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

import android.content.Context;

import com.garnevex.tcw.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    public static String cachePath;

    public FileUtils() {
    }

    // Recursively copies an asset file or folder into targetDir, skipping files that already exist.
    public static void copyAssets(Context context, String assetPath, String targetDir, FileUtils.FileCopyListener listener) {
        try {
            // An empty target falls back to the app files directory from getDefaultDir.
            if(StringUtils.isEmpty(targetDir)) {
                targetDir = getDefaultDir(context);
            }

            // The separator lets plain concatenation work: "/data/files" and "fonts" become
            // "/data/files/fonts".
            if(!targetDir.endsWith(File.separator)) {
                targetDir = targetDir + File.separator;
            }

            // AssetManager.list returns an empty array for a plain file, so the else branch treats
            // assetPath as a single file to copy.
            String[] children = context.getAssets().list(assetPath);
            if(children.length > 0) {
                File dir = new File(targetDir + assetPath);
                if(!dir.exists()) {
                    dir.mkdirs();
                }

                for(int i = 0; i < children.length; ++i) {
                    String name = children[i];
                    File child = new File(assetPath + File.separator + name);
                    if(child.isDirectory() || !child.exists()) {
                        // Each child keeps the same targetDir, so the asset "a/b.txt" ends up at
                        // targetDir + "a/b.txt".
                        copyAssets(context, assetPath + File.separator + name, targetDir, listener);
                    }
                }
            } else if(!util.FileUtils.fileExists(targetDir + assetPath)) {
                // A failed copy removes its partial file, so a later call copies it again.
                try (OutputStream output = new FileOutputStream(targetDir + assetPath);
                     InputStream input = context.getAssets().open(assetPath)) {
                    byte[] buffer = new byte[8192];
                    int read = input.read(buffer);

                    while(read > 0) {
                        output.write(buffer, 0, read);
                        read = input.read(buffer);
                    }

                    output.flush();
                } catch (IOException e) {
                    new File(targetDir + assetPath).delete();
                    throw e;
                }
                // The listener is called only after a successful copy, never for files skipped
                // because they already exist.
                if(listener != null) {
                    listener.onFileCopied(targetDir + assetPath);
                }
            }
        } catch (IOException e) {
            // The exception is swallowed here, so a caller sees a failure only as a missing
            // listener call.
            e.printStackTrace();
        }
    }

    // Extracts the zip at zipPath into outDir, ignoring __MACOSX entries.
    public static void unzip(String zipPath, String outDir) throws Exception {
        ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipPath));

        while(true) {
            ZipEntry entry;
            do {
                while(true) {
                    if((entry = zipStream.getNextEntry()) == null) {
                        zipStream.close();
                        return;
                    }

                    String name = entry.getName();
                    if(name.contains("__MACOSX")) {
                        // The break leaves the inner loop, and the do-while and outer loop then
                        // read the next entry, whichever kind the skipped one was.
                        break;
                    }

                    if(entry.isDirectory()) {
                        // Directory names end in a slash, which is cut off, so "img/" becomes
                        // "img".
                        String dirName = name.substring(0, name.length() - 1);
                        File dir;
                        try {
                            dir = resolveEntry(outDir, dirName);
                        } catch (IOException e) {
                            zipStream.close();
                            throw e;
                        }
                        dir.mkdirs();
                    } else {
                        File file;
                        try {
                            file = resolveEntry(outDir, name);
                        } catch (IOException e) {
                            zipStream.close();
                            throw e;
                        }
                        try {
                            // Parent folders are made here too, as an archive need not list a
                            // directory entry before the files inside it.
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                            try (FileOutputStream output = new FileOutputStream(file)) {
                                int read;
                                byte[] buffer = new byte[1024];
                                // read returns -1 at the end of the current entry, not at the end
                                // of the whole archive, so each file gets only its own bytes.
                                while((read = zipStream.read(buffer)) != -1) {
                                    output.write(buffer, 0, read);
                                    output.flush();
                                }
                            }
                        } catch (IOException e) {
                            zipStream.close();
                            throw e;
                        }
                    }
                }
            } while(!entry.isDirectory());
        }
    }

    private static File resolveEntry(String outDir, String name) throws IOException {
        // Canonical paths resolve ".." and symbolic links, so with outDir "/data/out" the entry
        // "../x" resolves to "/data/x" and is rejected.
        String base = new File(outDir + File.separator).getCanonicalPath();
        File file = new File(outDir + File.separator + name);
        String path = file.getCanonicalPath();
        // Matching against base plus a separator keeps a sibling such as "/data/output" from
        // passing as inside "/data/out".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if(!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + name);
        }
        return file;
    }

    public static String getDefaultDir(Context context) {
        // The context argument is not used; the path comes from App.instance and ends with "/".
        return App.instance.getFilesDir().getAbsolutePath() + "/";
    }

    public interface FileCopyListener {
        void onFileCopied(String path);
    }
}
