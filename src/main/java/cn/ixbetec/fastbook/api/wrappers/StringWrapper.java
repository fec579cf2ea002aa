/*
 * Mutable holder for one String value.
 */
package cn.ixbetec.fastbook.api.wrappers;

public class StringWrapper {
    public String text;

    public StringWrapper(String text) {
        this.text = text;
    }
}
