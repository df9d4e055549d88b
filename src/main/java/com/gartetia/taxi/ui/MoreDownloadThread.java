/*
 * Downloads the update APK on its own thread with an HTTP GET and streams the response body into
 * anyi.apk at the root of external storage. It adds each chunk's byte count to
 * activity.downloadedSize and posts codes to activity.downloadHandler: 0 before the first write, 1
 * after each chunk, 2 when done, and 3 on a protocol or I/O error.
 */
package com.gartetia.taxi.ui;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class MoreDownloadThread extends Thread {

     MoreDownloadThread(MoreActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void run() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url);
        FileOutputStream fileoutputstream = null;
        try {
            HttpResponse httpresponse = httpclient.execute(httpget);
            InputStream inputstream = httpresponse.getEntity().getContent();
            if (inputstream != null) {
                File file = new File(Environment.getExternalStorageDirectory().getPath(), "anyi.apk");
                fileoutputstream = new FileOutputStream(file);
                // Data is read in 1 KB chunks and each chunk posts one message, so a 1048576-byte
                // file posts at least 1024 progress messages; short reads add more.
                byte buffer[] = new byte[1024];
                activity.downloadHandler.sendEmptyMessage(0);
                do {
                    // read returns -1 at end of stream, which ends the loop; any other value is
                    // the number of bytes just placed in the buffer.
                    int count = inputstream.read(buffer);
                    if (count == -1)
                        break;
                    fileoutputstream.write(buffer, 0, count);
                    // downloadedSize is shared with the handler, which reads it on its own thread
                    // to set progress and the percentage.
                    activity.downloadedSize = count + activity.downloadedSize;
                    activity.downloadHandler.sendEmptyMessage(1);
                } while (true);
            }
            fileoutputstream.flush();
            activity.downloadHandler.sendEmptyMessage(2);
        } catch (ClientProtocolException clientprotocolexception) {
            clientprotocolexception.printStackTrace();
            activity.downloadHandler.sendEmptyMessage(3);
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            activity.downloadHandler.sendEmptyMessage(3);
        } finally {
            // The file is closed on success and on failure alike, after the handler has already
            // been sent the outcome.
            try {
                if (fileoutputstream != null)
                    fileoutputstream.close();
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
            // Shutting the client down closes the download's input stream with its connection.
            httpclient.getConnectionManager().shutdown();
        }
    }

    final MoreActivity activity;
    final String url;
}
