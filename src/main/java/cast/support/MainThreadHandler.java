package cast.support;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
        // The returned looper is not used.
        Looper.getMainLooper();
    }
}
