/*
 * Mutable holder for one int value.
 */
package cn.ixbetec.fastbook.api.wrappers;

public class IntWrapper {
    public int value;

    public IntWrapper(int value) {
        this.value = value;
    }
}
