/*
 * Downloads a URL on a background thread into a public external storage directory, first into a
 * file with a ".part" suffix that is renamed to the requested name only after the whole body has
 * been copied. The task's result is the finished File, or null when reading, writing or renaming
 * fails.
 */
package com.solvovo.passenger.android.ui;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Network helpers of the older passenger app.
 */
public final class NetworkHelper {

    private NetworkHelper() {
    }

    /**
     * Downloads a file: execute(url, fileName, publicDirectoryType). The file shows under its name
     * only once it is complete.
     */
    public static class DownloadFileFromURL extends AsyncTask<String, Void, File> {

        @Override
        protected File doInBackground(String... params) {
            // params[2] names a public directory type such as Environment.DIRECTORY_MOVIES, and
            // params[1] is the final file name.
            File dir = Environment.getExternalStoragePublicDirectory(params[2]);
            File part = new File(dir, params[1] + ".part");
            dir.mkdirs();
            try (InputStream in = new URL(params[0]).openStream();
                 OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A failed copy removes the partial file, so no half-written ".part" file is left
                // behind.
                part.delete();
                return null;
            }
            File file = new File(dir, params[1]);
            // renameTo reports failure by returning false rather than throwing, so a failed rename
            // also yields null.
            return part.renameTo(file) ? file : null;
        }
    }
}
