// Stand-in for EasyPhotos: instead of its own album and camera screens it opens the device's gallery
// (ACTION_PICK on MediaStore images) or camera (ACTION_IMAGE_CAPTURE, whose picture comes back in the result),
// saves the chosen picture to a file in the app's cache and hands it to the callback. No cropping.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class EasyPhotos {

    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, false);
    }

    public static AlbumBuilder createCamera(FragmentActivity activity) {
        return new AlbumBuilder(activity, true);
    }

    public static class AlbumBuilder {
        private final FragmentActivity activity;
        private final boolean camera;

        AlbumBuilder(FragmentActivity activity, boolean camera) {
            this.activity = activity;
            this.camera = camera;
        }

        /** Pictures are handed on uncropped. */
        public AlbumBuilder isCrop(boolean crop) {
            return this;
        }

        /** The device's gallery hands back one picture anyway. */
        public AlbumBuilder enableSingleCheckedBack(boolean singleCheckedBack) {
            return this;
        }

        public void start(SelectCallback callback) {
            ResultFragment fragment = new ResultFragment();
            fragment.callback = callback;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "EasyPhotos").commitNow();
            Intent intent = camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            fragment.startActivityForResult(intent, 1);
        }
    }

    /** Receives the gallery's or camera's answer for the activity that asked. */
    public static class ResultFragment extends Fragment {
        SelectCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || callback == null) return;
            File file = new File(requireContext().getCacheDir(), "easyphotos_" + System.currentTimeMillis() + ".jpg");
            Uri uri = data.getData();
            try (OutputStream out = new FileOutputStream(file)) {
                if (uri != null) {
                    try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                } else {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } catch (IOException e) {
                return;
            }
            ArrayList<Photo> photos = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            photos.add(new Photo(uri, file.getPath()));
            paths.add(file.getPath());
            callback.onResult(photos, paths, false);
        }
    }
}
