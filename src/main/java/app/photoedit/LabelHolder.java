/*
 * Holds one text label, set at construction and changeable afterwards.
 */
package app.photoedit;

public final class LabelHolder {
    public String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
