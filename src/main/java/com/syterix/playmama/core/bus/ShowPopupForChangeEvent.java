package com.syterix.playmama.core.bus;

import com.syterix.playmama.data.db.datas.Child;

import java.util.List;

/** Bus event: the child has grown into skills its profile lacks; offers to edit it. */
public class ShowPopupForChangeEvent {
    public final Child mChild;
    public final List<String> mSkills;

    public ShowPopupForChangeEvent(Child child, List<String> skills) {
        mChild = child;
        mSkills = skills;
    }
}
