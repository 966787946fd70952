/*
 * Pairs a display name with a Drawable in a mutable holder; the fields are public, so the getters
 * and setters are only one way in, and nothing is validated.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class NamedDrawable {

    public String name;
    public Drawable drawable;

    public NamedDrawable(String name, Drawable drawable) {
        this.name = name;
        this.drawable = drawable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
