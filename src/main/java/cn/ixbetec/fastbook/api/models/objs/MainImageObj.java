/*
 * Pairs an int type code with a drawable resource id. getMockObjs builds a fixed list of six such
 * pairs, in the order of types 1, 3, 2, 17, 18 and 9.
 */
package cn.ixbetec.fastbook.api.models.objs;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.api.models.base.BaseObj;

import java.util.ArrayList;
import java.util.List;

public class MainImageObj extends BaseObj {
    private int resId;
    private int type;


    /**
     * Takes the type first and the resource id second, the reverse of the field order.
     */
    public MainImageObj(int type, int resId) {
        this.resId = resId;
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static List<MainImageObj> getMockObjs() {
        // A new list is built on every call, so callers may change it freely.
        List<MainImageObj> list = new ArrayList<MainImageObj>();

        list.add(new MainImageObj(1,R.drawable.icon_main_baby));
        list.add(new MainImageObj(3,R.drawable.icon_main_young));
        list.add(new MainImageObj(2,R.drawable.icon_main_travel));
        list.add(new MainImageObj(17,R.drawable.icon_main_family));
        list.add(new MainImageObj(18,R.drawable.icon_main_graduate));
        list.add(new MainImageObj(9,R.drawable.icon_main_other));
        return list;
    }
}
