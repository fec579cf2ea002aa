/*
 * Pairs an address with its list position and, optionally, a count; the two-argument constructor
 * leaves count at 0.
 */
package cn.ixbetec.fastbook.api.wrappers;

import cn.ixbetec.fastbook.api.models.objs.AddressItem;

public class AddressItemHolder {
    public AddressItem address;
    public int position;
    public int count;

    public AddressItemHolder(AddressItem address, int position) {
        this.address = address;
        this.position = position;
    }

    public AddressItemHolder(AddressItem address, int position, int count) {
        this.address = address;
        this.position = position;
        this.count = count;
    }
}
