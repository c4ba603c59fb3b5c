// Stand-in for uCrop's crop screen: crops each source to a centred square with android.graphics and returns the files as uCrop does.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

public class UCropActivity extends Activity {
    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike uCrop, whose crop screen lets the user move, zoom and frame the picture under the
        // options passed in the intent, this stub shows nothing, ignores those options and the
        // image engine, and finishes at once with a centred square crop.
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        ArrayList<String> sources = in.getStringArrayListExtra(UCrop.EXTRA_DATA_SOURCE);
        Intent result = new Intent();
        try {
            if (sources == null || sources.size() <= 1) {
                int[] box = crop(source, output);
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                        .putExtra("com.yalantis.ucrop.ImageWidth", box[2])
                        .putExtra("com.yalantis.ucrop.ImageHeight", box[3])
                        .putExtra("com.yalantis.ucrop.OffsetX", box[0])
                        .putExtra("com.yalantis.ucrop.OffsetY", box[1])
                        .putExtra("com.yalantis.ucrop.CropAspectRatio", 1f);
            } else {
                // Several picks: each goes to its own file beside output; the list returns as JSON.
                File dir = new File(output.getPath()).getParentFile();
                JSONArray list = new JSONArray();
                for (int i = 0; i < sources.size(); i++) {
                    String s = sources.get(i);
                    Uri src = s.contains("://") ? Uri.parse(s) : Uri.fromFile(new File(s));
                    Uri dst = Uri.fromFile(new File(dir, "CROP_" + i + "_" + output.getLastPathSegment()));
                    int[] box = crop(src, dst);
                    list.put(new JSONObject().put("outPutPath", dst.getPath()).put("imageWidth", box[2])
                            .put("imageHeight", box[3]).put("offsetX", box[0]).put("offsetY", box[1])
                            .put("aspectRatio", 1.0));
                }
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, list.toString());
            }
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            setResult(96, result.putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }

    /** Decodes src (scaled down to at most MAX_SIDE), writes its centred square to dst; returns x, y, width, height. */
    private int[] crop(Uri src, Uri dst) throws Exception {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try (InputStream is = open(src)) {
            BitmapFactory.decodeStream(is, null, opts);
        }
        if (opts.outWidth <= 0 || opts.outHeight <= 0) throw new IllegalArgumentException("cannot decode " + src);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) sample *= 2;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream is = open(src)) {
            bitmap = BitmapFactory.decodeStream(is, null, opts);
        }
        if (bitmap == null) throw new IllegalArgumentException("cannot decode " + src);
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int x = (bitmap.getWidth() - side) / 2;
        int y = (bitmap.getHeight() - side) / 2;
        Bitmap square = Bitmap.createBitmap(bitmap, x, y, side, side);
        boolean png = String.valueOf(dst.getLastPathSegment()).toLowerCase().endsWith(".png");
        boolean file = "file".equals(dst.getScheme());
        if (file) new File(dst.getPath()).getParentFile().mkdirs();
        try (OutputStream os = file ? new FileOutputStream(dst.getPath()) : getContentResolver().openOutputStream(dst)) {
            square.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        }
        return new int[]{x * sample, y * sample, side, side};
    }

    /** A file, a remote picture (http or https, fetched as uCrop does) or a content Uri. */
    private InputStream open(Uri uri) throws Exception {
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) return new URL(uri.toString()).openStream();
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }
}
