package d.p.a;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Stand-in for the web view wrapper's WebChromeClient: moves the wrapper's progress indicator.
 */
public class b1 extends android.webkit.WebChromeClient {
    ProgressBar indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            indicator.setProgress(newProgress);
            if (newProgress < 100) {
                indicator.setVisibility(View.VISIBLE);
            }
        }
    }
}
