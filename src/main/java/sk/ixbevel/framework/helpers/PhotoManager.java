/*
 * Lets a fragment get a photo from a camera app or from a file picker and reports the chosen image
 * as a URI string. The external activity is started through the fragment, so its result arrives in
 * the fragment's onActivityResult, which must pass it on to this object's onActivityResult. The
 * camera path stores its target URI in takenPhotoUri before launch, because the result is read
 * from it. Both paths save their outcome in lastSavedUri before notifying the listener.
 */
package sk.ixbevel.framework.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import sk.brilazo.socialnapoistovna.R;

public class PhotoManager {
    private Uri takenPhotoUri;
    private String lastSavedUri;
    private Context context;
    private Fragment fragment;

    /**
     * These codes tell the two launches apart, so they must differ from any other request code the
     * fragment uses.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 111;
    public static final int REQUEST_PICK_IMAGE = 112;

    public PhotoManager(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void showPicker() {
        new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Dialog))
                .setTitle(R.string.choose_action)
                .setItems(new String[]{context.getString(R.string.action_take_photo), context.getString(R.string.action_select_file)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the take-photo item; any other index opens the file picker.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            selectPhoto();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles the intent, so the intent is launched
        // only when something can receive it.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = UriHelper.createTempImageFile();
            } catch (IOException ex) {
                Toast.makeText(context, R.string.error_storage, Toast.LENGTH_LONG).show();
                ex.printStackTrace();
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                takenPhotoUri = Uri.fromFile(photoFile);
                // EXTRA_OUTPUT makes the camera write the image into the temp file, so the result
                // handler reads takenPhotoUri instead of the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, takenPhotoUri);
                fragment.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        } else {
            Toast.makeText(context, R.string.error_no_photo_application, Toast.LENGTH_LONG).show();
        }
    }

    public void selectPhoto() {
        Intent selectPictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        selectPictureIntent.setType("image/jpeg");
        if (selectPictureIntent.resolveActivity(context.getPackageManager()) != null) {
            fragment.startActivityForResult(Intent.createChooser(selectPictureIntent, context.getString(R.string.choose_picture)), REQUEST_PICK_IMAGE);
        } else {
            Toast.makeText(context, R.string.error_no_gallery_application, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns false on every path. Other request codes, and any result that is not OK, such as a
     * cancelled capture, leave lastSavedUri unchanged and skip the listener.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, PhotoResultListener photoResultListener) {
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            lastSavedUri = takenPhotoUri.toString();
            Log.log(this, "Sfotena lastSavedUri: " + lastSavedUri);
            photoResultListener.resultPhotoUri(lastSavedUri);
            return false;
        } else if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            lastSavedUri = "file://" + UriHelper.getPath(context, data.getData());
            Log.log(this, "Vybrata lastSavedUri: " + lastSavedUri);
            photoResultListener.resultPhotoUri(lastSavedUri);
            return false;
        } else {
            return false;
        }
    }

    public String getLastSavedUri() {
        return lastSavedUri;
    }

    public interface PhotoResultListener {
        void resultPhotoUri(String uri);
    }
}
