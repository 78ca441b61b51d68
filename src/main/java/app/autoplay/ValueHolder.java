/*
 * Mutable holder for one list entry's value, label and selected flag; the image accessors read and
 * write the same value field as getValue and setValue.
 */
package app.autoplay;

public final class ValueHolder {
    public Object value;
    public String label = "ayellowslime";
    public boolean flag;

    public final Object getValue() {
        return value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final Object getImage() {
        return value;
    }

    public final void setImage(Object image) {
        this.value = image;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }
}
