/*
 * Walks the avatar picker flow, with each step's result delivered by hand. My profile's image
 * opens ImagePickerActivity, and the bottom sheet's gallery choice goes through
 * PermissionsManager. A MediaPickerActivity result then supplies a 60x30 PNG, which UCropActivity
 * crops. The picker must finish with RESULT_OK and a URI extra pointing at a 30x30 image. handBack
 * passes a finished activity's result code and data to its caller.
 */
package com.solvarel.utils.imagepicker;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.solrevik.button.Button;
import com.solvarel.chat.keyboards.MediaPickerActivity;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.results.permissions.PermissionSets;
import com.solvarel.results.permissions.PermissionsManager;
import com.solvarel.veon.russia.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * My profile's avatar opens the image picker: the user picks from the gallery (the gallery's result given as it
 * would come), the picture is cropped square for an avatar and the cropped image is handed back to my profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void aGalleryPictureIsCroppedSquareAndHandedBack() throws Exception {
        File picked = new File(the.app.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The picture is 60x30, wider than tall; a square crop keeps the shorter side, so the
            // expected result is 30x30.
            Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granting the gallery permissions up front lets the PermissionsManager built below finish
        // on setup, which handBack asserts.
        shadowOf(the.app).grantPermissions(PermissionSets.galleryPermissions().getPermissions().toArray(new String[0]));
        the.signIn("7993" + (1000000 + System.nanoTime() % 9000000L), "Pic");
        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(0)).getChildAt(3).performClick();
        waitUntil("my profile", () -> home.findViewById(R.id.my_profile_user_image) != null
                && home.findViewById(R.id.my_profile_user_image).isShown());
        home.findViewById(R.id.my_profile_user_image).performClick();

        FragmentActivity picker = the.start(the.awaitStarted(ImagePickerActivity.class));
        ImagePickerBottomSheet[] sheet = new ImagePickerBottomSheet[1];
        // The sheet is looked up again on each poll and accepted only once its view exists,
        // because its gallery button is clicked next.
        waitUntil("the picker's choices", () -> (sheet[0] = TheApp.findFragment(picker.getSupportFragmentManager(),
                ImagePickerBottomSheet.class)) != null && sheet[0].getView() != null);
        sheet[0].getView().findViewById(R.id.fragment_image_picker_selector_from_gallery).performClick();
        // The permission screen is built from the intent the picker started and fully set up. It
        // must finish by itself, and its result then goes to the picker.
        handBack(picker, Robolectric.buildActivity(PermissionsManager.class, the.awaitStarted(PermissionsManager.class)).setup().get());
        // The media picker is not run; its result arrives directly, with the file's URI in
        // EXTRA_MEDIA_URI.
        shadowOf(picker).receiveResult(the.awaitStarted(MediaPickerActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_MEDIA_URI", Uri.fromFile(picked)));
        // The cropper runs for real on the picked file, and its finished result carries the
        // cropped image back to the picker.
        handBack(picker, Robolectric.buildActivity(UCropActivity.class, the.awaitStarted(UCropActivity.class)).setup().get());

        // The wait ends once the picker has called finish; its result code and intent are read
        // only after that.
        waitUntil("the picker to hand the image back", picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String cropped = shadowOf(picker).getResultIntent().getStringExtra(ImagePickerActivity.EXTRA_SELECTED_IMAGE_URI);
        // The returned string is parsed back to a file path and decoded, so the crop is checked by
        // its pixel size.
        Bitmap avatar = BitmapFactory.decodeFile(Uri.parse(cropped).getPath());
        assertEquals(30, avatar.getWidth());
        assertEquals(30, avatar.getHeight());
    }

    /** The finished [screen]'s result, delivered to [caller] as Android does. */
    private static void handBack(Activity caller, Activity screen) {
        // A screen that has not finished has no final result, so the hand-back demands that it is
        // finishing.
        assertEquals(true, screen.isFinishing());
        // The screen's own start intent identifies which pending request of the caller receives
        // the result code and data.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @After
    public void tearDown() throws Exception {
        // Resetting the process state keeps this test's signed-in account and started activities
        // out of the next test.
        NewProcess.reset();
    }
}
