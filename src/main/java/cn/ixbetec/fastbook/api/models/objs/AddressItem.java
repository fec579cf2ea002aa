/*
 * A Serializable shipping address with an id, a contact name and phone, a street address, and
 * three region fields for province, city and area. Every field is a string with a plain getter and
 * setter, and nothing is checked or derived.
 */
package cn.ixbetec.fastbook.api.models.objs;

import java.io.Serializable;

/**
 * 收货地址。prov、city、area 为地区id
 */
public class AddressItem implements Serializable {
    private String id;
    private String contacts;
    private String contactsPhone;
    /**
     * Holds a region id, not a display name, and so do city and area; turning them into names for
     * display happens outside this class.
     */
    private String prov;
    private String city;
    private String area;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
