package app.prefs.model;

/**
 * Pairs an integer code with a display label; nothing checks that codes are unique or that labels
 * are non-null.
 */
public class CodeLabel {

    public int code;
    public String label;

    public CodeLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
