/*
 * Mutable holder for one int value.
 */
package cn.ixbetec.fastbook.api.wrappers;

public class IntBox {
    public int value;

    public IntBox(int value) {
        this.value = value;
    }
}
