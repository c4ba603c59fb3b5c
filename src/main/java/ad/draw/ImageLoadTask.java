/*
 * Downloads an image over HTTP on an AsyncTask background thread and shows it in an ImageView when
 * done. doInBackground returns the decoded Bitmap, or null on any failure, and AsyncTask hands
 * that value to onPostExecute on the main thread. There it either sets the image or takes the
 * failure branch.
 */
package ad.draw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bumptech.glide.c_2;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask {
    /**
     * Soft rather than strong, so a pending download does not by itself keep the view alive, and
     * get() may return null by the time the result arrives.
     */
    public final SoftReference imageRef;

    public ImageLoadTask(ImageView imageView) {
        this.imageRef = new SoftReference(imageView);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Only the first parameter is used, and the array must really be a String[]; a failed cast
        // throws outside the try block.
        String imageUrl = ((String[]) params)[0];
        Bitmap bitmap = null;
        if (imageUrl != null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl)
                        .openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                // Any status other than 200, including a redirect, leaves bitmap null, so
                // onPostExecute takes the failure branch.
                try {
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            inputStream.close();
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                return bitmap;
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        return bitmap;
    }

    @Override
    public final void onPostExecute(Object o) {
        Bitmap bitmap = (Bitmap) o;
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            ImageView imageView = (ImageView) imageRef.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        } else {
            // Reached alike for a null URL, a non-200 reply, an undecodable stream or any thrown
            // error.
            c_2.B("download Image", "Error download Image fail...");
        }
    }
}
