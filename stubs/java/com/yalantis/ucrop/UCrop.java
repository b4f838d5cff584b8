/*
 * Stand-in for the uCrop fork PictureSelector's crop step uses (UCrop.Options with
 * isCropDragSmoothToCenter / isForbidSkipMultipleCrop): that fork is not on Maven Central and
 * com.yalantis:ucrop:2.2.0 lacks those members. It holds only the members the app calls and does
 * NOT crop: start(...) copies the chosen file uncropped to the destination and hands that back as
 * the crop result PictureSelector reads (RESULT_OK with the uri under "output"), so the avatar is
 * the picked image as is.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    /** The result code of a failed crop (PictureSelector's Crop.RESULT_CROP_ERROR). */
    public static final int RESULT_ERROR = 96;

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /** Answers at once with a copy of the source image, uncropped. */
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent result = new Intent();
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            result.putExtra("com.yalantis.ucrop.Error", e);
            fragment.onActivityResult(requestCode, RESULT_ERROR, result);
            return;
        }
        result.putExtra("output", destination);
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
    }

    /** The crop settings; kept, but unused by this stand-in. */
    public static class Options {
        private final Bundle bundle = new Bundle();

        public void withAspectRatio(float x, float y) {
            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", x);
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", y);
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
            bundle.putBoolean("com.yalantis.ucrop.CropDragSmoothToCenter", smooth);
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
            bundle.putBoolean("com.yalantis.ucrop.ForbidSkipCrop", forbid);
        }

        public void setMaxScaleMultiplier(float multiplier) {
            bundle.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", multiplier);
        }

        public Bundle getOptionBundle() {
            return bundle;
        }
    }
}
