/*
 * Shows messages in a custom toast layout and replaces any toast still on screen. showMessage
 * cancels the previous toast held in the static current field, inflates a new view and centers it.
 * The String overload then sets a long duration and shows it, while the CharSequence overload only
 * prepares the toast. cancel and show swallow any Exception from the platform.
 */
package app.data;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evdeto.lalabear.R;

public class CustomToast extends Toast {

    public CustomToast(Context context) {
        super(context);
    }

    public static CustomToast current = null;

    public static void cancelCurrent() {
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception ignored) {
        }
    }

    public static void showMessage(Context context, CharSequence message) {
        try {
            cancelCurrent();
            current = new CustomToast(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.toast_layout, null);
            TextView text = v.findViewById(R.id.toast_text);
            text.setText(message);
            current.setView(v);
            // Centered, with a y offset of 70 pixels.
            current.setGravity(Gravity.CENTER, 0, 70);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMessage(Context context, String message) {
        showMessage(context, (CharSequence) message);
        // The CharSequence overload has just stored the new toast in current, which this overload
        // then shows.
        current.setDuration(Toast.LENGTH_LONG);
        current.show();
    }

}
