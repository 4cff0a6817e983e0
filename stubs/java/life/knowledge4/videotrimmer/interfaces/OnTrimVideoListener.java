// Stand-in for K4LVideoTrimmer (life.knowledge4.videotrimmer), which no registry serves: only the members the app calls.
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {

    void onTrimStarted();

    void getResult(Uri uri);

    void cancelAction();

    void onError(String message);
}
