/*
 * Mutable holder for a single text field.
 */
package cn.ixbetec.fastbook.api.wrappers;

public class LabelHolder {
    public String text;
}
