/*
 * Popup that lets the user take a photo or pick one from the album, and returns the image path to
 * its caller. A tap on camera creates a temporary file and starts the capture intent with that
 * file as the output. A tap on album starts a content picker, and any other tap closes the popup.
 * onActivityResult turns the chosen image into a path through ImageUtils, sets result 1 with
 * "path" when that path is not empty, and always finishes. cameraFile is saved and restored across
 * recreation so the capture result can still be found.
 */
package model.sh.com.libmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import model.sh.com.libmodel.R;
import model.sh.com.libmodel.utils.ImageUtils;
import model.sh.com.libmodel.utils.StringUtils;

/**
 * Bottom popup to take a photo or pick one from the album. Returns result code 1 with the
 * extra "path" (file path of the image); closes without a result when cancelled.
 */
public class SelectPicPopupWindowActivity extends Activity implements View.OnClickListener {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /**
     * Set on the camera tap and read when the camera returns. It is kept in the saved state
     * because this activity may be recreated while the camera app is in front.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_select_pic);
        // Restores the pending capture file. Without it, cameraFile would be null after recreation
        // and the photo would be dropped.
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
        }
        findViewById(R.id.lib_pic_root).setOnClickListener(this);
        findViewById(R.id.lib_pic_camera).setOnClickListener(this);
        findViewById(R.id.lib_pic_album).setOnClickListener(this);
        findViewById(R.id.lib_pic_cancel).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lib_pic_camera) {
            // Falls back to internal cache when external storage is unavailable. The millisecond
            // timestamp keeps successive captures from overwriting each other.
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            cameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full image to this file, which is why the result is read from
            // cameraFile and not from the returned data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else if (id == R.id.lib_pic_album) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_ALBUM);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker skips straight to finish, leaving the default cancelled
        // result, which the caller's check for code 1 rejects.
        if (resultCode == RESULT_OK) {
            String path = null;
            // isFile confirms the camera actually wrote the image. If the file is missing, path
            // stays null and no result is set.
            if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.isFile()) {
                path = ImageUtils.getCamarePhotopath(cameraFile.getPath());
            } else if (requestCode == REQUEST_ALBUM) {
                path = ImageUtils.getAlbumPhotoPath(this, data);
            }
            // Sets result code 1 only for a non-empty path, matching the caller's requestCode 1
            // and resultCode 1 check.
            if (StringUtils.isNotEmpty(path)) {
                setResult(1, new Intent().putExtra("path", path));
            }
        }
        // Finishes on every path, success or not, so the popup never stays open after one choice.
        finish();
    }
}
