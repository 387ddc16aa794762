package com.syterix.playmama.data.camera;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.syterix.playmama.PlayMamaApplication;

import java.io.File;

import timber.log.Timber;

/**
 * Takes photos through the camera app, started from the live activity, into
 * filesDir/playmama/photo/<time>.png or filesDir/playmama/avatar/<id>.png, which the camera app
 * writes through the FileProvider's content: Uri. MainActivity forwards onActivityResult here; a
 * taken photo reaches the one listener as a file: Uri.
 */
public class CameraService {
    public static final int REQUEST_GENERAL_PHOTO = 7101;
    public static final int REQUEST_AVATAR_PHOTO = 7102;
    /** The manifest's FileProvider, which hands files under filesDir/playmama/ to other apps. */
    public static final String FILE_PROVIDER = "com.syterix.playmama.fileprovider";

    public interface IImageListener {
        void photoTaken(Uri fileUri);
    }

    private final Application mApplication;
    private IImageListener mImageListener;
    private File mPendingFile;

    public CameraService(Application application) {
        mApplication = application;
    }

    public void setImageListener(IImageListener imageListener) {
        mImageListener = imageListener;
    }

    public void takeGeneralPhoto() {
        takePhoto(new File(dir("photo"), System.currentTimeMillis() + ".png"), REQUEST_GENERAL_PHOTO);
    }

    public void takeAvatarPhoto(long id) {
        takePhoto(new File(dir("avatar"), id + ".png"), REQUEST_AVATAR_PHOTO);
    }

    private File dir(String name) {
        File dir = new File(mApplication.getFilesDir(), "playmama/" + name);
        dir.mkdirs();
        return dir;
    }

    private void takePhoto(File file, int requestCode) {
        Activity activity = ((PlayMamaApplication) mApplication).getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mApplication, FILE_PROVIDER, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mPendingFile = file;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Timber.w("No camera app: %s", e.getMessage());
            mPendingFile = null;
        }
    }

    /** Returns true when the result was the camera's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GENERAL_PHOTO && requestCode != REQUEST_AVATAR_PHOTO) {
            return false;
        }
        File file = mPendingFile;
        mPendingFile = null;
        if (resultCode == Activity.RESULT_OK && file != null && mImageListener != null) {
            mImageListener.photoTaken(Uri.fromFile(file));
        }
        return true;
    }
}
